/*
 * Hosts the change-phone-number flow as Compose content inside a fragment, with an inner
 * navigation controller that drives the destinations of the root graph and can show them as bottom
 * sheets. The fragment and every destination share one ChangePhoneViewModel, which sends messages
 * and navigate-up events back to the fragment. Leaving the flow goes through two navigation
 * layers: the inner Compose controller first, then the fragment's own NavController, which removes
 * this screen.
 */
package com.valronor.myshatel.ui.home.menu.changePhone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.plusAssign

import bh.NavGraphs

import ch.ChangePhoneNumberGatewayScreen

import com.Valronor.myshatel.R

import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator

import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.animations.rememberAnimatedNavHostEngine
import com.ramcosta.composedestinations.navigation.dependency

import kotlinx.coroutines.flow.collectLatest

import base.BaseFragment

import nf.TpIconThenText
import nf.rootDefaultAnimations

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

import util.showMessage

@OptIn(
    ExperimentalMaterialNavigationApi::class,
    ExperimentalAnimationApi::class,
    ExperimentalMaterialApi::class
)
class ChangePhoneFragment : BaseFragment() {
    override val layoutId = View.GONE
    /**
     * Koin creates this lazily, scoped to the fragment, so the lookup inside the nav host below
     * gets the same instance.
     */
    private val viewModel: ChangePhoneViewModel by viewModel()

    private fun layoutIdValue(): Int {
        return layoutId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBindings()
        observeViewModel()
    }

    fun setupBindings() {}

    override fun observeViewModel() {
        // Tied to viewLifecycleOwner, so events stop arriving once the view is destroyed; if the
        // fragment is detached, activity is null and the message is dropped.
        viewModel.messageEvent.observe(viewLifecycleOwner) {
            activity?.showMessage(it)
        }

        // Uses the fragment's outer NavController, which leaves this whole screen rather than one
        // step of the inner Compose flow.
        viewModel.navigateUpEvent.observe(viewLifecycleOwner) {
            this@ChangePhoneFragment.findNavController().navigateUp()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Forces right-to-left layout for everything in the flow, whatever the device
                // locale.
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                    val navController = rememberAnimatedNavController()
                    val bottomSheetNavigator = rememberBottomSheetNavigator()
                    // The sheet navigator has to be on the provider before DestinationsNavHost
                    // sets the graph, or bottom-sheet destinations could not be resolved.
                    navController.navigatorProvider += bottomSheetNavigator
                    // Leave this screen when the gateway sheet is dismissed after loading
                    LaunchedEffect(Unit) {
                        snapshotFlow { bottomSheetNavigator.navigatorSheetState.currentValue }.collectLatest {
                            if (it == ModalBottomSheetValue.Hidden) {
                                // Both checks must pass. If the sheet is hidden while the gateway
                                // screen is not the current route, or before uiState reports
                                // loaded, nothing happens.
                                if (navController.currentDestination?.route == ChangePhoneNumberGatewayScreen.route && viewModel.uiState.value.loaded)
                                    this@apply.findNavController().navigateUp()
                            }
                        }
                    }
                    ModalBottomSheetLayout(
                        bottomSheetNavigator,
                        modifier = Modifier.fillMaxWidth(),
                        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                    ) {
                        Column(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            TpIconThenText(stringResource(id = R.string.change_phone_number)) {
                                // The inner navigateUp returns false when it is already at its
                                // start destination. Only then does the fragment's controller,
                                // found from this ComposeView, close the screen.
                                if (!navController.navigateUp()) this@apply.findNavController().navigateUp()
                            }

                            // Builds the root graph with the default root animations on the
                            // controller that carries the sheet navigator.
                            DestinationsNavHost(
                                navGraph = NavGraphs.root,
                                engine = rememberAnimatedNavHostEngine(rootDefaultAnimations = rootDefaultAnimations()),
                                navController = navController,
                                dependenciesContainerBuilder = {
                                    dependency(NavGraphs.root) {
                                        // Gives every destination in the root graph the fragment's
                                        // shared view model, so state set on one screen can be
                                        // seen on the others.
                                        this@ChangePhoneFragment.getViewModel<ChangePhoneViewModel>()
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

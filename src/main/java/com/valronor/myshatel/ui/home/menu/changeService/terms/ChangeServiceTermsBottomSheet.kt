/*
 * Shows the change-service terms as a bottom sheet that opens fully expanded, cannot be dragged,
 * and hosts a Compose screen laid out right to left. The view model is resolved lazily through
 * ViewModelFactory against the back stack entry of the change_service_navigation graph, so its
 * lifetime follows that graph entry rather than this sheet. The screen renders the terms from
 * uiState, and its two callbacks either dismiss the sheet or call acceptTerms.
 */
package com.valronor.myshatel.ui.home.menu.changeService.terms

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import com.Valronor.myshatel.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import composables.ChangeServiceTermsScreen
import viewmodels.ChangeServiceTermsViewModel

class ChangeServiceTermsBottomSheet : BottomSheetDialogFragment() {
  // Scoped to the change service navigation graph's back stack entry
  private val viewModel: ChangeServiceTermsViewModel by lazy(
    LazyThreadSafetyMode.NONE,
    ViewModelFactory(this, null, NavGraphEntryProvider(this, R.id.change_service_navigation), null, null)
  )
  private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The parent of the Compose view is the sheet container, and setting it to expanded opens the
    // sheet at full height instead of its collapsed peek height.
    bottomSheetBehavior = BottomSheetBehavior.from(view.parent as View)
    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
    // The container is looked up only once the dialog is shown, and if it is not found the sheet
    // keeps its default draggable behaviour. Together with the expanded state, turning off
    // dragging keeps the user from pulling the sheet down to dismiss it.
    dialog.setOnShowListener { _ ->
      val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
      if (bottomSheet != null) {
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior.isDraggable = false
      }
    }

    return dialog
  }

  override fun onCreateView(inflater:LayoutInflater,container:ViewGroup?,savedInstanceState:Bundle?):View=ComposeView(requireContext()).apply {
      setContent{
        val uiState by viewModel.uiState.collectAsState()
        // Forces right-to-left layout for the terms screen regardless of the device locale.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
          ChangeServiceTermsScreen(uiState.terms, { dismiss() }, { viewModel.acceptTerms() })
        }
      }
    }
}

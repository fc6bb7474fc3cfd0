/*
 * Screen where the user picks a static IP package and submits a request for it. The view model's
 * state, loading, submitted and message streams drive what is shown, and each Success state
 * rebuilds the package list adapter and stores the terms address. The submit button finds the
 * first selected package in that adapter and opens a confirmation dialog. Only that dialog's
 * positive button calls submit, and a true submitted value shows a toast and leaves the screen.
 */
package com.valronor.myshatel.home.menu.requestStaticIp

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import model.StaticIpPackage
import staticip.RequestStaticIpAdapter
import staticip.RequestStaticIpViewModel
import com.Valronor.myshatel.R
import base.BaseFragment
import org.koin.android.ext.android.inject
import utils.PriceFormatter
import utils.UiUtils
import databinding.FragmentRequestStaticIpBinding

class RequestStaticIpFragment : BaseFragment() {

    override val layoutId = View.GONE

    private val viewModel: RequestStaticIpViewModel
            by inject()

    private lateinit var binding:
            FragmentRequestStaticIpBinding

    private lateinit var staticIpAdapter:
            RequestStaticIpAdapter

    /**
     * Fallback address, replaced by each Success state and opened by the dialog's terms button.
     */
    private var termsUrl: String =
        "http://www.isp.example/about/"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding =
            FragmentRequestStaticIpBinding
                .inflate(
                    inflater,
                    container,
                    false
                )

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        super.onViewCreated(
            view,
            savedInstanceState
        )

        // Runs after onCreateView, so binding is initialized before any listener or observer
        // touches it.
        setupListeners()
        observeViewModel()
    }

    fun setupListeners() {

        binding.submitButton
            .setOnClickListener {
                onConfirmClick(it)
            }

        binding.backButton
            .setOnClickListener {
                onBackClick(it)
            }
    }

    fun observeViewModel() {

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so no
        // callback reaches a stale binding.
        viewModel.state
            .observe(viewLifecycleOwner) {
                renderState(it)
            }

        viewModel.loading
            .observe(viewLifecycleOwner) {
                renderLoading(it)
            }

        viewModel.submitted
            .observe(viewLifecycleOwner) {

                onSubmitted(it)
            }

        viewModel.message
            .observe(viewLifecycleOwner) {
                showMessage(it)

            }
    }

    private fun renderState(
        state: RequestStaticIpViewModel.RequestState
    ) {

        // Loading only shows the spinner and leaves the error panel and content as they were;
        // Error and Success each hide the spinner and set the error panel's visibility.
        when (state) {

            is RequestStaticIpViewModel
            .RequestState.Loading -> {

                binding.loadingProgress
                    .visibility =
                    View.VISIBLE
            }

            is RequestStaticIpViewModel
            .RequestState.Error -> {

                binding.loadingProgress
                    .visibility =
                    View.GONE

                binding.errorLayout.errorContainer
                    .visibility =
                    View.VISIBLE

                binding.errorLayout.errorMessage
                    .text =
                    state.message
            }

            is RequestStaticIpViewModel
            .RequestState.Success -> {

                binding.loadingProgress
                    .visibility =
                    View.GONE

                binding.errorLayout.errorContainer
                    .visibility =
                    View.GONE

                // Each Success builds a fresh adapter, so any earlier selection is dropped and the
                // list shows the new packages.
                showPackages(
                    state.packages
                )

                termsUrl =
                    state.termsUrl

                binding.titleText
                    .visibility =
                    View.VISIBLE

                binding.descriptionText
                    .visibility =
                    View.VISIBLE

                binding.packagesContainer
                    .visibility =
                    View.VISIBLE
            }
        }
    }

    private fun renderLoading(
        loading: Boolean?
    ) {

        // This is the button's own progress bar, separate from loadingProgress; a null value
        // counts as not loading and hides it.
        binding.staticIpActivityButtonPB
            .visibility =
            if (loading == true)
                View.VISIBLE
            else
                View.GONE
    }

    private fun onSubmitted(
        submitted: Boolean
    ) {

        // A false value is ignored, so the screen stays open until a true one arrives.
        if (submitted) {

            UiUtils.showToast(
                requireContext(),
                getString(
                    R.string.request_submitted_successfully
                ),
                Toast.LENGTH_LONG
            )

            // Popping the back stack closes this screen once the request is accepted.
            findNavController()
                .popBackStack()
        }
    }

    private fun showMessage(
        message: String?
    ) {

        UiUtils.showToast(
            requireContext(),
            message,
            Toast.LENGTH_LONG
        )
    }

    private fun showPackages(
        packages: List<StaticIpPackage>
    ) {

        // staticIpAdapter is assigned only here, and onConfirm depends on it being set.
        staticIpAdapter =
            RequestStaticIpAdapter(
                packages
            )

        binding.packageList.apply {
            adapter =
                staticIpAdapter

            layoutManager =
                LinearLayoutManager(
                    requireContext()
                )
        }
    }

    private fun onConfirmClick(
        v: View
    ) {

        // The safe cast yields null before the first Success, so the click falls through to the
        // choose-service toast instead of failing. When several items are selected, find returns
        // the first one.
        val selected =
            (binding.packageList.adapter as? RequestStaticIpAdapter)?.items
                ?.find {
                    it.isSelected
                }

        if (selected != null) {
            showConfirmDialog(selected)
        } else {
            UiUtils.showToast(
                requireContext(),
                getString(R.string.choose_service),
                Toast.LENGTH_LONG
            )
        }
    }

    private fun onBackClick(
        v: View
    ) {
        requireActivity().onBackPressed()
    }

    private fun showConfirmDialog(
        selectedPackage: StaticIpPackage
    ) {

        // Inflated with a null parent because the dialog supplies its own container for the view.
        val v =
            layoutInflater.inflate(
                R.layout.dialog_confirm_request,
                null
            )

        val t =
            v.findViewById<TextView>(
                R.id.text
            )

        // Builds the argument as name, comma, formatted price and the currency word; for a package
        // named A priced 1000 the text is "A, " plus PriceFormatter's output for "1000" plus the
        // suffix.
        t.text =
            getString(
                R.string.ip_service_confirmation,
                selectedPackage.name +
                        ", " +
                        PriceFormatter.format(
                            selectedPackage
                                .price
                                .toString()
                        ) +
                        " ریال"
            )

        // Any of the three buttons closes the dialog; only the positive one submits, and the empty
        // negative handler just dismisses it.
        AlertDialog.Builder(
            requireContext()
        )
            .setView(v)
            .setPositiveButton(
                getString(
                    R.string.confirm_send
                )
            ) { _, _ ->
                onConfirm(
                    selectedPackage
                )
            }
            .setNegativeButton(
                getString(
                    R.string.cancel
                )
            ) { _, _ ->
            }
            .setNeutralButton(
                getString(
                    R.string.terms_of_service
                )
            ) { _, _ ->
                onTermsClick()
            }
            .create()
            .show()
    }

    private fun onConfirm(
        selectedPackage: StaticIpPackage
    ) {

        // The dialog is reachable only after a selected item was found in the list's adapter,
        // which is this same adapter, so the lateinit field is already set. The whole item list is
        // passed along with the chosen package.
        viewModel.submit(
            selectedPackage,
            staticIpAdapter.items
        )
    }

    private fun onTermsClick() {
        // Uses the latest Success termsUrl, or the fallback if no Success has arrived yet.
        UiUtils.openLink(
            requireContext(),
            termsUrl
        )
    }
}

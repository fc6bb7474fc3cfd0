/*
 * Shows a list of static IP packages from the view model, lets the user pick one and confirm it in
 * a dialog, then submits it. onCreateView inflates the binding and onViewCreated then wires the
 * buttons and starts observing, so every listener can rely on the binding. Each Success state
 * rebuilds the list and updates termsUrl. The submit button reads the selection from the list and
 * opens the confirm dialog, whose positive button calls submitRequest. A true value from
 * submitted() shows a toast and leaves the screen.
 */
package com.valronor.myshatel.ui.home.menu.requestStaticIp

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.Valronor.myshatel.R
import je.StaticIpPackage
import base.BaseFragment
import ne.RequestStaticIpBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.MessageDisplay
import rf.PriceFormatter
import rf.UiMessageRes
import sg.RequestStaticIpAdapter

class RequestStaticIpFragment : BaseFragment() {
    /**
     * Returned to the base class by layoutVisibility; nothing in this class reassigns it.
     */
    private var defaultVisibility = View.GONE
    override fun layoutVisibility(): Int {
        return defaultVisibility
    }


    private lateinit var binding: RequestStaticIpBinding
    private val viewModel: RequestStaticIpViewModel by viewModel()
    private lateinit var staticIpAdapter: RequestStaticIpAdapter
    /**
     * Opened by the dialog's terms button; a Success state replaces this starting value with the
     * one it carries.
     */
    private var termsUrl: String = "https://www.provider.example/about/"


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners()
        observeViewModel()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RequestStaticIpBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun setupClickListeners() {
        binding.submitButton.setOnClickListener {
            // Reads the adapter currently attached to the list and takes the first package whose
            // isSelected() is true, so if several are selected the earliest one wins.
            val selected =
                (binding.recyclerView
                    .adapter as RequestStaticIpAdapter).items.firstOrNull { it.isSelected() }

            if (selected != null) {
                showConfirmDialog(selected)
            } else {
                MessageDisplay.show(
                    requireContext(),
                    UiMessageRes(R.string.choose_service),
                    Toast.LENGTH_LONG
                )
            }
        }

        binding.backButton.setOnClickListener { requireActivity().onBackPressed() }
    }

    private fun setupPackages(data: List<StaticIpPackage>) {
        // A new adapter is built on every Success, so any earlier selection in the list is lost.
        staticIpAdapter = RequestStaticIpAdapter(data)
        binding.recyclerView.adapter = staticIpAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun showConfirmDialog(selected: StaticIpPackage) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_confirm_request, null)

        val textView = dialogView.requireViewById<TextView>(R.id.text)

        // Joins the package name and its formatted price, followed by the rial unit, and this text
        // is placed into the confirmation string resource.
        val fullText = "${selected.name}, ${
            PriceFormatter.format(
                selected.price.toString(),
            )
        } ریال"

        textView.setText(
            getString(R.string.ip_service_confirmation, fullText)
        )

        // The negative button only dismisses; the neutral button reads termsUrl when clicked, so
        // it opens the latest value set by a Success state.
        AlertDialog.Builder(requireContext())
            .setView(dialogView)
            .setPositiveButton(getString(R.string.confirm_send)) { _, _ ->
                viewModel.submitRequest(selected)
            }
            .setNegativeButton(getString(R.string.cancel)) { _, _ -> }
            .setNeutralButton(getString(R.string.terms_of_service)) { _, _ ->
                MessageDisplay.openUrl(requireContext(), termsUrl)
            }
            .create()
            .show()

    }

    override fun observeViewModel() {
        viewModel.state().observe(viewLifecycleOwner)
        { state ->
            when (state) {
                is RequestStaticIpViewModel.UiState.Loading -> {
                    binding.progressBar.visibility = View.VISIBLE
                }

                is RequestStaticIpViewModel.UiState.Error -> {
                    binding.progressBar.visibility = View.GONE

                    binding.errorLayout.errorContainer.visibility = View.VISIBLE
                    binding.errorLayout.errorMessage.text = state.message
                }

                is RequestStaticIpViewModel.UiState.Success -> {

                    binding.progressBar.visibility = View.GONE
                    binding.errorLayout.errorContainer.visibility = View.GONE

                    setupPackages(state.packages)
                    termsUrl = state.termsUrl

                    binding.summaryView.visibility = View.VISIBLE
                    binding.packagesLabel.visibility = View.VISIBLE
                    binding.packagesContainer.visibility = View.VISIBLE

                }

                else -> {}
            }
        }


        // A separate flag for the submit progress indicator; only a true value shows it, while
        // false or null hides it.
        viewModel.isLoading().observe(viewLifecycleOwner)
        {
            binding.staticIpActivityButtonPB.visibility =
                if (it == true)
                    View.VISIBLE
                else
                    View.GONE
        }


        // Only true reacts; false leaves the screen as it is.
        viewModel.submitted().observe(viewLifecycleOwner) { success ->
            if (success) {
                MessageDisplay.show(
                    requireContext(),
                    UiMessageRes((R.string.request_submitted_successfully)),
                    Toast.LENGTH_LONG
                )

                // Leaves this screen once the success toast has been queued.
                findNavController().navigateUp()


            }
        }


        // Each message the view model emits is shown as a long toast.
        viewModel.message().observe(viewLifecycleOwner) {
            MessageDisplay.show(requireContext(), it, Toast.LENGTH_LONG)
        }
    }
}

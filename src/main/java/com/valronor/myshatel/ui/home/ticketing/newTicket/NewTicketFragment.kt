/*
 * Provides the screen for composing a new ticket with a subject, a body text and file attachments,
 * and sends it through the view model. Camera and gallery picks come back through onActivityResult
 * under the request codes 151 and 150, are read into Attachment objects by getAttachments, are
 * filtered by size, and are then added to the view model. The view model's attachments LiveData
 * then refills the adapter. Submitting runs validate, asks for confirmation in a dialog and calls
 * submit. The ticketCreated observer then shows a message, publishes an event and navigates back.
 * The binding must be inflated in onCreateView before onViewCreated uses it.
 */
package com.valronor.myshatel.ui.home.ticketing.newTicket

import android.widget.Toast
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import com.Valronor.myshatel.R

import id.EventPublisher
import id.TicketCreatedEvent

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

import base.BaseFragment

import resource.Resource
import je.Attachment
import ne.FragmentNewTicketBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import util.clearCache
import util.getAttachments
import util.showAttachDialog
import util.showCameraPicker
import util.showGalleryPicker
import util.showUiMessage
import rf.UiMessage
import ug.AttachmentAdapter
import wg.NewTicketViewModel
import wg.NewTicketFragmentArgs

class NewTicketFragment : BaseFragment() {
    override val layoutId: Int = View.GONE
    /**
     * Assigned only in onCreateView, so touching it before that point throws an
     * uninitialized-property error.
     */
    private lateinit var binding: FragmentNewTicketBinding
    private val args: NewTicketFragmentArgs by navArgs()

    /**
     * The ticket type from args is passed to the view model when it is created.
     */
    private val viewModel by viewModel<NewTicketViewModel> {
        parametersOf(args.ticketType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews must run first because observeViewModel casts the adapter that setupViews
        // installs.
        setupViews()
        observeViewModel()
    }

    fun setupViews() {
        binding.attachmentList.adapter = AttachmentAdapter()
        binding.attachmentList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        binding.backButton.setOnClickListener(::onBackClicked)
        binding.submitButton.setOnClickListener(::onSubmitClicked)

        binding.newTicketText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Resets textError on every edit, so an error set by an earlier validate call is
            // dropped as soon as the user changes the body.
            override fun afterTextChanged(s: Editable?) {
                viewModel.textError.value = null
            }
        })
        binding.newTicketSubject.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Resets subjectError in the same way whenever the subject changes.
                viewModel.subjectError.value = null
            }
        })

        binding.attachButton.setOnClickListener(::onAttachClicked)
    }

    private fun onAttachClicked(view: View) {
        showAttachmentChooser()
    }

    private fun onSubmitClicked(view: View) {
        showSubmitConfirmation()
    }

    private fun onBackClicked(view: View) {
        findNavController().navigateUp()
    }

    /**
     * Each branch either assigns uris or returns early, on a cancelled result, an unknown request
     * code or missing data. Only a filled list reaches addAttachments.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uris: List<Uri>
        when (requestCode) {
            // gallery picker result
            150 -> {
                if (resultCode != Activity.RESULT_OK) return
                uris = when {
                    // A multi-select pick arrives in clipData. Every item's uri is copied, so
                    // three chosen images give a list of three.
                    data?.clipData != null -> data.clipData!!.let {
                        ArrayList<Uri>().apply {
                            for (i in 0 until it.itemCount) {
                                add(it.getItemAt(i).uri)
                            }
                        }
                    }

                    // A single pick arrives in data.data. If that is null, nothing is added.
                    data != null -> listOf(data.data ?: return)
                    else -> return
                }
            }

            // camera capture result
            151 -> {
                if (resultCode != Activity.RESULT_OK) return
                // The camera result carries no uri here. The uri stored in onAttachmentChoice is
                // used, and if it is null nothing is added.
                uris = listOf(viewModel.cameraUri ?: return)
            }

            else -> return
        }
        addAttachments(uris)
    }

    override fun observeViewModel() {
        binding.attachmentList.adapter.let {
            it as AttachmentAdapter
            // Clicking an attachment in the list removes it. The updated attachments LiveData then
            // refreshes the adapter through the observer below.
            it.setListener(object : AttachmentAdapter.Listener {
                override fun onAttachmentClick(attachment: Attachment) {
                    viewModel.removeAttachment(attachment)
                }
            })
        }
        viewModel.attachments.observe(viewLifecycleOwner) { attachments ->
            binding.attachmentList.adapter.let {
                it as AttachmentAdapter
                it.setItems(attachments)
            }
        }

        viewModel.ticketCreated.observe(viewLifecycleOwner) {
            // The value emitted by ticketCreated is formatted into the ticket_success string.
            requireActivity().showUiMessage(UiMessage.Text(getString(R.string.ticket_success, it)), Toast.LENGTH_LONG)
            EventPublisher.getInstance().publish(TicketCreatedEvent(args.ticketType.toString()))
            findNavController().navigateUp()
        }
        viewModel.uiMessage.observe(viewLifecycleOwner) {
            requireContext().showUiMessage(it, Toast.LENGTH_LONG)
        }
    }

    /**
     * Shows the progress indicator, then collects the attachments read from the uris inside a
     * coroutine tied to the fragment's lifecycle.
     */
    private fun addAttachments(uris: List<Uri>) {
        binding.attachmentProgress.visibility = View.VISIBLE
        lifecycleScope.launch(launchContext()) {
            try {
                requireContext().getAttachments(uris).collect {
                    if (it is Resource.Success) {
                        val attachment = it.data
                        // size limit for a single attachment
                        if (attachment.size < 700000L) {
                            viewModel.addAttachment(attachment)
                        } else {
                            requireActivity().showUiMessage(UiMessage.ResId(R.string.error_attachment_too_big), Toast.LENGTH_LONG)
                        }
                    } else if (it is Resource.Error) {
                        // An error whose exception has no message is skipped without any notice to
                        // the user.
                        val message = it.exception.message
                        if (message != null) {
                            context?.showUiMessage(UiMessage.Text(message))
                        }
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that the broader Exception catch below does not
                // swallow the coroutine's cancellation.
                throw e
            } catch (e: Exception) {
                requireContext().showUiMessage(UiMessage.ResId(R.string.error_read_file), Toast.LENGTH_LONG)
            } finally {
                // Runs after success, error or cancellation alike, so the progress indicator never
                // stays visible.
                binding.attachmentProgress.visibility = View.GONE
            }
        }
    }

    private fun showAttachmentChooser() {
        requireContext().showAttachDialog { dialog, which ->
            onAttachmentChoice(dialog, which)
        }.show()
    }

    private fun onAttachmentChoice(dialog: DialogInterface, which: Int) {
        val intent: Intent
        // Choice 0 opens the camera, and every other index opens the gallery.
        when (which) {
            0 -> {
                // showCameraPicker yields a pair of the intent and the target uri, or null. On
                // null an error message is shown and no activity is started.
                val info = requireContext().showCameraPicker() ?: run {
                    requireContext().showUiMessage(UiMessage.ResId(R.string.open_camera_error))
                    return
                }
                // The uri is stored before the camera is launched, so the handler for code 151 can
                // read it later.
                viewModel.cameraUri = info.second
                intent = info.first
                startActivityForResult(intent, 151)
            }

            else -> {
                intent = requireContext().showGalleryPicker()
                startActivityForResult(intent, 150)
            }
        }
    }

    private fun showSubmitConfirmation() {
        // The dialog appears only when validate returns true. Otherwise nothing is shown from
        // here.
        if (viewModel.validate()) {
            val dialogView = layoutInflater.inflate(R.layout.dialog_submit_confirmation, null)
            val textView = dialogView.findViewById<TextView>(R.id.text)
            textView.setText(R.string.submit_request_confirmation)
            AlertDialog.Builder(requireContext())
                .setView(dialogView)
                .setPositiveButton(getString(R.string.send), ::onSubmitConfirmed)
                .setNegativeButton(getString(R.string.cancel), ::onSubmitCancelled)
                .create().show()
        }
    }

    private fun onSubmitConfirmed(dialog: DialogInterface, which: Int) {
        // The outcome is not returned here. It arrives through the ticketCreated and uiMessage
        // observers.
        viewModel.submit()
    }

    /**
     * Left empty on purpose: the AlertDialog button already dismisses the dialog, and the draft is
     * kept.
     */
    private fun onSubmitCancelled(dialog: DialogInterface, which: Int) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewTicketBinding.inflate(inflater, container, false)
        // Passes the view model into the generated binding. The viewModel delegate is created here
        // with args.ticketType.
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Called after super on each destruction of the view, including when navigating back after
        // a ticket is created.
        requireContext().clearCache()
    }
}

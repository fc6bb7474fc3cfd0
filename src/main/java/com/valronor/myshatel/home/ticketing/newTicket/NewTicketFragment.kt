/*
 * Runs a screen for writing a new ticket with a subject, a body text and attachments taken from
 * the camera or the gallery, then submits it through the view model after the user confirms in a
 * dialog. When the view is created, setupViews installs the adapter and listeners, and then
 * bindObservers wires the adapter and the view model's LiveData. Picking a source starts an
 * activity for a result, and onActivityResult turns the returned URIs into attachments through
 * addAttachments. The view model holds the attachment list and the camera URI, and the attachment
 * list feeds the adapter. A success toasts its code and leaves the screen, and an error is shown
 * as a toast.
 */
package com.valronor.myshatel.home.ticketing.newTicket

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.Valronor.myshatel.R
import com.valronor.myshatel.home.menu.voc.model.AttachmentAdapter
import databinding.FragmentNewTicketBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import model.Attachment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import resource.Resource
import ticket.NewTicketFragmentArgs
import ticket.NewTicketViewModel
import utils.cameraIntent
import utils.clearAttachmentCache
import utils.createAttachmentSourceDialog
import utils.galleryIntent
import utils.loadAttachments
import utils.showToast

class NewTicketFragment : BaseFragment() {

    override val layoutId: Int = View.GONE
    private val navArgs by navArgs<NewTicketFragmentArgs>()
    /**
     * Koin builds the view model with the serviceId from the navigation arguments, so the
     * arguments are read on the first access to viewModel.
     */
    private val viewModel: NewTicketViewModel by viewModel { parametersOf(navArgs.serviceId) }
    /**
     * Set in onCreateView, so reading it any earlier throws.
     */
    private lateinit var mBinding: FragmentNewTicketBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The parent is passed only for layout params and is not attached, because the fragment
        // manager adds the returned root itself.
        mBinding = FragmentNewTicketBinding.inflate(inflater, container, false)
        // Gives the layout's data-binding expressions access to the view model.
        mBinding.viewModel = viewModel
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears cached attachment files whenever the view is destroyed.
        clearAttachmentCache(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews must run first, because bindObservers casts the adapter that setupViews
        // installs.
        setupViews()
        bindObservers()
    }

    /**
     * Collects the loaded attachments one emission at a time: a successful one under the size
     * limit goes to the view model, a successful one that is too large gives a toast, and a failed
     * one toasts its error message.
     */
    private fun addAttachments(uris: List<Uri>) {
        mBinding.attachmentProgress.visibility = View.VISIBLE
        lifecycleScope.launch(launchContext) {
            try {
                loadAttachments(requireContext(), uris).collect {
                    val attachment = it.data
                    if (it.status == Resource.Status.SUCCESS && attachment != null) {
                        // The bound is strict, so a size of 699_999 is accepted and a size of
                        // exactly 700_000 is rejected.
                        if (attachment.size < 700_000L) {
                            viewModel.addAttachment(attachment)
                        } else {
                            requireActivity().showToast(
                                getString(R.string.error_attachment_too_big),
                                Toast.LENGTH_LONG
                            )
                        }
                    } else {
                        requireActivity().showToast(it.error?.message)
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the coroutine is not reported to the user as a file
                // read error.
                throw e
            } catch (e: Exception) {
                requireContext().showToast(getString(R.string.error_read_file), Toast.LENGTH_LONG)
            } finally {
                // Hides the spinner whether the load finished, failed or was cancelled.
                mBinding.attachmentProgress.visibility = View.GONE
            }
        }
    }

    fun setupViews() {
        mBinding.attachmentList.adapter = AttachmentAdapter()
        mBinding.attachmentList.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        mBinding.backButton.setOnClickListener { navigateBack() }
        mBinding.submitButton.setOnClickListener { onSubmitClicked() }
        mBinding.newTicketText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Clears the body's validation error as soon as the user edits it.
                viewModel.textError().value = null
            }
        })

        mBinding.newTicketSubject.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Clears the subject's validation error the same way.
                viewModel.subjectError().value = null
            }
        })
        mBinding.attachButton.setOnClickListener { onAttachClicked() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code is handled only by the super call.
        when (requestCode) {
            REQUEST_CODE_GALLERY -> {
                if (resultCode != Activity.RESULT_OK) return
                // A multi-select result arrives in clipData, and a single pick arrives in data. If
                // neither is present, the method returns and nothing is added.
                val uris: List<Uri> = data?.clipData?.let {
                    val list = mutableListOf<Uri>()
                    for (i in 0 until it.itemCount) {
                        list.add(it.getItemAt(i).uri)
                    }
                    list
                } ?: data?.data?.let { listOf(it) } ?: return
                addAttachments(uris)
            }
            REQUEST_CODE_CAMERA -> {
                if (resultCode != Activity.RESULT_OK) return
                // The camera result carries no URI, so the one stored in the view model before
                // launching is used instead.
                val uris = viewModel.cameraUri()?.let { listOf(it) } ?: return
                addAttachments(uris)
            }
        }
    }

    /**
     * Tapping an attachment removes it from the view model, and the attachments observer then
     * redraws the list without it.
     */
    fun bindObservers() {
        (mBinding.attachmentList.adapter as AttachmentAdapter).setOnAttachmentClickListener(
            object : AttachmentAdapter.OnAttachmentClickListener {
                override fun onAttachmentClick(attachment: Attachment) {
                    viewModel.removeAttachment(attachment)
                }
            }
        )
        // Every change to the view model's list replaces the adapter's contents.
        viewModel.attachments().observe(viewLifecycleOwner) {
            updateAttachments(it)
        }
        viewModel.successMessage().observe(viewLifecycleOwner) {
            showTicketSuccess(it)
        }
        viewModel.errorMessage().observe(viewLifecycleOwner) {
            showTicketError(it)
        }
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    private fun onSubmitClicked() {
        showSubmitConfirmation()
    }

    private fun onAttachClicked() {
        showAttachmentPicker()
    }

    private fun showSubmitConfirmation() {
        // If validation fails, no dialog opens and nothing is submitted.
        if (viewModel.isValid()) {
            // Inflated with no parent, because the dialog supplies its own container.
            val view = layoutInflater.inflate(R.layout.dialog_submit_confirmation, null)
            val text = view.findViewById<TextView>(R.id.text)
            text.setText(R.string.submit_request_confirmation)
            AlertDialog.Builder(requireContext())
                .setView(view)
                .setPositiveButton(getString(R.string.send)) { _, _ -> submitTicket() }
                .setNegativeButton(getString(R.string.cancel)) { _, _ -> cancelSubmit() }
                .create()
                .show()
        }
    }

    private fun submitTicket() {
        viewModel.submit()
    }

    /**
     * Does nothing beyond the dialog's own dismissal.
     */
    private fun cancelSubmit() = Unit

    private fun showAttachmentPicker() {
        // Option 0 is the camera, any other option picks from the gallery
        createAttachmentSourceDialog(requireContext()) { dialog, which ->
            val intent: Intent
            val requestCode: Int
            if (which == 0) {
                val result = cameraIntent(requireContext())
                // A null result means no camera intent was available, so the method toasts and
                // returns without storing a URI or launching anything.
                if (result == null) {
                    requireContext().showToast(getString(R.string.open_camera_error))
                    return@createAttachmentSourceDialog
                }
                // Stored before launch because onActivityResult reads this URI back.
                viewModel.setCameraUri(result.second)
                intent = result.first
                requestCode = REQUEST_CODE_CAMERA
            } else {
                intent = galleryIntent(requireContext())
                requestCode = REQUEST_CODE_GALLERY
            }
            // The request code tells onActivityResult which branch should handle the result.
            startActivityForResult(intent, requestCode)
        }.show()
    }

    private fun updateAttachments(attachments: List<Attachment>) {
        (mBinding.attachmentList.adapter as AttachmentAdapter).setAttachments(attachments)
    }

    private fun showTicketSuccess(successCode: String) {
        requireActivity().showToast(
            getString(R.string.ticket_success, successCode),
            Toast.LENGTH_LONG
        )
        // Leaves the screen once the ticket has been accepted.
        findNavController().navigateUp()
    }

    // A numeric message is a string resource id, anything else is shown as is
    private fun showTicketError(errorCode: String) {
        // For example, the message "2131755" is looked up as a string resource, while "Network
        // down" is shown unchanged.
        requireContext().showToast(
            errorCode.toIntOrNull()?.let { getString(it) } ?: errorCode,
            Toast.LENGTH_LONG
        )
    }

    companion object {
        /**
         * These two values are the only request codes that onActivityResult handles.
         */
        private const val REQUEST_CODE_GALLERY = 150
        private const val REQUEST_CODE_CAMERA = 151
    }
}

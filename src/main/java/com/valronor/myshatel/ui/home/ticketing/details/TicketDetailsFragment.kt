/*
 * Shows one support ticket with its replies, status badge and date, and lets the user attach
 * files, send a reply or start a follow-up. Nav arguments feed the view model, whose uiState,
 * attachments, attachmentError and replyDraft streams drive the views through observeViewModel.
 * setupViews must run before observeViewModel, because the observer setup casts the attachment
 * list's adapter that setupViews installs. Picked files come back through onActivityResult, are
 * read in addAttachments and handed to the view model, which republishes the attachment list. A
 * sent reply is appended to the existing replies adapter, so renderTicket must have built that
 * adapter first.
 */
package com.valronor.myshatel.ui.home.ticketing.details

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.Valronor.myshatel.R
import com.valronor.myshatel.model.home.TicketReplySenderType
import com.valronor.myshatel.model.home.TicketStatus
import com.valronor.myshatel.model.home.TicketType
import resource.Resource
import je.TicketAttachment
import je.TicketData
import je.TicketReply
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import base.BaseFragment
import bottomsheet.AppBottomSheet as TicketTypeSheet
import ne.TicketDetailsBinding
import ne.TicketTypeSheetBinding
import org.joda.time.DateTime
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import util.MessageDisplay
import rf.DateUtils
import rf.UiMessage
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat
import ug.AttachmentAdapter
import vg.TicketDetailsFragmentArgs
import vg.TicketRepliesAdapter

class TicketDetailsFragment : BaseFragment() {
    override val layoutId = View.GONE

    private lateinit var mBinding: TicketDetailsBinding
    /**
     * Built lazily from the ticket id, ticket and ticket types in the nav args, so navArgs is
     * first read when the view model is first used in onCreateView.
     */
    private val viewModel: TicketDetailsViewModel by viewModel { parametersOf(navArgs.ticketId, navArgs.ticket, navArgs.ticketTypes) }
    /**
     * Assigned only in setReplies, which renderTicket calls only when the ticket has at least one
     * reply; the replyDraft observer depends on it being set.
     */
    private lateinit var mRepliesAdapter: TicketRepliesAdapter
    private val navArgs: TicketDetailsFragmentArgs by navArgs()

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses any message MessageDisplay is still showing for this context, so it does not
        // outlive the view.
        MessageDisplay.dismiss(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = TicketDetailsBinding.inflate(inflater, container, false)
        mBinding.viewModel = viewModel
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The request codes 150 and 151 match the ones showAttachmentPicker passes to
        // startActivityForResult.
        when (requestCode) {
            // gallery
            150 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A multi-select pick arrives as clipData, so choosing three images yields
                    // three URIs; a single pick arrives as data instead.
                    val uris = if (data?.clipData != null) {
                        val count = data.clipData!!.itemCount
                        (0 until count).map { index -> data.clipData!!.getItemAt(index).uri }

                    } else {
                        // If the result carries neither clipData nor data, nothing is attached and
                        // no message is shown.
                        val uri = data?.data ?: return
                        listOf(uri)
                    }

                    addAttachments(uris)

                }
            }

            // camera
            151 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The camera writes to the URI stored in the view model before launch, so the
                    // result intent itself is not read; a missing URI ends handling silently.
                    val uri = viewModel.cameraUri() ?: return
                    addAttachments(listOf(uri))
                }
            }
        }
    }

    fun setupViews() {
        // This adapter is the one observeViewModel later casts and wires for removal, and the
        // attachments observer fills it.
        mAttachmentsAdapter = AttachmentAdapter()
        mBinding.ticketDetailAttachments.adapter = mAttachmentsAdapter
        mBinding.ticketDetailAttachments.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        mBinding.ticketDetailBack.setOnClickListener {
            findNavController().navigateUp()
        }
        mBinding.errorLayout.errorRetry.setOnClickListener {
            // The error panel is hidden before reloading; the Loading and then Loaded or Error
            // states from uiState set the views again.
            mBinding.errorLayout.errorContainer.isVisible = false
            viewModel.load()
        }
        mBinding.ticketDetailAttach.setOnClickListener {
            showAttachmentPicker()
        }

        mBinding.ticketDetailReplySend.setOnClickListener {
            showSubmitConfirmation()
        }

        mBinding.ticketDetailFollowUpButton.setOnClickListener {
            showTicketTypeSheet()
        }
    }

    private fun showSubmitConfirmation() {
        // The dialog is only offered when the view model reports reply text; otherwise the error
        // is shown on the input field instead.
        if (viewModel.hasReplyText()) {
            val view = layoutInflater.inflate(R.layout.dialog_submit_confirmation, null)
            view.findViewById<TextView>(R.id.text).setText(R.string.submit_reply_confirmation)

            AlertDialog.Builder(requireContext())
                .setView(view)
                .setPositiveButton(getString(R.string.send)) { _, _ ->
                    mBinding.ticketDetailReplyLoading.isVisible = true
                    // isInvisible keeps the send button's space in the layout while the spinner
                    // shows; the replyDraft observer restores the button, spinner and input once
                    // the view model publishes.
                    mBinding.ticketDetailReplySend.isInvisible = true
                    mBinding.ticketDetailReplyInput.isEnabled = false
                    viewModel.submitReply()
                }
                .setNegativeButton(getString(R.string.cancel)) { _, _ ->

                }
                .create()
                .show()
        } else {
            mBinding.ticketDetailReplyInput.error = getString(R.string.empty_reply_error)
        }
    }

    private fun showAttachmentPicker() {
        MessageDisplay.attachmentSourceDialog(requireContext()) { _, which ->
            val (intent, requestCode) = if (which == 0) {
                MessageDisplay.createCameraIntent(requireContext())?.let {
                    // The target URI is saved before launch so onActivityResult can read it back
                    // when the camera returns.
                    viewModel.setCameraUri(it.second)
                    it.first to 151
                } ?: run {
                    MessageDisplay.show(
                        requireContext(),
                        UiMessage.Res(R.string.open_camera_error)
                    )
                    // Leaves the dialog callback without starting any activity when no camera
                    // intent could be made.
                    return@attachmentSourceDialog
                }
            } else {
                MessageDisplay.createGalleryIntent(requireContext()) to 150
            }
            startActivityForResult(intent, requestCode)

        }.show()

    }

    private fun showTicketTypeSheet() {
        // The content root is passed only to give the sheet's layout its parameters; with attach
        // set to false the view is not added to it.
        val sheetBinding = TicketTypeSheetBinding.inflate(
            layoutInflater,
            requireActivity().findViewById<ViewGroup>(android.R.id.content),
            false
        )
        val sheet = TicketTypeSheet(sheetBinding.root)

        sheetBinding.newTicketButton.setOnClickListener {
            // Both this button and the back button advance the flipper with showNext.
            sheetBinding.flipper.showNext()
        }
        sheetBinding.supportButton.setOnClickListener {
            sheet.dismiss()
            // Closing the sheet first, then opening the new-ticket screen with the chosen type.
            findNavController().navigate(TicketDetailsDirections.toNewTicket(TicketType.SUPPORT))
        }
        sheetBinding.salesButton.setOnClickListener {
            sheet.dismiss()
            findNavController().navigate(TicketDetailsDirections.toNewTicket(TicketType.SALES))
        }

        sheetBinding.backButton.setOnClickListener {
            sheetBinding.flipper.showNext()
        }
        sheetBinding.replyButton.setOnClickListener {
            // Swaps the follow-up prompt for the reply box and its shadow, so a user can reply
            // again to a ticket in its resolved state.
            mBinding.ticketDetailFollowUpContainer.isVisible = false
            mBinding.ticketDetailReplyContainer.isVisible = true
            mBinding.ticketDetailReplyContainerShadow.isVisible = true
            sheet.dismiss()
        }
        sheet.show(parentFragmentManager, sheet.tag)
    }

    private lateinit var mAttachmentsAdapter: AttachmentAdapter

    private fun addAttachments(uris: List<Uri>) {
        mBinding.ticketDetailAttachmentLoading.isVisible = true
        // Reading runs in a coroutine tied to the fragment's lifecycle, and the spinner shown
        // above is hidden in the finally block whatever the outcome.
        lifecycleScope.launch(dispatcher()) {
            try {
                MessageDisplay.readFiles(requireContext(), uris)
                    .collect {
                        if (it is Resource.Success) {
                            // Files of 700000 bytes or more are rejected one by one: a
                            // 650,000-byte file is added, while an 800,000-byte file only shows
                            // the too-big message.
                            if (it.data.size < 700000L) {
                                viewModel.addAttachment(it.data)
                            } else {
                                MessageDisplay.show(
                                    requireActivity(),
                                    UiMessage.Res(R.string.error_attachment_too_big),
                                    Toast.LENGTH_LONG
                                )
                            }

                        } else if (it is Resource.Error) {
                            // Error results without a message are ignored, and the message is only
                            // shown while the fragment still has a context.
                            it.error.message?.let { message ->
                                context?.let { ctx ->
                                    MessageDisplay.show(
                                        ctx,
                                        UiMessage.Text(message)
                                    )
                                }
                            }
                        }
                    }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine actually stops instead of being
                // reported as a failed file read.
                throw e
            } catch (e: Exception) {
                // Any other failure shows one generic read-error message, not a message for each
                // file.
                MessageDisplay.show(
                    requireContext(),
                    UiMessage.Res(R.string.error_read_file),
                    Toast.LENGTH_LONG
                )
            } finally {
                mBinding.ticketDetailAttachmentLoading.isVisible = false
            }
        }
    }

    private fun renderTicket(ticket: TicketData) {
        // A ticket with no replies changes nothing on screen, and mRepliesAdapter stays unset.
        if (ticket.replies.isNotEmpty()) {
            setReplies(ticket.replies)
            mBinding.ticketDetailContainer.isVisible = true
            mBinding.ticketDetailText.text = ticket.text
            mBinding.ticketDetailContainer.isVisible = true
            mBinding.ticketDetailReplies.isVisible = true
            // The disabled notice and the reply box are opposite when replies are allowed, except
            // for a resolved ticket, where both are hidden and the follow-up prompt shows instead.
            mBinding.ticketDetailReplyDisableContainer.isVisible = viewModel.isReplyAllowed().not()
            mBinding.ticketDetailReplyContainer.isVisible = viewModel.isReplyAllowed() && viewModel.status() != TicketStatus.resolved
            mBinding.ticketDetailReplyContainerShadow.isVisible = mBinding.ticketDetailReplyContainer.isVisible
            mBinding.ticketDetailTitle.text = resources.getString(R.string.ticket, ticket.id.toString())
            // The date shown is that of the first reply, parsed and formatted as a Persian
            // calendar date with weekday, day, month name and year.
            mBinding.ticketDetailDate.text = PersianDateFormat("l j F Y").format(PersianDate(DateUtils.parse(ticket.replies[0].date).millis))
            // Each status picks a text color, badge tint and label; any status other than
            // rejected, new_ and resolved is shown as in work.
            when (viewModel.status()) {
                TicketStatus.rejected -> {
                    mBinding.ticketDetailStatusText.setTextColor(this.resources.getColor(R.color.color_text_on_red))
                    mBinding.ticketDetailStatus.backgroundTintList = ColorStateList.valueOf(this.resources.getColor(R.color.color_red))
                    mBinding.ticketDetailStatusText.text = resources.getString(R.string.rejected)
                }
                TicketStatus.new_ -> {
                    mBinding.ticketDetailStatusText.setTextColor(this.resources.getColor(R.color.color_white))
                    mBinding.ticketDetailStatus.backgroundTintList = ColorStateList.valueOf(this.resources.getColor(R.color.blue_dark_color))
                    mBinding.ticketDetailStatusText.text = resources.getString(R.string.pending)
                }
                TicketStatus.resolved -> {
                    // For a resolved ticket, the follow-up prompt only appears when replies are
                    // allowed; it opens the sheet whose reply button brings the reply box back.
                    mBinding.ticketDetailFollowUpContainer.isVisible = viewModel.isReplyAllowed()
                    mBinding.ticketDetailStatusText.setTextColor(this.resources.getColor(R.color.color_text_on_green))
                    mBinding.ticketDetailStatus.backgroundTintList =
                        ColorStateList.valueOf(this.resources.getColor(R.color.color_green))
                    mBinding.ticketDetailStatusText.text = resources.getString(R.string.resolved)
                }
                else -> {
                    mBinding.ticketDetailStatusText.setTextColor(this.resources.getColor(R.color.color_text_on_yellow))
                    mBinding.ticketDetailStatus.backgroundTintList =
                        ColorStateList.valueOf(this.resources.getColor(R.color.color_yellow))
                    mBinding.ticketDetailStatusText.text = resources.getString(R.string.in_work)
                }
            }

        }
    }

    fun setReplies(replies: List<TicketReply>) {
        // The cast lets the replyDraft observer append to the same list later; a new adapter is
        // created on every render.
        mRepliesAdapter = TicketRepliesAdapter(replies as MutableList<TicketReply>)
        mBinding.ticketDetailReplies.layoutManager = LinearLayoutManager(activity)
        mBinding.ticketDetailReplies.adapter = mRepliesAdapter
    }

    override fun observeViewModel() {
        // Loading only shows the spinner; Error and Loaded both hide it, and Loaded also hides any
        // earlier error panel before rendering.
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            when (uiState) {
                is TicketDetailsViewModel.Event.Loading -> {
                    mBinding.ticketDetailLoading.isVisible = true
                }
                is TicketDetailsViewModel.Event.Error -> {
                    mBinding.ticketDetailLoading.isVisible = false
                    mBinding.errorLayout.errorContainer.isVisible = true
                    mBinding.errorLayout.errorRetry.isVisible = true
                    mBinding.errorLayout.errorMessage.text = uiState.message
                }
                is TicketDetailsViewModel.Event.Loaded -> {
                    mBinding.errorLayout.errorContainer.isVisible = false
                    mBinding.ticketDetailLoading.isVisible = false
                    renderTicket(uiState.ticket)
                }
            }
        }

        (mBinding.ticketDetailAttachments.adapter as AttachmentAdapter).onRemove = object : AttachmentAdapter.OnRemoveListener {
            override fun onRemove(attachment: TicketAttachment) {
                viewModel.removeAttachment(attachment)
            }
        }
        viewModel.attachments.observe(viewLifecycleOwner) {
            // The whole list is replaced and redrawn on each emission, rather than updated item by
            // item.
            mAttachmentsAdapter.setItems(it)
            mAttachmentsAdapter.notifyDataSetChanged()
        }

        viewModel.attachmentError.observe(viewLifecycleOwner) {
            MessageDisplay.show(requireContext(), it, Toast.LENGTH_LONG)
        }
        viewModel.replyDraft.observe(viewLifecycleOwner) { draftText ->
            mBinding.ticketDetailReplyLoading.isVisible = false
            // Any emission ends the sending state set in showSubmitConfirmation, even when no text
            // comes back.
            mBinding.ticketDetailReplySend.isInvisible = false
            mBinding.ticketDetailReplyInput.isEnabled = true

            if (!draftText.isNullOrEmpty()) {
                // A non-empty draft is added at once as the user's own reply, with id 0 and the
                // current time, without reloading the ticket.
                mRepliesAdapter.items().add(TicketReply(0, draftText, DateTime.now().toString(), TicketReplySenderType.Me.ordinal))
                // With four replies on screen, the new one lands at index 4, so that position is
                // announced as inserted and then scrolled into view.
                mRepliesAdapter.notifyItemInserted(mRepliesAdapter.items().size - 1)
                mBinding.ticketDetailReplies.scrollToPosition(mRepliesAdapter.items().size - 1)
            }

        }
    }
}

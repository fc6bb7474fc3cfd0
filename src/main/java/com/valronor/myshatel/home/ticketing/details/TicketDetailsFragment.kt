/*
 * Shows one support ticket with its replies and lets the user answer it, with optional
 * attachments. The navigation arguments (ticket id, status, reply permission) are passed into a
 * Koin-built view model, whose LiveData streams drive the screen: reply state renders the ticket,
 * an attachment list fills a horizontal strip, messages become toasts, and a sent reply is
 * appended locally. Attachments come from the camera or a file picker, return through
 * onActivityResult, are read and size-checked in a coroutine, and are then handed to the view
 * model. onViewCreated must run setupViews before observeViewModel, because the observers rely on
 * the attachment adapter already installed.
 */
package com.valronor.myshatel.home.ticketing.details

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
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.Valronor.myshatel.R
import com.valronor.myshatel.home.data.model.TicketReplySenderType
import com.valronor.myshatel.home.data.model.TicketStatus
import com.valronor.myshatel.home.data.model.TicketType
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat
import java.util.ArrayList
import base.BaseFragment
import utils.cleanUp
import utils.createAttachmentSourceDialog
import utils.createCameraIntent
import utils.createPickFileIntent
import utils.parseDate
import utils.readAttachments
import utils.showError
import utils.showToast
import attachments.AttachmentAdapter
import model.Reply
import model.Attachment
import model.Ticket
import result.Resource
import databinding.FragmentTicketDetailsBinding
import databinding.BottomSheetAttachBinding
import bottomsheet.AttachBottomSheet
import details.TicketDetailsViewModel
import details.TicketDetailsFragmentArgs
import details.TicketDetailsFragmentDirections
import details.TicketRepliesAdapter

class TicketDetailsFragment : BaseFragment() {

    /**
     * Assigned in onCreateView and used by every other method, so nothing here may run before the
     * view is created.
     */
    private lateinit var mBinding: FragmentTicketDetailsBinding
    /**
     * Replaced with a new adapter each time details arrive, so onReplyAdded can only append after
     * a Success state has been rendered.
     */
    private lateinit var mRepliesAdapter: TicketRepliesAdapter
    private lateinit var mAttachmentsAdapter: AttachmentAdapter
    override val layoutId: Int = View.GONE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        mBinding = FragmentTicketDetailsBinding.inflate(inflater, container, false)
        // Reading viewModel here triggers its lazy creation, which in turn reads the navigation
        // arguments.
        mBinding.viewModel = viewModel

        return mBinding.root
    }

    override fun C0() {
        super.C0()
        requireContext().cleanUp()
    }

    /**
     * Builds a fresh adapter and layout manager on every call, so a reload replaces the list
     * rather than merging into it. The cast needs the list to be mutable at runtime, because
     * onReplyAdded appends to the same list through getReplies.
     */
    fun setReplies(replies: List<Reply>) {
        mRepliesAdapter = TicketRepliesAdapter(replies as MutableList<Reply>)
        mBinding.repliesList.apply {
            layoutManager = LinearLayoutManager(this@TicketDetailsFragment.context)
            adapter = mRepliesAdapter
        }
    }

    private fun submitReply() {
        // An invalid reply only marks the input with an error; no dialog is shown.
        if (viewModel.isReplyValid()) {
            val view = layoutInflater.inflate(R.layout.dialog_submit_confirmation, null)
            val text = view.findViewById<TextView>(R.id.text)
            text.setText(R.string.submit_reply_confirmation)
            AlertDialog.Builder(requireContext())
                .setView(view)
                .setPositiveButton(getString(R.string.send)) { _, _ ->
                    mBinding.sendProgress.visibility = View.VISIBLE
                    // While a send is in flight, the button is hidden and the input is locked so a
                    // second send cannot start; onReplyAdded restores both.
                    mBinding.submitButton.visibility = View.INVISIBLE
                    mBinding.replyInput.isEnabled = false
                    viewModel.sendReply()
                }
                .setNegativeButton(getString(R.string.cancel)) { _, _ -> }
                .create().show()
        } else {
            mBinding.replyInput.error = getString(R.string.empty_reply_error)
        }
    }

    override fun observeViewModel() {
        viewModel.getState().observe(
            viewLifecycleOwner,
            ::onReplyStateChanged
        )

        (mBinding.attachmentsList.adapter as AttachmentAdapter).apply {
            // The cast relies on setupViews having installed an AttachmentAdapter. A removal goes
            // to the view model, and the updated list returns through onAttachmentsChanged.
            setListener(object : AttachmentAdapter.Listener {
                override fun onRemoveClick(attachment: Attachment) {
                    viewModel.removeAttachment(attachment)
                }
            })
        }

        viewModel.getAttachments().observe(
            viewLifecycleOwner,
            ::onAttachmentsChanged
        )

        viewModel.getMessage().observe(
            viewLifecycleOwner,
            ::onToastMessage
        )

        viewModel.getSentReply().observe(
            viewLifecycleOwner,
            ::onReplyAdded
        )
    }

    /**
     * Loading only shows the progress bar and leaves any earlier error layout as it is; Success
     * hides the error and renders the ticket.
     */
    private fun onReplyStateChanged(state: TicketDetailsViewModel.ReplyState) {
        when (state) {
            is TicketDetailsViewModel.ReplyState.Loading -> mBinding.replyProgress.visibility =  View.VISIBLE
            is TicketDetailsViewModel.ReplyState.Error -> {
                mBinding.replyProgress.visibility = View.GONE
                mBinding.replyErrorContainer.replyErrorLayout.visibility = View.VISIBLE
                mBinding.replyErrorContainer.replyErrorRetry.visibility = View.VISIBLE
                mBinding.replyErrorContainer.replyErrorText.text = state.message
            }
            is TicketDetailsViewModel.ReplyState.Success -> {
                mBinding.replyErrorContainer.replyErrorLayout.visibility = View.GONE
                mBinding.replyProgress.visibility = View.GONE
                showTicketDetails(state.details)
            }
        }
    }

    private fun showTicketDetails(details: Ticket) {
        setReplies(details.replies)
        mBinding.ticketDetailContainer.visibility = View.VISIBLE
        mBinding.ticketSubject.text = details.subject
        mBinding.ticketDetailContainer.visibility = View.VISIBLE
        mBinding.repliesList.visibility = View.VISIBLE
        // The reply box appears only when replying is allowed and the status is not resolved. For
        // example, canReply true with status resolved hides both the notice and the box, and the
        // resolved branch below shows resolvedReplyContainer instead. With canReply false, the
        // notice shows and the box is hidden.
        mBinding.ticketDetailReplyDisableContainer.visibility = if (viewModel.canReply()) View.GONE else View.VISIBLE
        mBinding.ticketDetailReplyContainer.visibility = if (viewModel.canReply()) {
            if (viewModel.getStatus() == TicketStatus.resolved) View.GONE else View.VISIBLE
        } else View.GONE
        // The shadow follows the reply box, so it must be set after the box's visibility has been
        // decided.
        mBinding.ticketDetailReplyContainerShadow.visibility = if (mBinding.ticketDetailReplyContainer.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        mBinding.ticketNumber.setText(resources.getString(R.string.ticket, details.id.toString()))
        // Uses the first reply's date as the ticket date, so details.replies must hold at least
        // one element. The date is parsed, turned into millis and formatted with a
        // Persian-calendar pattern.
        mBinding.ticketDate.text = PersianDateFormat("l j F Y").format(
            PersianDate(parseDate(details.replies[0].date).millis))
        // Status comes from the view model, not from details. Every status other than new_,
        // resolved and rejected falls into the in-work styling.
        when (viewModel.getStatus()) {
            TicketStatus.new_ -> {
                mBinding.ticketStatus.setTextColor(resources.getColor(R.color.color_white))
                mBinding.ticketStatusBackground.backgroundTintList = ColorStateList.valueOf(
                    resources.getColor(R.color.blue_dark_color))
                mBinding.ticketStatus.setText(resources.getString(R.string.pending))
            }
            TicketStatus.resolved -> {
                mBinding.resolvedReplyContainer.visibility = if (viewModel.canReply()) View.VISIBLE else View.GONE
                mBinding.ticketStatus.setTextColor(resources.getColor(R.color.color_text_on_green))
                mBinding.ticketStatusBackground.backgroundTintList = ColorStateList.valueOf(
                    resources.getColor(R.color.color_green))
                mBinding.ticketStatus.setText(resources.getString(R.string.resolved))
            }
            TicketStatus.rejected -> {
                mBinding.ticketStatus.setTextColor(resources.getColor(R.color.color_text_on_red))
                mBinding.ticketStatusBackground.backgroundTintList = ColorStateList.valueOf(
                    resources.getColor(R.color.color_red))
                mBinding.ticketStatus.setText(resources.getString(R.string.rejected))
            }
            else -> {
                mBinding.ticketStatus.setTextColor(resources.getColor(R.color.color_text_on_yellow))
                mBinding.ticketStatusBackground.backgroundTintList = ColorStateList.valueOf(
                    resources.getColor(R.color.color_yellow))
                mBinding.ticketStatus.setText(resources.getString(R.string.in_work))
            }
        }
    }

    private fun onAttachmentsChanged(list: List<Attachment>) {
        mAttachmentsAdapter.setItems(list)
        mAttachmentsAdapter.l()
    }

    private fun onToastMessage(s: String) {
        // A numeric message is a string resource id
        requireContext().showToast(
            if (s.toIntOrNull() != null) getString(s.toInt()) else s,
            Toast.LENGTH_LONG
        )
    }

    /**
     * The controls are re-enabled whatever arrives. Only non-empty text is appended, as a local
     * Reply built from the text, the current time and the Me sender ordinal, without reloading the
     * ticket.
     */
    private fun onReplyAdded(src: String?) {
        mBinding.sendProgress.visibility = View.GONE
        mBinding.submitButton.visibility = View.VISIBLE
        mBinding.replyInput.isEnabled = true
        if (src != null && src.isNotEmpty()) {
            val list = mRepliesAdapter.getReplies()
            val replyTemp = Reply(0, src, DateTime.now().toString(), TicketReplySenderType.Me.ordinal)
            list.add(replyTemp)
            // After the append the new reply is the last item; for example, three replies become
            // four and the position is 3.
            mRepliesAdapter.n(mRepliesAdapter.getReplies().size - 1)
            mBinding.repliesList.q1(mRepliesAdapter.getReplies().size - 1)
        }
    }

    /**
     * Shows the progress bar, then reads the URIs in lifecycleScope using launchContext. The
     * finally block hides the bar on success, error or exception alike.
     */
    private fun addAttachment(uris: List<Uri>) {
        mBinding.attachProgress.visibility = View.VISIBLE
        lifecycleScope.launch(launchContext) {
            try {
                requireContext().readAttachments(uris).collect { res ->
                    if (res.status == Resource.Status.SUCCESS && res.data != null) {
                        // Each emitted item is checked on its own: a size below 700000 is added,
                        // anything else only raises a toast, and the remaining items are still
                        // processed.
                        if (res.data!!.size < 700000L) {
                            viewModel.addAttachment(res.data!!)
                        } else requireActivity().showToast(
                            getString(R.string.error_attachment_too_big),
                            Toast.LENGTH_LONG
                        )
                    } else {
                        // A non-success result, or a success with null data, shows the resource's
                        // error message, which may be null.
                        requireActivity().showError(res.error?.message)
                    }
                }
            } catch (e: Exception) {
                requireContext().showToast(
                    getString(R.string.error_read_file),
                    Toast.LENGTH_LONG
                )
            } finally {
                mBinding.attachProgress.visibility = View.GONE
            }
        }
    }

    private fun showAttachMenu() {
        // The sheet's layout is inflated against the activity content view for layout parameters
        // but not attached to it.
        val bottomSheetBinding = BottomSheetAttachBinding.inflate(
            layoutInflater,
            requireActivity().findViewById(android.R.id.content),
            false
        )
        val bottomSheet = AttachBottomSheet(bottomSheetBinding.root)
        bottomSheetBinding.menuNext.setOnClickListener { bottomSheetBinding.flipper.showNext() }
        bottomSheetBinding.menuSupport.setOnClickListener {
            bottomSheet.U1()
            // Opens the new-ticket screen with the matching TicketType; the sales entry below does
            // the same with SALES.
            findNavController().navigate(TicketDetailsFragmentDirections.actionTicketDetailsToNewTicket(TicketType.SUPPORT))
        }
        bottomSheetBinding.menuSales.setOnClickListener {
            bottomSheet.U1()
            findNavController().navigate(TicketDetailsFragmentDirections.actionTicketDetailsToNewTicket(TicketType.SALES))
        }
        bottomSheetBinding.menuMore.setOnClickListener { bottomSheetBinding.flipper.showNext() }
        // Reopens the reply box that a resolved ticket hides behind resolvedReplyContainer.
        bottomSheetBinding.menuReply.setOnClickListener {
            mBinding.resolvedReplyContainer.visibility = View.GONE
            mBinding.ticketDetailReplyContainer.visibility = View.VISIBLE
            mBinding.ticketDetailReplyContainerShadow.visibility = View.VISIBLE
            bottomSheet.U1()
        }
        bottomSheet.show(M(), bottomSheet.tag)
    }

    override fun onViewCreated(view: View, src: Bundle?) {
        // setupViews must come first, since observeViewModel casts the adapter that it installs.
        super.onViewCreated(view, src)
        setupViews()
        observeViewModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 150 comes from the file picker and 151 from the camera, both launched in
        // showAttachmentPicker; other request codes are ignored.
        when (requestCode) {
            150 -> {
                if (resultCode == Activity.RESULT_OK) {
                    addAttachment(
                        if (data?.clipData != null) {
                            ArrayList<Uri>().apply {
                                for (index in 0 until data.clipData!!.itemCount) {
                                    add(data.clipData!!.getItemAt(index).uri)
                                }
                            }
                        } else {
                            if (data != null) {
                                listOf(data.data ?: return)
                            } else return
                        }
                    )
                }
            }
            151 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The camera result intent is not read; the URI is the one stored by
                    // setCameraUri before launch, and a null value ends the method.
                    val src = viewModel.getCameraUri() ?: return
                    addAttachment(listOf(src))
                }
            }
        }
    }

    /**
     * Created lazily on first access. The parametersOf order (ticketId, status, canReply) has to
     * match what the view model's Koin definition expects.
     */
    private val viewModel: TicketDetailsViewModel by lazy {
        getViewModel {
            parametersOf(
                navArgs.ticketId,
                navArgs.status,
                navArgs.canReply
            )
        }
    }

    private fun showAttachmentPicker() {
        // Option 0 opens the camera and every other index opens the file picker.
        requireContext().createAttachmentSourceDialog { _, i ->
            if (i == 0) {
                val src = requireContext().createCameraIntent()
                // A null result means no camera intent could be built; an error is shown and
                // nothing is launched.
                if (src == null) {
                    requireContext().showError(getString(R.string.open_camera_error))
                    return@createAttachmentSourceDialog
                }
                // The URI is kept in the view model because the camera result branch reads it back
                // from there.
                viewModel.setCameraUri(src.second)
                startActivityForResult(src.first, 151)
            } else startActivityForResult(requireContext().createPickFileIntent(), 150)
        }.show()
    }

    private val navArgs: TicketDetailsFragmentArgs by navArgs()

    override fun setupViews() {
        mAttachmentsAdapter = AttachmentAdapter()
        mBinding.attachmentsList.adapter = mAttachmentsAdapter
        mBinding.attachmentsList.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        mBinding.backButton.setOnClickListener {
            findNavController().N()
        }
        // Retry hides the error and reloads; the outcome comes back through onReplyStateChanged.
        mBinding.replyErrorContainer.replyErrorRetry.setOnClickListener {
            mBinding.replyErrorContainer.replyErrorLayout.visibility = View.GONE
            viewModel.loadDetails()
        }
        mBinding.addAttachmentButton.setOnClickListener { showAttachmentPicker() }
        mBinding.submitButton.setOnClickListener { submitReply() }
        mBinding.attachMenuButton.setOnClickListener { showAttachMenu() }
    }

}

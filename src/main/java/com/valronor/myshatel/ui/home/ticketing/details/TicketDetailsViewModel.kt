package com.valronor.myshatel.ui.home.ticketing.details

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valronor.myshatel.model.home.TicketStatus
import je.TicketAttachment
import je.TicketData
import kotlinx.coroutines.launch
import rd.TicketRepository
import rf.UiMessage
import java.io.IOException

/**
 * One ticket's conversation (number, subject and status from the list) and the customer's reply:
 * its text (bound to the reply box), its attachments and the camera's photo address.
 */
class TicketDetailsViewModel(
    private val ticketId: Int,
    private val ticket: String,
    private val ticketTypes: TicketStatus,
    private val repository: TicketRepository
) : ViewModel() {
    sealed class Event {
        object Loading : Event()
        class Error(val message: String) : Event()
        class Loaded(val ticket: TicketData) : Event()
    }

    private val state = MutableLiveData<Event>()
    private val attachmentList = MutableLiveData<List<TicketAttachment>>(emptyList())
    private val errors = MutableLiveData<UiMessage>()
    private val sent = MutableLiveData<String?>()
    private var camera: Uri? = null

    val uiState: LiveData<Event> get() = state
    val attachments: LiveData<List<TicketAttachment>> get() = attachmentList
    /** What went wrong with the last reply. */
    val attachmentError: LiveData<UiMessage> get() = errors
    /** The text of the reply just sent (empty when sending failed). */
    val replyDraft: LiveData<String?> get() = sent
    /** The reply box's text. */
    val replyText = MutableLiveData("")

    init {
        load()
    }

    fun load() {
        state.value = Event.Loading
        viewModelScope.launch {
            state.value = try {
                Event.Loaded(repository.details(ticketId))
            } catch (e: IOException) {
                Event.Error(e.message.orEmpty())
            }
        }
    }

    fun status() = ticketTypes

    /** A rejected ticket takes no more replies. */
    fun isReplyAllowed() = ticketTypes != TicketStatus.rejected

    fun hasReplyText() = !replyText.value.isNullOrBlank()

    fun cameraUri() = camera

    fun setCameraUri(uri: Uri) {
        camera = uri
    }

    fun addAttachment(attachment: TicketAttachment) {
        attachmentList.value = attachmentList.value.orEmpty() + attachment
    }

    fun removeAttachment(attachment: TicketAttachment) {
        attachmentList.value = attachmentList.value.orEmpty() - attachment
    }

    fun submitReply() {
        val text = replyText.value.orEmpty()
        viewModelScope.launch {
            try {
                repository.reply(ticketId, text, attachmentList.value.orEmpty())
                replyText.value = ""
                attachmentList.value = emptyList()
                sent.value = text
            } catch (e: IOException) {
                errors.value = UiMessage.Text(e.message.orEmpty())
                sent.value = ""
            }
        }
    }
}

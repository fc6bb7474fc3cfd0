package wg

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.Valronor.myshatel.R
import com.valronor.myshatel.model.home.TicketType
import je.Attachment
import kotlinx.coroutines.launch
import rd.TicketRepository
import rf.UiMessage
import java.io.IOException

/** A new ticket of one type: subject and text (bound to the form, with their errors), attachments, and sending it. */
class NewTicketViewModel(val ticketType: TicketType, private val repository: TicketRepository) : ViewModel() {
    private val attachmentList = MutableLiveData<List<Attachment>>(emptyList())
    private val created = MutableLiveData<Int>()
    private val messages = MutableLiveData<UiMessage>()

    val subject = MutableLiveData("")
    val text = MutableLiveData("")
    val subjectError = MutableLiveData<UiMessage?>()
    val textError = MutableLiveData<UiMessage?>()
    val attachments: LiveData<List<Attachment>> get() = attachmentList
    /** The new ticket's number. */
    val ticketCreated: LiveData<Int> get() = created
    val uiMessage: LiveData<UiMessage> get() = messages
    var cameraUri: Uri? = null

    /** The form's title: the kind of ticket. */
    val titleRes = when (ticketType) {
        TicketType.SUGGESTION -> R.string.suggestion
        TicketType.COMPLAINT -> R.string.complaint
        TicketType.SUPPORT -> R.string.ticket_support
        TicketType.SALES -> R.string.ticket_sales
    }

    fun addAttachment(attachment: Attachment) {
        attachmentList.value = attachmentList.value.orEmpty() + attachment
    }

    fun removeAttachment(attachment: Attachment) {
        attachmentList.value = attachmentList.value.orEmpty() - attachment
    }

    /** Subject and text are required; each missing one gets its error. */
    fun validate(): Boolean {
        subjectError.value = if (subject.value.isNullOrBlank()) UiMessage.Res(R.string.field_required) else null
        textError.value = if (text.value.isNullOrBlank()) UiMessage.Res(R.string.field_required) else null
        return subjectError.value == null && textError.value == null
    }

    fun submit() {
        viewModelScope.launch {
            try {
                created.value = repository.create(ticketType, subject.value.orEmpty(), text.value.orEmpty(), attachmentList.value.orEmpty())
            } catch (e: IOException) {
                messages.value = UiMessage.Text(e.message.orEmpty())
            }
        }
    }
}

package xg

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.Valronor.myshatel.R
import com.google.android.material.textfield.TextInputEditText
import fe.SelectionItem
import kf.MessageLiveData
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import rd.TicketRepository
import rf.UiMessage
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat
import java.io.IOException

/**
 * The SLA form: the outage's first and last day (picked from the last two weeks) and times, and
 * its description (bound to the form, with their errors); sending it opens a ticket.
 */
class SlaViewModel(private val repository: TicketRepository) : ViewModel() {
    val firstSelectionError = ObservableField<UiMessage?>()
    val firstTimeError = ObservableField<UiMessage?>()
    val secondSelectionError = ObservableField<UiMessage?>()
    val secondTimeError = ObservableField<UiMessage?>()
    val textError = ObservableField<UiMessage?>()
    val text = ObservableField("")
    val selectionData = ObservableField(lastDays())
    /** The new ticket's number. */
    val ticketCreated = MessageLiveData<Int>()
    val message = MessageLiveData<UiMessage>()

    private var firstDay: SelectionItem? = null
    private var firstTime: String? = null
    private var secondDay: SelectionItem? = null
    private var secondTime: String? = null

    /** A day picked (item) or a time set (text) in the form's field. */
    fun onFieldValueSet(item: SelectionItem?, view: TextInputEditText, text: String?) {
        when (view.id) {
            R.id.firstSelectInput -> firstDay = item
            R.id.firstTimeInput -> firstTime = text
            R.id.secondSelectInput -> secondDay = item
            R.id.secondTimeInput -> secondTime = text
        }
    }

    fun submit() {
        val required = UiMessage.Res(R.string.field_required)
        firstSelectionError.set(if (firstDay == null) required else null)
        firstTimeError.set(if (firstTime == null) required else null)
        secondSelectionError.set(if (secondDay == null) required else null)
        secondTimeError.set(if (secondTime == null) required else null)
        textError.set(if (text.get().isNullOrBlank()) required else null)
        if (listOf(firstSelectionError, firstTimeError, secondSelectionError, secondTimeError, textError).any { it.get() != null }) return
        viewModelScope.launch {
            try {
                ticketCreated.value = repository.requestSla(firstDay!!.value, firstTime!!, secondDay!!.value, secondTime!!, text.get().orEmpty())
            } catch (e: IOException) {
                message.value = UiMessage.Text(e.message.orEmpty())
            }
        }
    }

    private companion object {
        const val DAYS = 14

        /** Today and the days before it, in Persian; each stands for its Gregorian y/M/d. */
        fun lastDays(): SelectionItem {
            val today = LocalDate.now()
            return SelectionItem("روز", children = (0 until DAYS).map { today.minusDays(it) }.map { day ->
                SelectionItem(PersianDateFormat("l j F Y").format(PersianDate(day.toDate().time)), day.toString("yyyy/MM/dd"))
            })
        }
    }
}

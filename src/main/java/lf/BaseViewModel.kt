package lf

import androidx.lifecycle.ViewModel
import kf.MessageLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import rf.UiMessage

/**
 * Base of the newer view models: their work starts on [dispatcher] (the main thread, where they
 * set their LiveData; the repositories go to the network off it), and their messages for the user
 * go out through [messageLiveData].
 */
open class BaseViewModel : ViewModel() {
    val dispatcher: CoroutineDispatcher = Dispatchers.Main

    private val messages = MessageLiveData<UiMessage>()

    fun messageLiveData(): MessageLiveData<UiMessage> = messages
}

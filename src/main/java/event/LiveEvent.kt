package event

import livedata.MessageLiveData

/** The same one-time events under the name ChangeLineNumberFragment uses. */
class LiveEvent<T> : MessageLiveData<T>()

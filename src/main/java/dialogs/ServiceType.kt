package dialogs

/** The home screen's service sheets a screen can open. */
enum class ServiceType { OnlineChat, VoiceOfCustomer }

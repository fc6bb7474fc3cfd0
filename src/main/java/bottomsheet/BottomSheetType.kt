package bottomsheet

/** The sheets that HomeActivity draws for its screens. */
enum class BottomSheetType {
    OptionalUpdate,
    OnlineChat,
    VoiceOfCustomer,
    DeleteAdslCustomer
}

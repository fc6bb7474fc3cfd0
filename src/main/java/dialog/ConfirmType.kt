package dialog

/** The confirmations a screen asks for; each is the host's sheet of the same name (bottomsheet.BottomSheetType). */
enum class ConfirmType {
    DeleteAdslCustomer
}

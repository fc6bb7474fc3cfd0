package bottomsheet

/** The action of a sheet's confirm button. */
interface ActionListener {
    fun onAction()
}

package je

/** A static IP package; price in Rial. The list's choice is kept on the item. */
class StaticIpPackage(val id: Int, val name: String, val price: Long) {
    private var selected = false

    fun isSelected(): Boolean = selected

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }
}

package fe

/** An entry of a selection list: its title, the value it stands for, and the entries under it. */
data class SelectionItem(val title: String, val value: String = title, val children: List<SelectionItem> = emptyList())

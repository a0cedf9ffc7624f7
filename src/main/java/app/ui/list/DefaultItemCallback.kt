package app.ui.list

/** The row click of adapters whose rows handle their own clicks: does nothing. */
object DefaultItemCallback : (Any) -> Unit {
    override fun invoke(item: Any) = Unit
}

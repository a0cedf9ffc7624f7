package app.conversation2

/** A page of conversation previews; [isFirstPage] for page 1. */
data class PreviewListResult(val items: List<Any>, val hasMore: Boolean, val isFirstPage: Boolean)

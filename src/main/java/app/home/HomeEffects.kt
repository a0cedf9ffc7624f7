package app.home

import app.mvi.ViewEvent

/** The home screen opens the article [id] in the article screen. */
data class OpenArticleEffect(val id: String) : ViewEvent

/** The home screen shows [tab] again after the article screen closed towards it. */
data class ShowConversationEffect(val tab: HomeTab) : ViewEvent

package app.conversation3

import app.article.NavigationAction
import java.io.File

/** The thread list shows every row: no show-more row is left. */
object SmallListEvent : NavigationAction()

/** A link in a thread leads nowhere the app knows. */
object NotFoundEvent : NavigationAction()

/** A link in a thread leads to a docs article, opened in the app. */
data class OpenUrlAction(val url: String) : NavigationAction()

/** An attachment's download has started. */
data class DownloadingAttachment(val name: String) : NavigationAction()

/** An attachment was downloaded to [file], to be opened. */
data class AttachmentDownloaded(val file: File) : NavigationAction()

package app.chat4

// One-off events ChatViewModel sends its screen (BaseChatState), and two of its actions.

/** The chat had already ended when the screen opened: the screen closes. */
object CloseScreen : BaseChatState()

/** A message went out in a running chat: the transcript scrolls to it. */
object MessageSent : BaseChatState()

/** Exit was asked while a chat runs: the screen asks whether to end it (the end-chat sheet). */
object ConfirmEndChat : BaseChatState()

/** Exit was asked while the rating shows: the screen asks whether to skip it. */
object ConfirmSkipRating : BaseChatState()

/** The user skipped rating the ended chat. */
object SkipRating : ChatAction()

/** The attach button: the view model checks the media cap and answers ChatRatingRequested (pick a file) or ChatAgentsLoaded (cap reached). */
object AttachmentButtonClicked : ChatAction()

/** The rating panel reported an event (ChatClickHandler kind 4). */
object RatingEventReceived : ChatAction()

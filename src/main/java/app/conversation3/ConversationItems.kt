package app.conversation3

import com.melvinia.beacon.internal.domain.model.ConversationThread

/** ConversationViewModel.toDisplayItems for a list of threads. */
fun List<ConversationThread>.toDisplayItems(): java.util.ArrayList<*> = ConversationViewModel.toDisplayItems(this)

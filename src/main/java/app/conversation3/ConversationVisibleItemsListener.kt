package app.conversation3

import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.list.VisibleItemsListener
import com.melvinia.beacon.internal.presentation.ui.conversation.ConversationActivity

/** Marks read the threads the thread screen shows: [itemLookup] finds a row's thread, [host] has the view model. */
class ConversationVisibleItemsListener(
    layoutManager: LinearLayoutManager,
    @JvmField val itemLookup: ConversationLambda1,
    @JvmField val host: ConversationActivity,
) : VisibleItemsListener(layoutManager)

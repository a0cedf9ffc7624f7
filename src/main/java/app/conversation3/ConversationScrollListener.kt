/*
 * Turns endless-scroll load requests into paging actions for one of two screens. Each constructor
 * fixes the screen kind and keeps the activity as Any; onLoadMore casts it back by that kind,
 * dispatching ConversationIndex for the conversations list or GetMoreConversationThreads with the
 * current conversation id for a single conversation.
 */
package app.conversation3

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.conversation.GetMoreConversationThreads
import app.conversation.ConversationIndex
import app.reflect.KoinHelper
import app.ui.list.EndlessScrollListener
import com.melvinia.beacon.internal.presentation.ui.conversation.ConversationActivity
import com.melvinia.beacon.internal.presentation.ui.conversations.ConversationsActivity

class ConversationScrollListener : EndlessScrollListener
{
    private enum class Type
    {
        THREAD,
        INDEX
    }

    private val type: Type
    private val activity: Any

    constructor(
        layoutManager: LinearLayoutManager,
        activity: ConversationActivity
    ) : super(layoutManager)
    {
        this.activity = activity
        this.type = ConversationScrollListener.Type.THREAD
    }

    // The layout manager is cast to LinearLayoutManager, so any other kind throws
    // ClassCastException at construction.
    constructor(activity: ConversationsActivity, layoutManager: RecyclerView.LayoutManager) : super(layoutManager as LinearLayoutManager)
    {
        this.activity = activity
        this.type = ConversationScrollListener.Type.INDEX
    }

    // page comes from EndlessScrollListener and is passed on as given.
    override fun onLoadMore(view: RecyclerView, page: Int)
    {
        when(type)
        {
            Type.INDEX ->
            {
                val activity = activity as ConversationsActivity
                activity.F().dispatch(ConversationIndex(page))
            }
            Type.THREAD ->
            {
                val activity = activity as ConversationActivity
                activity.F().dispatch(GetMoreConversationThreads(
                    KoinHelper.provideConversationId(
                        activity
                    ),page))
            }
        }
    }
}

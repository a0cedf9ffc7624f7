/*
 * Turns adapter callbacks from ConversationActivity, picked by type, into dispatched actions: type
 * 0 asks for an attachment download, type 1 splices a loaded page of threads into the list and
 * reports the show-more click, and any other type reports a clicked link with its map of strings.
 */
package app.conversation3

import app.conversation.DownloadThreadAttachment
import app.conversation.LinkClicked
import app.conversation.ShowMoreClicked
import com.melvinia.beacon.internal.domain.model.BeaconAttachment
import com.melvinia.beacon.internal.presentation.ui.conversation.ConversationActivity
import kotlin.Unit
import kotlin.jvm.internal.Lambda

class ConversationLambda2(private val activity: ConversationActivity, val type: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?>
{
    override fun invoke(first: Any?, second: Any?): Any?
    {
        when (type)
        {
            0 ->
            {
                val attachment = first  as  BeaconAttachment
                val conversationId = second as String
                activity.F().dispatch(
                    DownloadThreadAttachment(
                        attachment,
                        conversationId
                    )
                )
                return Unit
            }
            1 ->
            {
                // position is used as an index, so it must still be valid after the last row has
                // been removed.
                val position = first as Int
                val threads = second as List<ThreadItem>
                val adapter = activity.I()
                // Drops the last row and the row at the position, then inserts the loaded items there
                val oldList = adapter.currentList.toMutableList()
                val lastItem = oldList.lastIndex
                // With 5 rows and position 2, index 4 is removed first, then index 2, leaving 3
                // rows before the loaded threads are inserted at index 2.
                oldList.removeAt(lastItem)
                adapter.notifyItemRemoved(lastItem)
                oldList.removeAt(position)
                adapter.notifyItemRemoved(position)
                oldList.addAll(position, threads)
                adapter.notifyItemRangeChanged(position, threads.size)
                // The edited copy is submitted as a new list after the notify calls above have
                // already been made on the adapter directly.
                adapter.submitList(oldList)

                activity.F().dispatch(ShowMoreClicked.INSTANCE)
                return Unit
            }
            else ->
            {
                activity.F().dispatch(
                    LinkClicked(first as String, second as Map<String, String>)
                )
                return Unit
            }
        }
    }
}

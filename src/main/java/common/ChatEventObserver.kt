package common

import androidx.lifecycle.Observer
import app.chat4.ChatEventsReceived
import app.chat4.ChatViewModel
import com.melvinia.beacon.internal.data.local.db.ChatEventDao

/** Hands each list of the chat's stored events to the view model as ChatEventsReceived. */
internal class ChatEventObserver(private val viewModel: ChatViewModel) : Observer<List<ChatEventDao.EventFull>> {
    override fun onChanged(events: List<ChatEventDao.EventFull>) {
        viewModel.dispatch(ChatEventsReceived(events))
    }
}

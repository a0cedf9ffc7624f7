package app.chat2;

import app.chat.ChatEventRepository;
import app.chat.ChatUploadSource;
import app.chat.UuidGenerator;
import com.melvinia.beacon.internal.data.local.db.DefaultUsers;
import com.melvinia.beacon.internal.data.remote.chat.ChatEventApi;
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus;
import com.melvinia.beacon.internal.data.remote.chat.ChatEventType;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Writes system-authored line items into the local chat event store.
 */
public final class LineItemSender {

    public final ChatUploadSource idSource;

    public final ChatEventRepository eventRepository;

    public LineItemSender(ChatUploadSource idSource, ChatEventRepository eventRepository) {
        this.idSource = idSource;
        this.eventRepository = eventRepository;
    }

    /** Stores a line item authored by the system user as a received chat event. */
    public final Object saveLineItem(String text, Continuation<? super Unit> continuation) {
        // idSource must also be a UuidGenerator, or this cast throws ClassCastException.
        // Each call gets a fresh id, so repeated text becomes separate events.
        ChatEventApi chatEventApi = new ChatEventApi(((UuidGenerator) this.idSource).generateUuid(), ChatEventType.lineItem, text, com.melvinia.beacon.internal.data.extensions.DateExtensionsKt.nowUTCFormattedToApi(), DefaultUsers.INSTANCE.getSYSTEM_AUTHOR_API(), null, null);
        Object objSaveChatEvent = this.eventRepository.saveChatEvent(chatEventApi, ChatEventStatus.RECEIVED, continuation);
        // The COROUTINE_SUSPENDED marker is passed up so the caller suspends too. Otherwise the
        // save has finished.
        return objSaveChatEvent == CoroutineSingletons.COROUTINE_SUSPENDED ? objSaveChatEvent : Unit.INSTANCE;
    }
}

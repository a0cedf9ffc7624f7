package app.chat

import app.data.FetchPolicy
import com.melvinia.beacon.internal.data.local.db.ChatEnvelopeDB
import com.melvinia.beacon.internal.data.local.db.ChatEnvelopeDao
import com.melvinia.beacon.internal.data.local.db.UserDB
import com.melvinia.beacon.internal.data.local.db.UserDao
import com.melvinia.beacon.internal.data.remote.chat.AuthorType
import com.melvinia.beacon.internal.data.remote.chat.ChatApiClient
import com.melvinia.beacon.internal.data.remote.chat.ChatEnvelopeApi
import com.melvinia.beacon.internal.data.remote.chat.UserApi
import config.BeaconConfig

/**
 * The chat and its people: the envelope as the server last gave it (kept in the store, its id as
 * CHAT_ID in the chat preferences), the customer and the assigned agent.
 */
class ChatDataSource(
    private val apiClient: ChatApiClient,
    private val preferences: ChatStatePreferences,
    private val envelopeDao: ChatEnvelopeDao,
    private val userDao: UserDao,
    private val userStore: UserStore,
    private val settings: BeaconConfig,
) {
    /** Keeps the agent who took the chat, named on the stored envelope too, so a reopened chat knows them. */
    suspend fun saveUser(user: UserApi) = userStore.saveUser(user).also { envelopeDao.get()?.let { envelopeDao.replace(it.copy(agentId = user.id)) } }

    /** The customer as the chat's events name them: the server's customer once the chat exists. */
    suspend fun getUserApi(): UserApi =
        getEnvelope(FetchPolicy.CACHE)?.let { userDao.find(it.customerId) }?.let { ChatMappers.toUserApi(it, false) }
            ?: UserApi(id = null, type = AuthorType.customer, displayName = settings.name, initials = null, photo = null)

    suspend fun getCurrentUser(): UserApi = getUserApi()

    suspend fun getUserDb(): UserDB {
        val customer = getUserApi()
        return UserDB(customer.id ?: Long.MAX_VALUE, customer.type, customer.displayName, customer.initials, customer.photo)
    }

    /** The assigned agent, or null while none is. */
    suspend fun getUser(): UserDB? = getEnvelope(FetchPolicy.CACHE)?.agentId?.let { userDao.find(it) }

    suspend fun getEnvelope(policy: FetchPolicy): ChatEnvelopeDB? = when (policy) {
        FetchPolicy.CACHE -> envelopeDao.get()
        FetchPolicy.REMOTE_ONLY -> preferences.chatId.takeIf { it.isNotEmpty() }?.let { saveEnvelope(apiClient.getChat(it)) }
    }

    /** Keeps the envelope and its customer, and the chat's id as CHAT_ID. */
    suspend fun saveEnvelope(envelope: ChatEnvelopeApi): ChatEnvelopeDB {
        userStore.saveUser(envelope.customer)
        val stored = ChatEnvelopeDB(
            id = envelope.id,
            isEnded = envelope.endedAt != null,
            agentId = envelope.agentId?.toLongOrNull(),
            customerId = envelope.customer.id ?: Long.MAX_VALUE,
            pusherPresence = envelope.channels.firstOrNull { it.startsWith("presence-") }.orEmpty(),
            pusherPrivate = envelope.channels.firstOrNull { it.startsWith("private-") }.orEmpty(),
        )
        envelopeDao.replace(stored)
        preferences.prefs.edit().putString(CHAT_ID, envelope.id).apply()
        return stored
    }

    /** Forgets the chat: its stored envelope and its CHAT_ID. */
    suspend fun resetChat() {
        envelopeDao.deleteAll()
        preferences.prefs.edit().remove(CHAT_ID).apply()
    }

    private companion object {
        /** The chat preferences' key of the chat's id, which ChatStatePreferences.getChatId reads. */
        const val CHAT_ID = "com.melvinia.beacon.CHAT_ID"
    }
}

package app.chat

import android.content.SharedPreferences
import app.state.ChatState

/** The chat preferences: the chat's id and stored state; ChatStatePreferences keeps them. */
interface ChatPreferencesSource {
    val chatId: String
    val sharedPreferences: SharedPreferences
    fun saveChatState(value: ChatState)
}

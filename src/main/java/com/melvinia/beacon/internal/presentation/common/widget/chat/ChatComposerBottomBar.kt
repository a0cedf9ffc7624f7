package com.melvinia.beacon.internal.presentation.common.widget.chat

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.melvinia.beacon.ui.R
import extensions.visible

/** The chat's composer: attach a file, type a message, send it. */
class ChatComposerBottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val attachButton = Button(context).apply { setText(R.string.hs_beacon_chat_attach) }
    val messageInput = EditText(context).apply {
        setHint(R.string.hs_beacon_chat_message_hint)
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or
            InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        maxLines = 4
    }
    val sendButton = Button(context).apply { setText(R.string.hs_beacon_chat_send) }

    /** Off while the config allows no attachments or the chat holds the most media it may. */
    var attachmentsEnabled: Boolean
        get() = attachButton.visible
        set(value) { attachButton.visible = value }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(R.color.hs_beacon_chat_composer)
        addView(attachButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(messageInput, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(sendButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** Send hands [onSend] the typed text, trimmed, unless blank, and clears the field. */
    fun setup(onAttach: () -> Unit, onSend: (String) -> Unit) {
        attachButton.setOnClickListener { onAttach() }
        sendButton.setOnClickListener {
            val text = messageInput.text.toString().trim()
            if (text.isNotEmpty()) {
                messageInput.text.clear()
                onSend(text)
            }
        }
    }
}

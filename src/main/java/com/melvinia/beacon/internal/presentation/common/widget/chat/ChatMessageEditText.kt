package com.melvinia.beacon.internal.presentation.common.widget.chat

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** The chat composer's message field, as beacon.ui.binding.ChatInputBinding names it. */
class ChatMessageEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs)

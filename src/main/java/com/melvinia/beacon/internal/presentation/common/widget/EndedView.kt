/*
 * Centres a fixed sent icon, a title, a secondary line and a button in a vertical column. show
 * fills in the texts, decides whether the button appears, replaces its click listener and makes
 * the whole view visible.
 */
package com.melvinia.beacon.internal.presentation.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.melvinia.beacon.ui.R
import extensions.visible

/** What shows once a conversation is done: a mark, a title, a line, and the way to the previous ones. */
class EndedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val title = TextView(context).apply {
        textSize = 20f
        gravity = Gravity.CENTER
        setTextColor(context.getColor(R.color.hs_beacon_contact_text))
    }
    val text = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(context.getColor(R.color.hs_beacon_contact_secondary_text))
    }
    val button = Button(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(ImageView(context).apply { setImageResource(R.drawable.hs_beacon_ic_message_sent) })
        addView(title)
        addView(text)
        // This margin is 32 raw pixels, not dp, so it looks smaller on denser screens.
        addView(button, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { topMargin = 32 })
    }

    /** [buttonText] null leaves the button out. */
    fun show(title: String, text: String, buttonText: String?, onButton: () -> Unit) {
        this.title.text = title
        this.text.text = text
        // A null buttonText hides the button, and the null text set next leaves it empty.
        button.visible = buttonText != null
        button.text = buttonText
        // The listener is set even when the button is hidden, and it replaces the one from any
        // earlier call.
        button.setOnClickListener { onButton() }
        // The view makes itself visible; nothing here hides it again.
        visible = true
    }
}

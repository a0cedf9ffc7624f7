/*
 * Stacks a title, an email field, a hidden error line and a continue button in a padded column.
 * Continue hands the trimmed text to onEmailAdded, and the caller decides whether it is usable and
 * may call showError. The view checks nothing itself, and with no callback set the tap does
 * nothing.
 */
package com.melvinia.beacon.internal.presentation.common.widget

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.melvinia.beacon.ui.R

/** Asks a visitor for their email, to find their previous conversations; [onEmailAdded] gets what they typed. */
class EmailPromptView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    var onEmailAdded: ((String) -> Unit)? = null

    val title = TextView(context).apply {
        setText(R.string.hs_beacon_email_prompt_title)
        textSize = 18f
        gravity = Gravity.CENTER
    }
    val email = EditText(context).apply {
        setHint(R.string.hs_beacon_email_prompt_hint)
        // The email variation only picks an address keyboard; it does not check the format.
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        setSingleLine()
    }
    val error = TextView(context).apply {
        setTextColor(context.getColor(R.color.hs_beacon_conversation_error))
        visibility = GONE
    }
    val continueButton = Button(context).apply {
        setText(R.string.hs_beacon_email_prompt_continue)
        // The callback is read at tap time, so it can be set after construction. Blank input still
        // arrives, e.g. "  " becomes "".
        setOnClickListener { onEmailAdded?.invoke(email.text.toString().trim()) }
    }

    init {
        orientation = VERTICAL
        // 24 dp in pixels, the same on every side.
        val padding = (24 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        listOf(title, email, error, continueButton).forEach { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }
    }

    fun showError(text: CharSequence) {
        error.text = text
        // Nothing in this view hides the line again; later calls only replace its text.
        error.visibility = VISIBLE
    }
}

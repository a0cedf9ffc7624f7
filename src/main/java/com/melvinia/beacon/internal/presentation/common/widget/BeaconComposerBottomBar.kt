/*
 * Builds a horizontal row in code: the attach button, an empty spacer and the send button. setup
 * then connects both clicks to the caller's lambdas and shows the attach button only when
 * attachments are allowed. Calling setup again replaces the earlier listeners.
 */
package com.melvinia.beacon.internal.presentation.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import com.melvinia.beacon.ui.R
import extensions.visible

/** The bar under a form: attach a file on the left, send on the right. */
class BeaconComposerBottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val attachButton = Button(context).apply { setText(R.string.hs_beacon_attach_file) }
    val sendButton = Button(context).apply { setText(R.string.hs_beacon_send) }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(R.color.hs_beacon_contact_bar)
        addView(attachButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // This empty layout is 0 wide with weight 1, so it takes all the free width and pushes the
        // send button to the right edge.
        addView(LinearLayout(context), LayoutParams(0, 0, 1f))
        addView(sendButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setup(attachmentsAllowed: Boolean, onAttach: () -> Unit, onSend: () -> Unit) {
        // With attachments off, only send is left, still on the right because of the spacer.
        attachButton.visible = attachmentsAllowed
        attachButton.setOnClickListener { onAttach() }
        sendButton.setOnClickListener { onSend() }
    }
}

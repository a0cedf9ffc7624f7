/*
 * Shows the ask page: the names of the agents and three buttons. setup wires each button once to a
 * navigation action built from the home activity, and bind refreshes the names and button
 * visibility from each Ask state. The chat button shows only while chat agents are available, and
 * the previous-messages button only once there are previous messages.
 */
package com.melvinia.beacon.internal.presentation.ui.home

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.conversation.Ask
import app.home.HomeNavigationAction
import com.melvinia.beacon.ui.R
import extensions.layoutInflater
import extensions.visible

/**
 * The home screen's ask page: write to the team, chat while agents are available, and the previous
 * messages once there are some.
 */
class AskChooserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val agentsText: TextView
    val messageButton: Button
    val chatButton: Button
    val previousButton: Button

    init {
        orientation = VERTICAL
        layoutInflater.inflate(R.layout.hs_beacon_view_ask_chooser, this, true)
        agentsText = ViewBindings.findChildViewById(this, R.id.askAgents)!!
        messageButton = ViewBindings.findChildViewById(this, R.id.askMessageButton)!!
        chatButton = ViewBindings.findChildViewById(this, R.id.askChatButton)!!
        previousButton = ViewBindings.findChildViewById(this, R.id.askPreviousButton)!!
    }

    fun setup(activity: HomeActivity) {
        // The three actions are built once here and then called on each click.
        val message = HomeNavigationAction(activity, 0)
        val chat = HomeNavigationAction(activity, 1)
        val previous = HomeNavigationAction(activity, 2)
        messageButton.setOnClickListener { message() }
        chatButton.setOnClickListener { chat() }
        previousButton.setOnClickListener { previous() }
    }

    fun bind(ask: Ask) {
        // The names are joined with joinToString's default comma separator. With no agents the
        // string is empty, which hides the text.
        val names = ask.agents.items.joinToString { it.name }
        agentsText.text = names
        agentsText.visible = names.isNotEmpty()
        chatButton.visible = ask.chatAgentsAvailable
        previousButton.visible = ask.hasPreviousMessages
    }
}

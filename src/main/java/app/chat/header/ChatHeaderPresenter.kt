/*
 * Drives the chat screen's header: on construction it styles the header views from the injected
 * ThemeStyle, wires the back and exit buttons, attaches itself to the Koin-provided header
 * ChatController and, for an Activity context, sends it ControllerAction. Events passed to
 * handleEvent are combined with the ChatStateMachine's current ChatHeaderState to choose a
 * ChatStateAction, which is handed to stateMachine.transitionTo. The controller, theme and string
 * resolver are all resolved lazily through KoinHelper's Koin instance. restoreState repaints the
 * title, subtitle, agent avatars or assigned agent from a HeaderSavedState, picking fields by the
 * saved state's enum position.
 */
package app.chat.header

import android.app.Activity
import android.graphics.PorterDuff
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleObserver
import callbacks.addActivityCallback
import com.melvinia.beacon.internal.presentation.common.widget.AgentsView
import com.melvinia.beacon.ui.R
import controller.ChatController
import controller.ControllerHost
import beacon.ui.binding.ChatBinding
import app.reflect.KoinHelper
import org.koin.core.component.KoinComponent
import app.functions.UnaryFunction
import graphics.tint
import java.util.Objects
import logging.LoggerHolder
import app.header.HeaderSavedState
import org.koin.core.Koin
import app.transition.ChatStateAction
import attachments.StringResolver
import attachments.ThemeStyle
import org.koin.core.qualifier.named
import theming.applyTheme
import app.chat4.AgentAssignedCollapsedTransition
import app.chat4.AgentsToAssignedTransition
import app.chat4.ChatHeaderState
import app.chat4.ChatStateMachine
import app.chat4.CollapseAgentsTransition
import app.chat4.CollapsedAgentsTransition
import app.chat4.InitialToAgentsExpandedTransition
import app.chat4.InitialToNoAgentsExpandedTransition
import app.chat4.NoAgentsCollapsedToAgentAssignedCollapsedTransition
import app.chat4.NoAgentsToAgentsTransition
import app.chat4.NoAgentsToAssignedAgentTransition
import app.chat4.StartToAgentAssignedCollapsedTransition

internal class ChatHeaderPresenter(
    rootView: MotionLayout,
    private val stateMachine: ChatStateMachine
) : ControllerHost<HeaderSavedState, ChatControllerEvent>, KoinComponent, LifecycleObserver {

    /**
     * Binds from rootView's parent, not rootView itself, so rootView must already be attached to a
     * parent View when the presenter is built; a null parent makes this cast throw.
     */
    private val binding = ChatBinding.bind(rootView.parent as View)
    /**
     * Resolved once, on the first read of controller, with the CV_CHAT_HEADER qualifier; the
     * synchronized lazy runs the lookup a single time even if the first reads are concurrent.
     */
    private val controllerLazy =
        named("CV_CHAT_HEADER").let { qualifier ->
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<ChatController>(qualifier) }
        }
    /**
     * Resolved on the first getTheme call and reused, so the repeated getTheme() calls in init all
     * read one ThemeStyle.
     */
    private val themeLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<ThemeStyle>(null) }

    internal var startJob: UnaryFunction? = null
    internal var endJob: UnaryFunction? = null

    override val controller: ChatController
        get() = controllerLazy.value

    /**
     * Every lazy lookup in this class goes through this Koin instance from KoinHelper.
     */
    override fun getKoin(): Koin = KoinHelper.getKoin()

    fun getTheme(): ThemeStyle = themeLazy.value

    init {
        // Read twice below under different names but initialized once, so the back and exit labels
        // come from the same StringResolver.
        val stringResolverLazy =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<StringResolver>(null) }
        val context = rootView.context
        with(binding) {
            val backResolver = stringResolverLazy.value
            val contentDescriptionBackButton =
                backResolver.resolve(R.string.hs_beacon_chat_back, null, "Back")
            btnBack.contentDescription = contentDescriptionBackButton
            // If the root context is not an Activity, the click does nothing.
            btnBack.setOnClickListener { (root.context as? Activity)?.onBackPressed() }
            val exitResolver = stringResolverLazy.value
            val contentDescriptionExitButton =
                exitResolver.resolve(R.string.hs_beacon_chat_end, exitResolver.config.endChat, "End chat")
            btnExit.contentDescription = contentDescriptionExitButton
            // Ends the chat through the state machine, the same call that ChatResetEvent reaches
            // through handleResetUI.
            btnExit.setOnClickListener { stateMachine.endChat() }
            headerAvatars.setConfig(AgentsView.Config.AdaptiveMode.HEADER)

            title.applyTheme(getTheme())
            subtitle.applyTheme(getTheme())
            assignedAgentName.applyTheme(getTheme())
            toolbarHeader.setBackgroundColor(getTheme().headerColor)
            headerCollapsibleSection.setBackgroundColor(getTheme().headerColor)
            // SRC_IN keeps the drawable's shape but fills it with the header colour, so the curved
            // edge matches the toolbar and collapsible section backgrounds set above.
            headerCurvedSection.setColorFilter(
                getTheme().headerColor,
                PorterDuff.Mode.SRC_IN
            )

            val backIconColor = getTheme().iconColor
            val backIcon = ContextCompat.getDrawable(btnBack.context, R.drawable.hs_beacon_ic_back)
            // getDrawable can return null; the button then keeps whatever image it already had,
            // and the same holds for the exit icon below.
            if (backIcon != null) {
                tint(backIcon, backIconColor)
                btnBack.setImageDrawable(backIcon)
            }
            val exitIconColor = getTheme().iconColor
            val exitIcon = ContextCompat.getDrawable(btnExit.context, R.drawable.hs_beacon_ic_exit)
            if (exitIcon != null) {
                tint(exitIcon, exitIconColor)
                btnExit.setImageDrawable(exitIcon)
            }
        }

        val activity = context as? Activity
        // The host is attached before either path below can send ControllerAction.
        controller.attach(this)
        // With a non-Activity context, neither the callback is registered nor the immediate send
        // happens.
        activity?.addActivityCallback { sendDefaultEvent() }
        // Sends at once when KoinHelper reports the activity started, independently of the
        // callback registered above.
        if (activity != null && KoinHelper.isStarted(activity)) {
            sendDefaultEvent()
        }
    }

    fun sendDefaultEvent() {
        controller.send(ControllerAction)
    }

    /**
     * Each branch picks a transition from the current header state; states not listed yield null,
     * which is still passed to transitionTo. Any event type not matched here is ignored.
     */
    override fun handleEvent(event: ChatControllerEvent) {
        when (event) {
            is ChatReloadEvent -> {
                Objects.toString(stateMachine.currentState)
                LoggerHolder.logger.debug()
                // Example: a reload while the header is NO_AGENTS_COLLAPSED yields
                // CollapsedAgentsTransition.collapsed, passed with false.
                val newTransition: ChatStateAction? = when (stateMachine.currentState) {
                    ChatHeaderState.ENTRY_POINT -> InitialToAgentsExpandedTransition.INITIAL_TO_AGENTS_EXPANDED
                    ChatHeaderState.NO_AGENTS_EXPANDED -> InitialToNoAgentsExpandedTransition.INITIAL_TO_NO_AGENTS_EXPANDED
                    ChatHeaderState.NO_AGENTS_COLLAPSED -> CollapsedAgentsTransition.collapsed
                    ChatHeaderState.AGENTS_COLLAPSED -> CollapseAgentsTransition.COLLAPSE_AGENTS
                    ChatHeaderState.AGENTS_EXPANDED -> NoAgentsToAgentsTransition.NO_AGENTS_TO_AGENTS
                    else -> null
                }

                stateMachine.transitionTo(newTransition, false)
            }

            is AssignedAgentClickedEvent -> {
                Objects.toString(stateMachine.currentState)
                LoggerHolder.logger.debug()
                // Matching on ordinal ties this branch to the enum's declaration order, so
                // reordering the ChatHeaderState constants changes which case runs.
                val hasAgents = event.hasAgents
                // header states at enum positions 7 and 8
                val newTransition: ChatStateAction? = when (stateMachine.currentState.ordinal) {
                    // Example: ordinal 8 with hasAgents true gives COLLAPSE_AGENTS, and with
                    // hasAgents false gives CollapsedAgentsTransition.collapsed.
                    8 -> if (hasAgents) CollapseAgentsTransition.COLLAPSE_AGENTS else CollapsedAgentsTransition.collapsed
                    7 -> if (hasAgents) NoAgentsToAgentsTransition.NO_AGENTS_TO_AGENTS else InitialToNoAgentsExpandedTransition.INITIAL_TO_NO_AGENTS_EXPANDED
                    else -> null
                }

                // Only the assigned-agent click passes fromEnd = true; every other event
                // passes false.
                stateMachine.transitionTo(newTransition, true)
            }

            is ChatStateChangeEvent -> {
                Objects.toString(stateMachine.currentState)
                LoggerHolder.logger.debug()
                val newTransition: ChatStateAction? = when (stateMachine.currentState) {
                    ChatHeaderState.ENTRY_POINT -> AgentAssignedCollapsedTransition.instance
                    ChatHeaderState.NO_AGENTS_EXPANDED -> NoAgentsToAssignedAgentTransition.NO_AGENTS_TO_ASSIGNED_AGENT
                    // NO_AGENTS_COLLAPSED and CHAT_ENDED share one transition, so a state change
                    // after the chat ended is handled like one from the collapsed no-agents
                    // header.
                    ChatHeaderState.NO_AGENTS_COLLAPSED,
                    ChatHeaderState.CHAT_ENDED -> NoAgentsCollapsedToAgentAssignedCollapsedTransition.NO_AGENTS_COLLAPSED_TO_AGENT_ASSIGNED_COLLAPSED
                    else -> null
                }

                stateMachine.transitionTo(newTransition, false)
            }

            is ChatEndRequestEvent -> {
                Objects.toString(stateMachine.currentState)
                LoggerHolder.logger.debug()
                // Only ENTRY_POINT and AGENTS_COLLAPSED have a transition for an end request;
                // every other state passes null.
                val newTransition: ChatStateAction? = when (stateMachine.currentState) {
                    ChatHeaderState.ENTRY_POINT -> StartToAgentAssignedCollapsedTransition.START_TO_AGENT_ASSIGNED_COLLAPSED
                    ChatHeaderState.AGENTS_COLLAPSED -> AgentsToAssignedTransition.instance
                    else -> null
                }

                stateMachine.transitionTo(newTransition, false)
            }

            is ChatResetEvent -> handleResetUI()

            is ChatRefreshEvent -> handleRefreshUI()
        }
    }

    /**
     * Unlike the other branches, the transition is chosen by ChatStateMachine.transitionFor rather
     * than by a when over states here.
     */
    private fun handleRefreshUI() {
        Objects.toString(stateMachine.currentState)
        LoggerHolder.logger.debug()

        val currentState = stateMachine.currentState
        val newState: ChatStateAction? = ChatStateMachine.transitionFor(currentState)

        stateMachine.transitionTo(newState, false)
    }

    /**
     * A reset ends the chat instead of choosing a transition.
     */
    private fun handleResetUI() {
        stateMachine.endChat()
    }

    override fun restoreState(state: HeaderSavedState) {
        val title = state.title
        val titleEmpty = title.isEmpty()
        val agents = state.agents
        val assignedAgent = state.assignedAgent

        // With an empty title and neither agents nor an assigned agent saved, there is nothing to
        // restore.
        if (titleEmpty && agents == null && assignedAgent == null) {
            LoggerHolder.logger.debug()
            return
        }

        // Reached when the title is non-empty or agents or assignedAgent is present; for example,
        // an empty title with saved agents still continues.
        val chatState = state.chatState
        val subtitle = state.subtitle

        // Inside this block the local title and subtitle shadow the binding's views of the same
        // names, so the views are reached through this.
        with(binding) {
            // saved header states by enum position
            when (chatState.ordinal) {
                // Ordinals 1 and 2 restore title and subtitle and render avatars only when agents
                // is non-null; any ordinal not listed leaves every view unchanged.
                1, 2 -> {
                    this.title.text = title
                    this.subtitle.text = subtitle
                    agents?.let { headerAvatars.renderAgents(it) }
                }

                3 -> {
                    // The name falls back to an empty string when no agent was saved, and the
                    // avatar view is left untouched in that case.
                    assignedAgentName.text = assignedAgent?.displayName.orEmpty()
                    assignedAgent?.let { agent ->
                        this.assignedAgent.renderAvatarOrInitials(
                            agent.getInitialsOrDefault(),
                            agent.photo
                        )
                    }
                }

                // Only the title is restored; the subtitle and avatars keep their current content.
                4 -> this.title.text = title
            }
        }
    }
}

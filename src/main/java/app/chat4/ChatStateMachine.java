/*
 * Drives the chat header's MotionLayout between ChatHeaderState values, tracking the state it
 * believes is shown and the action it last installed. transitionTo is the main entry: it filters
 * actions by the lazy landscape flag and installs the action through applyTransition. It then
 * animates toward the start or end state when that differs from currentState. applyTransition and
 * updateState keep currentState in step with the layout, and endChat jumps straight to CHAT_ENDED.
 * A StateListener built in the constructor receives this machine.
 */
package app.chat4;

import android.app.Activity;
import android.content.res.Configuration;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.motion.widget.MotionScene;

import kotlin.NoWhenBranchMatchedException;
import logging.Logger2;
import logging.LoggerHolder;
import app.transition.ChatStateAction;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ChatStateMachine {
    public final Lazy<Boolean> animateTransitions;
    /**
     * After construction this changes only through updateState.
     */
    public ChatHeaderState currentState;
    /**
     * Last installed action; applyTransition compares against it with equals to skip repeats, and
     * endChat overwrites it.
     */
    public ChatStateAction currentTransition;
    public final MotionLayout motionLayout;

    public ChatStateMachine(MotionLayout motionLayout) {
        this.motionLayout = motionLayout;
        // Starts from whatever state id the layout already shows, mapped through
        // ChatHeaderStateCompanion.fromId.
        this.currentState = ChatHeaderStateCompanion.fromId(motionLayout.getCurrentState());
        // Counts as already installed, so until another action replaces it, applyTransition with
        // noAgentsExpanded returns without touching the layout.
        this.currentTransition = NoAgentsTransition.noAgentsExpanded;
        // Set in landscape, where the header stays collapsed: only the animated (collapsing) actions run.
        this.animateTransitions = LazyKt.lazy(() -> motionLayout.getContext() instanceof Activity
                && ((Activity) motionLayout.getContext()).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        // Created after every field is assigned, so the listener receives a fully set up machine.
        StateListener stateListener = new StateListener(this, 0);
        motionLayout.addTransitionListener(stateListener);
    }

    /**
     * Maps an expanded header state to its collapse transition, and ENTRY_POINT shares the
     * no-agents one; every other state yields null, which transitionTo ignores.
     */
    public static ChatHeaderTransition transitionFor(ChatHeaderState chatHeaderState) {
        switch (chatHeaderState) {
            case ENTRY_POINT:
            case NO_AGENTS_EXPANDED:
                return CollapseNoAgentsTransition.COLLAPSE_NO_AGENTS;
            case AGENTS_EXPANDED:
                return CollapseAgentsTransition.COLLAPSE_AGENTS;
            case ASSIGNED_AGENT_EXPANDED:
                return CollapseAgentAssignedTransition.COLLAPSE_AGENT_ASSIGNED;
            default:
                return null;
        }
    }

    /**
     * Installs an action on the layout and snaps it to one end. Progress of exactly 0 keeps the
     * layout at its start state; any other value, e.g. 0.5, sets progress to 1 and uses the end
     * state. Either way currentState follows the chosen end.
     */
    public final void applyTransition(ChatStateAction chatStateAction, float progress) {
        // Re-applying the installed action returns before touching the layout, so its progress and
        // currentState stay as they are.
        if (Intrinsics.areEqual(this.currentTransition, chatStateAction)) {
            Objects.toString(chatStateAction);
            LoggerHolder.logger.getClass();
            Logger2.debug(new Object[0]);
            return;
        }
        Objects.toString(chatStateAction);
        LoggerHolder.logger.getClass();
        Logger2.debug(new Object[0]);
        // Stored before the layout is changed; an action of neither subclass is stored but leaves
        // the layout untouched.
        this.currentTransition = chatStateAction;
        if (chatStateAction instanceof ChatHeaderTransition) {
            this.motionLayout.setTransition(((ChatHeaderTransition) chatStateAction).transitionId);
        } else if (chatStateAction instanceof MotionTransition) {
            MotionTransition motionTransition = (MotionTransition) chatStateAction;
            this.motionLayout.setTransition(motionTransition.startStateId, motionTransition.endStateId);
            // Instant transitions run in 10 ms; the MotionTransition constructor always sets
            // isInstant, so every one of them gets this duration.
            if (motionTransition.isInstant) {
                this.motionLayout.setTransitionDuration(10);
            }
        }
        int startState;
        // Exact float comparison: only a literal 0 selects the start state.
        if (progress == 0.0f) {
            startState = this.motionLayout.getStartState();
        } else {
            this.motionLayout.setProgress(1.0f);
            startState = this.motionLayout.getEndState();
        }
        updateState(ChatHeaderStateCompanion.fromId(startState));
    }

    /**
     * Logs only on an actual change but always assigns, so repeated calls just reassign the same
     * value.
     */
    public final void updateState(ChatHeaderState chatHeaderState) {
        if (this.currentState != chatHeaderState) {
            Objects.toString(chatHeaderState);
            LoggerHolder.logger.getClass();
            Logger2.debug(new Object[0]);
        }
        this.currentState = chatHeaderState;
    }

    /**
     * Jumps to CHAT_ENDED: the machine's own fields are set first, then the layout moves there and
     * refreshes that state with its own constraint set.
     */
    public final void endChat() {
        Objects.toString(this.currentState);
        LoggerHolder.logger.getClass();
        Logger2.info(new Object[0]);
        // With chatEnded installed, a later applyTransition(chatEnded, ...) is skipped as a
        // repeat.
        this.currentTransition = ChatEndedTransition.chatEnded;
        ChatHeaderState chatHeaderState = ChatHeaderState.CHAT_ENDED;
        updateState(chatHeaderState);
        this.motionLayout.transitionToState(chatHeaderState.getId());
        this.motionLayout.updateState(chatHeaderState.getId(), this.motionLayout.getConstraintSet(chatHeaderState.getId()));
    }

    /**
     * fromEnd plays the action backwards: applyTransition first parks the layout at its end, and
     * the target becomes the start state. Example: a forward CollapsedAgentsTransition, when not
     * already installed, leaves currentState at AGENTS_COLLAPSED, targets NO_AGENTS_COLLAPSED and
     * calls transitionToEnd.
     */
    public final void transitionTo(ChatStateAction chatStateAction, boolean fromEnd) {
        if (chatStateAction == null) {
            return;
        }
        chatStateAction.toString();
        LoggerHolder.logger.getClass();
        Logger2.debug(new Object[0]);
        // Non-animated actions are skipped while the lazily read flag is set
        if (this.animateTransitions.getValue() && !chatStateAction.isAnimated()) {
            Logger2.debug();
            return;
        }
        applyTransition(chatStateAction, fromEnd ? 1.0f : 0.0f);
        int stateId;
        // For header transitions the target id comes from the scene's constraint sets; for motion
        // transitions it comes from the stored ids.
        if (chatStateAction instanceof ChatHeaderTransition) {
            MotionScene.Transition transition = this.motionLayout.getTransition(((ChatHeaderTransition) chatStateAction).transitionId);
            stateId = fromEnd ? transition.getStartConstraintSetId() : transition.getEndConstraintSetId();
        } else if (!(chatStateAction instanceof MotionTransition)) {
            // Reached only for other action types, after applyTransition has already stored them.
            throw new NoWhenBranchMatchedException();
        } else {
            MotionTransition motionTransition = (MotionTransition) chatStateAction;
            stateId = fromEnd ? motionTransition.startStateId : motionTransition.endStateId;
        }
        // Equal ids mean there is nothing to animate, as with chatEnded, whose start and end
        // match.
        if (stateId != this.currentState.getId()) {
            ChatHeaderState targetState = ChatHeaderStateCompanion.fromId(stateId);
            chatStateAction.toString();
            Objects.toString(targetState);
            Logger2.debug();
            // The state is recorded before the animation starts, not when it finishes.
            updateState(ChatHeaderStateCompanion.fromId(stateId));
            if (fromEnd) {
                this.motionLayout.transitionToStart();
                return;
            } else {
                this.motionLayout.transitionToEnd();
                return;
            }
        }
        chatStateAction.toString();
        Logger2.debug();
    }
}

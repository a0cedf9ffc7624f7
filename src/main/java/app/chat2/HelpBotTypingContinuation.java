/*
 * Continuation object for TypingEventController.setHelpBotTyping that holds the controller, a
 * public self field, the resumed value and the label.
 */
package app.chat2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HelpBotTypingContinuation extends ContinuationImpl {

    public TypingEventController self;

    public Object result;

    public int label;

    public final TypingEventController controller;

    public HelpBotTypingContinuation(TypingEventController typingEventController, Continuation continuation) {
        super(continuation);
        this.controller = typingEventController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Calls setHelpBotTyping again with false and this object, and returns its result as is.
        return this.controller.setHelpBotTyping(false, this);
    }
}

/*
 * Coroutine exception handler whose index chooses which view model type the target is cast to.
 * Every branch calls Logger2.error with an empty array and then sets ErrorState(exception) on the
 * target. Index 0 casts to ArticleDetailsViewModel, 1 to ConversationViewModel, 3 to HomeViewModel
 * and 4 to ContactFormViewModel. Indexes 2 and 5 use plain BaseViewModel, and any other index
 * casts to ReplyViewModel. A target that does not match its index throws ClassCastException inside
 * the handler.
 */
package app.article;

import app.beacon.message.ContactFormViewModel;
import app.conversation3.ConversationViewModel;
import app.home.HomeViewModel;
import logging.Logger2;
import logging.LoggerHolder;
import app.reply.ReplyViewModel;
import app.viewmodel.BaseViewModel;
import app.viewmodel.ErrorState;

import java.util.Objects;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ErrorLogHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final BaseViewModel target;
    public final int index;
    public ErrorLogHandler(BaseViewModel target, int index) {
        // Registering under CoroutineExceptionHandler.Key is what lets the coroutine context find
        // this element as its exception handler.
        super(CoroutineExceptionHandler.Key);
        this.index = index;
        this.target = target;
    }
    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        // The index must match the target's runtime class, since the cast happens only when an
        // exception arrives.
        switch (this.index) {
            case 0:
                Logger2 logger = LoggerHolder.logger;
                Object[] arrayOfObject = new Object[0];
                Objects.toString(exception);
                logger.getClass();
                Logger2.error(arrayOfObject);
                ((ArticleDetailsViewModel) this.target).setState(new ErrorState(exception));
                break;
            case 1:
                Logger2 logger2 = LoggerHolder.logger;
                Object[] arrayOfObject2 = new Object[0];
                Objects.toString(exception);
                logger2.getClass();
                Logger2.error(arrayOfObject2);
                ((ConversationViewModel) this.target).setState(new ErrorState(exception));
                break;
            case 2:
                Logger2 logger3 = LoggerHolder.logger;
                Object[] arrayOfObject3 = new Object[0];
                Objects.toString(exception);
                logger3.getClass();
                Logger2.error(arrayOfObject3);
                ((BaseViewModel) this.target).setState(new ErrorState(exception));
                break;
            case 3:
                Logger2 logger4 = LoggerHolder.logger;
                Object[] arrayOfObject4 = new Object[0];
                Objects.toString(exception);
                logger4.getClass();
                Logger2.error(arrayOfObject4);
                ((HomeViewModel) this.target).setState(new ErrorState(exception));
                break;
            case 4:
                Logger2 logger5 = LoggerHolder.logger;
                Object[] arrayOfObject5 = new Object[0];
                Objects.toString(exception);
                logger5.getClass();
                Logger2.error(arrayOfObject5);
                ((ContactFormViewModel) this.target).setState(new ErrorState(exception));
                break;
            case 5:
                Logger2 logger6 = LoggerHolder.logger;
                Object[] arrayOfObject6 = new Object[0];
                Objects.toString(exception);
                logger6.getClass();
                Logger2.error(arrayOfObject6);
                ((BaseViewModel) this.target).setState(new ErrorState(exception));
                break;
            // Covers every index outside 0 to 5, including negative ones.
            default:
                Logger2 logger7 = LoggerHolder.logger;
                Object[] arrayOfObject7 = new Object[0];
                Objects.toString(exception);
                logger7.getClass();
                Logger2.error(arrayOfObject7);
                ((ReplyViewModel) this.target).setState(new ErrorState(exception));
                break;
        }
    }
}

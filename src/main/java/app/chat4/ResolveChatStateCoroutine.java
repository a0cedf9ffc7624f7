/*
 * Coroutine body that reads the view model's current events, asks its chat states for the limit
 * state and sends exactly one matching event back to the view model. The body makes no suspending
 * call, so a single invokeSuspend call does all the work and returns Unit.
 */
package app.chat4;

import app.chat2.ChatLimitState;
import app.reflect.KoinHelper;
import kotlin.Unit;

public final class ResolveChatStateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final ChatViewModel viewModel;

   public ResolveChatStateCoroutine(ChatViewModel viewModel, kotlin.coroutines.Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
      return new ResolveChatStateCoroutine(this.viewModel, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Builds a fresh instance tied to the given continuation, then runs it with Unit. The scope
      // argument is not kept.
      return ((ResolveChatStateCoroutine)this.create(scope, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the coroutine was resumed with a failure, before any state is read.
      kotlin.ResultKt.throwOnFailure($result);
      ChatViewModel model = this.viewModel;
      // Uses the events of the state that is current when the body runs, not when it was launched.
      ChatLimitState state = model.getChatStates().getLimitState(model.getCurrentState().events);
      BaseChatState event;
      // BELOW_LIMIT maps to a rating request and LIMIT_REACHED to agents loaded. Any other result throws
      // instead of sending.
      if (kotlin.jvm.internal.Intrinsics.areEqual(state, ChatLimitState.BELOW_LIMIT)) {
         event = ChatRatingRequested.INSTANCE;
      } else {
         if (!kotlin.jvm.internal.Intrinsics.areEqual(state, ChatLimitState.LIMIT_REACHED)) {
            throw new kotlin.NoWhenBranchMatchedException();
         }

         event = ChatAgentsLoaded.INSTANCE;
      }

      model.sendEvent(event);
      return Unit.INSTANCE;
   }
}

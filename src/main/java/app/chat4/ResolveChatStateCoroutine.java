package app.chat4;

import app.chat2.ChatLimitState;
import app.reflect.KoinHelper;
import kotlin.Unit;

public final class ResolveChatStateCoroutine extends G8.i_2 implements N8.n_2 {
   public final ChatViewModel viewModel;

   public ResolveChatStateCoroutine(ChatViewModel viewModel, E8.f_2 continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final E8.f_2 create(Object value, E8.f_2 continuation) {
      // Returns a fresh instance for each run, bound to the same view model.
      return new ResolveChatStateCoroutine(this.viewModel, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((ResolveChatStateCoroutine)this.create(scope, (E8.f_2)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      F8.a_2 suspended = F8.a_2.COROUTINE_SUSPENDED;
      y7.e_2.Y($result);
      ChatViewModel model = this.viewModel;
      // Resolves the limit state from the events currently held in the view state.
      ChatLimitState state = model.pollingUpdates.getLimitState(((ChatViewState)model.currentState()).events);
      BaseChatState event;
      // BELOW_LIMIT maps to a rating request and LIMIT_REACHED to agents loaded. Any other result throws
      // instead of sending.
      if (j6.g_2.e(state, ChatLimitState.BELOW_LIMIT)) {
         event = (BaseChatState)ChatRatingRequested.INSTANCE;
      } else {
         if (!j6.g_2.e(state, ChatLimitState.LIMIT_REACHED)) {
            throw new B9.J_2(0, 0);
         }

         event = (BaseChatState)ChatAgentsLoaded.INSTANCE;
      }

      model.send(event);
      return Unit.INSTANCE;
   }
}

package app.beacon.message

import com.melvinia.beacon.internal.presentation.ui.conversations.ConversationsActivity
import com.melvinia.beacon.internal.presentation.ui.message.SendMessageActivity
import org.koin.core.parameter.ParametersHolder

class MessageActionHandler(private val activity: SendMessageActivity, private val kind: Int): () -> Any {
  /**
   * Kinds 0 to 9 run an action and yield Unit; other kinds yield parameters whose flag is false
   * when the extra is absent or not a Boolean.
   */
  override fun invoke(): Any = when(kind) {
    // Kinds outside the action range build the parameters carrying the home-is-back-stack flag
    !in 0..9 -> ParametersHolder(arrayListOf<Any?>(activity.intent?.extras?.get("EXTRA_HOME_IS_BACK_STACK") as? Boolean ?: false))
    else -> {
      runAction()
      Unit
    }
  }

  private fun runAction() {
    when(kind) {
      8 -> activity.F().dispatch(ArticleNotFoundState)
      7 -> activity.F().dispatch(ArticleLoadedState(activity.I().form.formFieldValues()))
      6 -> activity.F().dispatch(ArticleErrorState)
      5 -> activity.F().dispatch(MessageChanged(activity.I().form.formFieldValues().message))
      4 -> activity.F().dispatch(PhoneChanged(activity.I().form.formFieldValues().phone))
      3 -> activity.F().dispatch(EmailChanged(activity.I().form.formFieldValues().email))
      2 -> activity.F().dispatch(NameChanged(activity.I().form.formFieldValues().name))
      1 -> activity.F().dispatch(ArticleLoadingState)
      0 -> activity.F().dispatch(ArticleLoadedState(activity.I().form.formFieldValues()))
      else -> {
        ConversationsActivity.a0.d(activity)
        activity.finish()
      }
    }
  }
}

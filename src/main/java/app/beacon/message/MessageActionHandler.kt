/*
 * Maps a kind number to one action of SendMessageActivity. Kinds 0 to 9 run an action and return
 * Unit, while other kinds build Koin parameters. Most actions dispatch an event to F() and read
 * the current field values from I().form.
 */
package app.beacon.message

import app.launch.ConversationsLauncherHelper
import com.melvinia.beacon.internal.presentation.ui.message.SendMessageActivity
import org.koin.core.parameter.ParametersHolder

class MessageActionHandler(private val activity: SendMessageActivity, private val kind: Int): () -> Any {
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
      8 -> activity.F().dispatch(CloseRequested)
      // Kind 7 sends all field values together, while kinds 2 to 5 each send a single field.
      7 -> activity.F().dispatch(FormFieldValuesChanged(activity.I().form.formFieldValues()))
      6 -> activity.F().dispatch(FormReloadRequested)
      5 -> activity.F().dispatch(MessageChanged(activity.I().form.formFieldValues().message))
      4 -> activity.F().dispatch(SubjectChanged(activity.I().form.formFieldValues().subject))
      3 -> activity.F().dispatch(EmailChanged(activity.I().form.formFieldValues().email))
      2 -> activity.F().dispatch(NameChanged(activity.I().form.formFieldValues().name))
      1 -> activity.F().dispatch(AttachmentRequested)
      0 -> activity.F().dispatch(SendMessageRequested(activity.I().form.formFieldValues()))
      else -> {
        // Only kind 9 reaches this branch, because invoke calls runAction just for 0 to 9. It
        // opens conversations and then finishes this activity.
        activity.startActivity(ConversationsLauncherHelper.conversationsIntent(activity))
        activity.finish()
      }
    }
  }
}

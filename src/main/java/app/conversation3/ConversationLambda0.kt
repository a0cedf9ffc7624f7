/*
 * Wraps one of two no-argument actions for ConversationActivity, picked by type: building the
 * ConversationAdapter from the conversation id, D and three ConversationLambda2 callbacks (types
 * 0, 1 and 2), or calling J on the activity and returning Unit.
 */
package app.conversation3

import app.reflect.KoinHelper
import com.melvinia.beacon.internal.presentation.ui.conversation.ConversationActivity
import kotlin.Unit
import kotlin.jvm.internal.Lambda

class ConversationLambda0(private val activity : ConversationActivity, val type : Int) : Lambda<Any?>(0), Function0<Any?>
{
    override fun invoke(): Any?
    {
       // 0: creates the thread adapter, otherwise: calls back into the activity
       when (type)
       {
           0 ->
           {
               return ConversationAdapter(
                   KoinHelper.provideConversationId(activity),
                   ConversationLambda2(activity, 0),
                   ConversationLambda2(activity, 1),
                   activity.D(),
                   ConversationLambda2(activity, 2)
               )
           }
           else ->
           {
               activity.J()
               return Unit
           }
       }
    }
}

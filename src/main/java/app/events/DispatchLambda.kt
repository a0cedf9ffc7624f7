/*
 * A two-argument function whose integer kind selects one of four behaviours on the captured
 * target. Kinds 0 to 2 cast their arguments and send or dispatch an event, returning Unit. Any
 * other kind acts as one fold step over coroutine context elements: it counts elements matching
 * the target's holder and checks that the job is the expected one or a ChildScope descendant of
 * it.
 */
package app.events

import app.beacon.message.SetCustomFieldEvent
import app.conversation.OpenArticleDetailsLink
import app.coroutines.JobKey
import app.coroutines.ChildScope
import app.context.CoroutineElement
import app.context.ContextHolder
import app.functions.BinaryFunction
import app.list.ListChangeEvent
import app.webdialog.UrlSchemeChecker
import ca.k0_2
import com.melvinia.beacon.internal.core.model.CustomFieldValue
import com.melvinia.beacon.internal.domain.model.CustomField
import com.melvinia.beacon.internal.presentation.ui.article.ArticleActivity
import com.melvinia.beacon.internal.presentation.ui.message.SendMessageActivity
import kotlin.jvm.internal.Lambda

/**
 * The cast type of target depends on kind: List for 0, ArticleActivity for 1, SendMessageActivity
 * for 2, ContextHolder otherwise.
 */
class DispatchLambda(
    val target: Any,
    val kind: Int
) : Lambda<Any?>(2), BinaryFunction<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val p1String = p1 as String
                val i = p2 as Int
                val list = target as List<*>
                // The event carries the fixed value 20, the index from p2 and the captured list.
                UrlSchemeChecker.send(ListChangeEvent(20, i, list))
                return kotlin.Unit
            }
            1 -> {
                val p1String = p1 as String
                val map = p2 as Map<*, *>
                val activity = target as ArticleActivity
                activity.F().dispatch(OpenArticleDetailsLink(p1String, map))
                return kotlin.Unit
            }
            2 -> {
                val customField = p1 as CustomField
                val customFieldValue = p2 as CustomFieldValue
                val activity = target as SendMessageActivity
                val requestCode = SendMessageActivity.Z
                activity.F().dispatch(SetCustomFieldEvent(customField, customFieldValue))
                return kotlin.Unit
            }
            else -> {
                // p1 is the running count and p2 is the next element to check.
                val count = (p1 as Number).toInt()
                val context = p2 as CoroutineElement
                val key = context.key
                val holder = target as ContextHolder
                val contextElement = holder.elements.get(key)
                if (key === JobKey.key) {
                    val job = contextElement as k0_2?
                    val ctxJob = context as k0_2
                    // Walk up the hierarchy to find the job, or the first non-ChildScope job
                    var current: k0_2? = ctxJob
                    // The walk stops at the expected job, at a job that is not a ChildScope, or at
                    // null. For example, a ChildScope whose parent is the expected job passes.
                    while (current != null) {
                         if (current === job) break
                         if (current is ChildScope) {
                             current = current.parent
                         } else {
                             break
                         }
                    }
                    if (current !== job) {
                        throw IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $current, expected child of $job.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                    }
                    // A null expected job passes only if the walk reached null, and the count is
                    // left unchanged.
                    if (job == null) return count
                    return count + 1
                }
                // Any other element must be the very instance held by target. On a mismatch, a
                // count of 3 becomes Int.MIN_VALUE; otherwise it becomes 4.
                if (context !== contextElement) return Int.MIN_VALUE
                return count + 1
            }
        }
    }
}

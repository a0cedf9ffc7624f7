/*
 * Packs one of three deferred actions into a no-argument function, chosen by kind, and casts the
 * untyped fields to what that case needs. Kind 0 swaps items and indices on a DispatchTarget and
 * restores them in reverse order through nested finally blocks. Kind 1 clears a transition's
 * pending state and then fails with an error. Any other kind starts the Android component named by
 * a ComponentType string from the given Activity.
 */
package app.dispatch3

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import app.component.ComponentType
import app.component.ForegroundServiceStarter
import support.Checks
import transitions.TransitionEffect

class ActivityLaunchLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val target = first as DispatchTarget
                val items = second as List<*>?
                Checks.verify(fourth)
                val previousItems = target.items
                try {
                    // The outer finally puts the previous items back even though the inner block
                    // throws, so the target ends with its original items.
                    target.items = items
                    val previousIndices = target.indices
                    target.indices = null
                    try {
                        // always ends in a NullPointerException
                        throw NullPointerException()
                    } finally {
                        // Indices are restored before items, which undoes the swaps in the reverse
                        // of the order they were made.
                        target.indices = previousIndices
                    }
                } finally {
                    target.items = previousItems
                }
            }
            1 -> {
                val effect = first as TransitionEffect
                // Cleared before the error is raised, so the effect no longer holds the transition
                // that failed to start.
                effect.pendingTransition = null
                val container = second as ViewGroup
                error("Unable to start transition $third for container $container.")
            }
            else -> {
                // valueOf throws IllegalArgumentException unless first is exactly the name of a
                // ComponentType constant.
                when (ComponentType.valueOf(first as String)) {
                    ComponentType.ACTIVITY -> (second as Activity).startActivity(third as Intent, fourth as Bundle?)
                    ComponentType.BROADCAST, ComponentType.CALLBACK -> (second as Activity).sendBroadcast(third as Intent)
                    // below API 26 a foreground service is started as a plain service
                    ComponentType.FOREGROUND_SERVICE -> if (Build.VERSION.SDK_INT >= 26) {
                        ForegroundServiceStarter.startForeground(second as Activity, third as Intent)
                    } else {
                        (second as Activity).startService(third as Intent)
                    }
                    ComponentType.SERVICE -> (second as Activity).startService(third as Intent)
                    else -> Unit
                }
            }
        }
    }
}

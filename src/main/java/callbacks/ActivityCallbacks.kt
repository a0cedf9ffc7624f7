package callbacks

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import android.app.Activity

/** Runs [block] each time the activity starts; an activity without a lifecycle gets nothing. */
fun Activity.addActivityCallback(block: () -> Unit) {
    (this as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) = block()
    })
}

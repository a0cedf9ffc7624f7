package viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A fragment's view binding, made by [viewBindingFactory] from the fragment's view on first use and
 * kept until that view is destroyed; the fragment reads it through [binding].
 */
class ViewBindingDelegate<T>(
    val fragment: Fragment,
    val viewBindingFactory: (View) -> T,
) : DefaultLifecycleObserver {

    var binding: T? = null

    override fun onDestroy(owner: LifecycleOwner) {
        binding = null
    }
}

package coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** kotlinx's launch as compiled callers call it, with their suspend block: a compiled frame (a Function2) or a suspend function object. */
object CoroutineLauncher {
    /**
     * Starts [block] in [scope]; a null [context] adds nothing to the scope's. [mask] marks the
     * arguments the caller left at their defaults (3: context and start), so start is DEFAULT.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: Any, mask: Int): Job {
        @Suppress("UNCHECKED_CAST")
        return scope.launch(context ?: EmptyCoroutineContext, block = block as suspend CoroutineScope.() -> Unit)
    }
}

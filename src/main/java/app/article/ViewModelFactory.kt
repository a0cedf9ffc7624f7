/*
 * Resolves a view model through Koin's resolveViewModel for an activity. It uses the activity's
 * view model store, default creation extras and Koin scope, together with the qualifier and
 * parameters given at construction. invoke only delegates to createViewModel, so the factory can
 * be passed wherever a ViewModel supplier is expected.
 */
package app.article

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import app.chat4.ChatViewModel
import app.conversation3.ConversationViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Only kind 1 resolves ChatViewModel; any other kind, including 0 or a negative value, resolves
 * ConversationViewModel.
 */
class ViewModelFactory(
        val owner: AppCompatActivity,
        val qualifier: Qualifier,
        val parameters: ParametersDefinition,
        val kind: Int) : Function0<ViewModel> {
    override fun invoke(): ViewModel = createViewModel()

    @OptIn(KoinInternalApi::class)
    fun createViewModel(): ViewModel {
        // Store, extras and scope are read from owner on every call, not at construction, so each
        // call uses the activity's current values.
        val viewModelStore = owner.viewModelStore
        val extras = owner.defaultViewModelCreationExtras
        val scope = owner.getKoinScope()
        return when (kind) {
            1 -> resolveViewModel(
                vmClass = ChatViewModel::class,
                viewModelStore = viewModelStore,
                extras = extras,
                qualifier = qualifier,
                scope = scope,
                parameters = parameters
            )
            else -> resolveViewModel(
                vmClass = ConversationViewModel::class,
                viewModelStore = viewModelStore,
                extras = extras,
                qualifier = qualifier,
                scope = scope,
                parameters = parameters
            )
        }
    }
}

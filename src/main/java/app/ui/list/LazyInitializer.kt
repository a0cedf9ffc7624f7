package app.ui.list

import attachments.StringResolver
import attachments.ThemeStyle
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.Qualifier

/**
 * The lazy Koin lookups of the help-desk adapters, holders and dialogs, chosen by [kind]:
 * 0, 1 and 22 give the ThemeStyle, the others (21, 23 to 27) the StringResolver.
 */
class LazyInitializer(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0, 1, 22 -> component.getKoin().get<ThemeStyle>(qualifier)
        else -> component.getKoin().get<StringResolver>(qualifier)
    }
}

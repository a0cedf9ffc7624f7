package attachments

import android.content.ComponentCallbacks
import analytics.AnalyticsTracker
import org.koin.android.ext.android.getKoin

/**
 * Looks up a dependency in owner's Koin container on every call: kind 0 gives ThemeStyle, 2 gives
 * AnalyticsTracker, and 1, 3 or any other value gives StringResolver.
 */
class ServiceLocatorLambda(private val owner: ComponentCallbacks, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> owner.getKoin().get<ThemeStyle>()
            1 -> owner.getKoin().get<StringResolver>()
            2 -> owner.getKoin().get<AnalyticsTracker>()
            3 -> owner.getKoin().get<StringResolver>()
            else -> owner.getKoin().get<StringResolver>()
        }
    }
}

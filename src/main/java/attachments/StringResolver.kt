package attachments

import android.content.Context
import androidx.annotation.StringRes
import com.melvinia.beacon.internal.core.model.BeaconLabelsApi
import config.BeaconConfig

/**
 * The texts of the help-desk screens. A text the help desk owner set in the beacon config (its
 * labels) replaces the SDK's own string resource, unless the app changed or translated that
 * resource: then the app's text stays.
 */
class StringResolver(
    @JvmField val context: Context,
    private val beaconConfig: BeaconConfig,
) {
    /** The config's labels as they stand now: a config fetched later shows at once. */
    val config: BeaconLabelsApi
        get() = beaconConfig.configWithOverrides.labels

    /**
     * [default] is the SDK's own text of [resId]; the resource still holds it unless the app
     * overrode or translated it.
     */
    fun resolve(@StringRes resId: Int, override: String?, default: String): String {
        val text = context.getString(resId)
        return if (text == default && !override.isNullOrBlank()) override else text
    }

    /** The owner's text, or else [default] (a filled-in form of the resource's template). */
    fun getOrDefault(@StringRes resId: Int, override: String?, default: String): String = if (override.isNullOrBlank()) default else override
}

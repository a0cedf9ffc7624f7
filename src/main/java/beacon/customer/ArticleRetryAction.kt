package beacon.customer

import app.home.HomeState
import app.home.HomeTab
import app.storage.BeaconPreferences
import app.storage.MoshiFactory
import com.melvinia.beacon.model.BeaconConfigOverrides
import com.melvinia.beacon.model.BeaconUser
import com.melvinia.beacon.model.FocusMode
import data.DataSource

/**
 * The help-desk session that the app drives through its plugin: the beacon's settings and config,
 * the customer, where the home screen opens, and a reset that forgets the customer.
 */
class ArticleRetryAction(
    private val preferences: BeaconPreferences,
    private val configLoader: ConfigLoader,
    private val customerIdentifier: CustomerIdentifier,
) {
    /** Where the home screen opens once the customer is known; set by identify and applyFocus. */
    var home: HomeState? = null

    /**
     * Keeps the beacon id and the app's overrides (each when given), then loads the config: the
     * kept one when [fromCache] and valid, else the server's.
     */
    suspend fun loadSettings(beaconId: String?, fromCache: Boolean, overrides: BeaconConfigOverrides?): ChatItemHolder {
        if (beaconId != null) {
            preferences.setBeaconId(beaconId)
        }
        if (overrides != null) {
            preferences.setConfigOverrides(overrides)
        }
        return configLoader.load(if (fromCache) DataSource.CACHE else DataSource.DEFAULT)
    }

    /**
     * Keeps the customer's details as given: a detail that the user doesn't give is no longer kept.
     * An invalid email is not kept (BeaconPreferences logs it).
     */
    suspend fun loadUser(user: BeaconUser?) {
        if (user == null) {
            return
        }
        preferences.setEmail(user.email)
        val details = mapOf(
            "com.melvinia.beacon.NAME" to user.name,
            "com.melvinia.beacon.COMPANY" to user.company,
            "com.melvinia.beacon.JOB_TITLE" to user.jobTitle,
            "com.melvinia.beacon.AVATAR" to user.avatar,
        )
        for ((key, value) in details) {
            // A null value removes the key.
            preferences.saveIdentifiedValue(key, value)
        }
        val attributes = MoshiFactory.adapterWithTypes(Map::class.java, String::class.java, String::class.java).toJson(user.attributes)
        preferences.saveIdentifiedValue("com.melvinia.beacon.USER_ATTRIBUTES", attributes)
    }

    /**
     * Identifies the kept customer on the server. [email], when given, replaces the kept one first;
     * [forceRefresh] asks again even when the customer was identified before; [home], when given,
     * is where the home screen opens afterwards.
     */
    suspend fun identify(email: String?, home: HomeState?, forceRefresh: Boolean): IdentificationResult {
        if (email != null) {
            preferences.setEmail(email)
        }
        if (forceRefresh) {
            preferences.preferences.edit().putBoolean("com.melvinia.beacon.SHOULD_IDENTIFY_CUSTOMER", true).apply()
        }
        if (home != null) {
            this.home = home
        }
        return customerIdentifier.identifyCustomer()
    }

    /**
     * Decides where the home screen opens. Its tabs are [items] when given, else the docs answers
     * when [visible] and docs are on, and asking the team when messaging is on. ASK_FIRST opens on
     * asking, any other focus on the answers, when the tab is there. [beaconId], when given, is
     * kept as the beacon's id.
     */
    suspend fun applyFocus(beaconId: String?, focusMode: FocusMode?, home: HomeState?, visible: Boolean, items: List<HomeTab>?): HomeState {
        if (beaconId != null) {
            preferences.setBeaconId(beaconId)
        }
        val config = preferences.configWithOverrides
        val tabs = items ?: listOfNotNull(
            HomeTab.ANSWER.takeIf { visible && config.docsEnabled },
            HomeTab.ASK.takeIf { config.messagingEnabled },
        )
        val focus = focusMode ?: home?.focusMode ?: FocusMode.NEUTRAL
        val tab = if (HomeTab.ANSWER !in tabs || (focus == FocusMode.ASK_FIRST && HomeTab.ASK in tabs)) HomeTab.ASK else HomeTab.ANSWER
        return HomeState(tab, focus, tabs).also { this.home = it }
    }

    /** Forgets the customer and where the home screen opened. */
    suspend fun clear() {
        preferences.clearUser()
        home = null
    }
}

package app.session

import app.storage.BeaconPreferences

/** The help-desk session as the home screen checks it after loading the config. */
class ChatState2(private val preferences: BeaconPreferences) {

    /** A reset is required while no valid beacon config is kept: the app has to set the SDK up again. */
    fun isResetRequired(): Boolean = !preferences.configWithOverrides.isValid()
}

/*
 * Decides whether the beacon customer still has to be identified and, when so, sends the stored
 * profile to the remote API. The stored email is checked first, then a stored boolean flag. Only
 * when both pass is a BeaconUser built from preference values and sent. The server's answer is
 * written back into that same flag, so a later call skips the request once the customer exists.
 */
package beacon.customer

import app.mock.BeaconRemoteApi
import app.storage.BeaconPreferences
import app.storage.MoshiFactory
import com.melvinia.beacon.internal.domain.model.CustomerStatus
import com.melvinia.beacon.model.BeaconUser
import config.BeaconConfig
import logging.LoggerHolder
import com.melvinia.beacon.internal.data.extensions.getStringOrEmpty

class CustomerIdentifier(
    val storage: BeaconConfig,
    val client: BeaconRemoteApi,
) {

    suspend fun identifyCustomer(): IdentificationResult {
        // storage must be a BeaconPreferences; any other BeaconConfig throws ClassCastException
        // here.
        val datastore = storage as BeaconPreferences
        // With no stored email nothing is sent, and the result reports identification as still
        // needed.
        if (!datastore.hasEmail()) {
            return IdentificationResult.NEEDED
        }

        // The flag defaults to false, so a missing key counts as nothing left to do.
        if (!datastore.preferences.getBoolean("com.melvinia.beacon.SHOULD_IDENTIFY_CUSTOMER", false)) {
            return IdentificationResult.NOT_NEEDED
        }

        val email = datastore.preferences.getStringOrEmpty("com.melvinia.beacon.EMAIL")
        val name = datastore.getName()
        val preferences = datastore.preferences
        val company = preferences.getString("com.melvinia.beacon.COMPANY", null)
        val role = preferences.getString("com.melvinia.beacon.JOB_TITLE", null)
        val avatar = preferences.getString("com.melvinia.beacon.AVATAR", null)
        val attributesJson = preferences.getStringOrEmpty("com.melvinia.beacon.USER_ATTRIBUTES")

        // Blank attributes skip parsing, and a JSON null also falls back to an empty map.
        val attributes = if (attributesJson.isBlank()) {
            emptyMap()
        } else {
            MoshiFactory.adapterWithTypes(Map::class.java, String::class.java, String::class.java)
                .fromJson(attributesJson) as Map<String, String>? ?: emptyMap()
        }

        val user = BeaconUser(email, name, company, role, avatar, attributes.toMutableMap())
        return try {
            val response: CustomerStatus = client.identify(user)
            val customerExists = response.customerExists()
            // The flag is stored as the inverse of customerExists: a known customer stops later
            // requests, while an unknown one keeps the next call retrying.
            datastore.preferences.edit()
                .putBoolean("com.melvinia.beacon.SHOULD_IDENTIFY_CUSTOMER", !customerExists)
                .apply()
            if (customerExists) IdentificationResult.NOT_NEEDED else IdentificationResult.NEEDED
        } catch (e: RuntimeException) {
            LoggerHolder.logger.error()
            IdentificationResult.FAILED
        }
    }

    /** Runs as the beacon opens: identifies the customer on the server when that is still needed. */
    suspend fun open(): IdentificationResult = identifyCustomer()
}

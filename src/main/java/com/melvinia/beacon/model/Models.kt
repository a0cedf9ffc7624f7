package com.melvinia.beacon.model

/**
 * Contact-form values the app fills in ahead, or the customer's unsent draft.
 * [customFieldValues] maps a custom field id to its value; [attachments] holds file uris.
 */
data class PreFilledForm(
    val name: String = "",
    val subject: String = "",
    val message: String = "",
    val customFieldValues: Map<Int, String> = emptyMap(),
    val attachments: List<String> = emptyList(),
    val email: String = "",
)

val EMPTY_PREFILLED_FORM = PreFilledForm()

/** Settings the app sets over the server's config; null keeps the server's value. */
data class BeaconConfigOverrides(
    val docsEnabled: Boolean? = null,
    val messagingEnabled: Boolean? = null,
    val chatEnabled: Boolean? = null,
    val enablePreviousMessages: Boolean = true,
)

fun emptyBeaconConfigOverrides(): BeaconConfigOverrides = BeaconConfigOverrides()

/** The customer as the app identifies them. */
data class BeaconUser(
    val email: String,
    val name: String? = null,
    val company: String? = null,
    val jobTitle: String? = null,
    val avatar: String? = null,
    val attributes: MutableMap<String, String> = mutableMapOf(),
)

/** What the help desk puts first: neither, self-service (docs) or asking the team. */
enum class FocusMode { NEUTRAL, SELF_SERVICE, ASK_FIRST }

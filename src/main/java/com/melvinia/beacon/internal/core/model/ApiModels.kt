package com.melvinia.beacon.internal.core.model

import com.melvinia.beacon.model.BeaconConfigOverrides

/**
 * A beacon's settings as the config endpoint sends them: what the help desk offers (docs,
 * messaging, chat), how it looks and the texts it shows.
 */
data class BeaconConfigApi(
    val id: String,
    val name: String? = null,
    val companyName: String? = null,
    val display: BeaconDisplayApi = BeaconDisplayApi(),
    val docsEnabled: Boolean = false,
    val messagingEnabled: Boolean = false,
    val messaging: BeaconMessagingApi = BeaconMessagingApi(),
    val labels: BeaconLabelsApi = BeaconLabelsApi(),
) {
    /** A config is valid once it names a beacon; [invalidBeacon] names none. */
    fun isValid(): Boolean = id.isNotBlank()

    /** The app's settings win over the server's wherever the app set one. */
    fun withOverrides(overrides: BeaconConfigOverrides): BeaconConfigApi = copy(
        docsEnabled = overrides.docsEnabled ?: docsEnabled,
        messagingEnabled = overrides.messagingEnabled ?: messagingEnabled,
        messaging = messaging.copy(chatEnabled = overrides.chatEnabled ?: messaging.chatEnabled),
    )
}

data class BeaconDisplayApi(
    val color: String = "",
)

data class BeaconMessagingApi(
    val authType: BeaconAuthType = BeaconAuthType.basic,
    val chatEnabled: Boolean = false,
    val contactForm: ContactFormConfigApi = ContactFormConfigApi(),
    val chat: ChatConfigApi = ChatConfigApi(),
)

data class ContactFormConfigApi(
    val showName: Boolean = false,
    val showSubject: Boolean = false,
    val allowAttachments: Boolean = false,
    val customFieldsEnabled: Boolean = false,
)

data class ChatConfigApi(
    val ratingsEnabled: Boolean = false,
    val emailTranscriptEnabled: Boolean = false,
)

/** Texts the help desk owner set; null where the app's own string resource applies. */
data class BeaconLabelsApi(
    val endChat: String? = null,
    val beaconButtonChatMinimize: String? = null,
    val cantFindAnswer: String? = null,
    val getInTouch: String? = null,
    val received: String? = null,
    val waitingForAnAnswer: String? = null,
    val lastUpdated: String? = null,
    val justNow: String? = null,
    val docsArticleErrorText: String? = null,
    val escalationQuestionFeedback: String? = null,
    val escalationThanksFeedback: String? = null,
    val escalationWhatNext: String? = null,
    val escalationSearchTitle: String? = null,
    val escalationSearchText: String? = null,
    val escalationTalkTitle: String? = null,
    val escalationTalkText: String? = null,
    val attachmentSizeErrorText: String? = null,
    val attachmentErrorText: String? = null,
    val tryAgain: String? = null,
    val chatConnected: String? = null,
    val chatbotGenericErrorMessage: String? = null,
    val chatbotAgentDisconnectedMessage: String? = null,
    val chatbotInactivityPrompt: String? = null,
    val you: String? = null,
    val chatRatingLabel: String? = null,
    val chatRatingCommentsPlaceholder: String? = null,
    val chatRatingButton: String? = null,
    val chatEndCalloutHeading: String? = null,
    val chatEndCalloutMessage: String? = null,
    val chatEndCalloutLink: String? = null,
)

/** basic: requests carry the email and the device id; secure: the email and its signature. */
enum class BeaconAuthType { basic, secure }

/** Stands in for the config until one has been fetched and stored. */
val invalidBeacon = BeaconConfigApi(id = "")

data class RegisterPushTokenRequestBodyApi(val token: String?)

data class SubscribePushRequestBodyApi(val deviceId: String)

/** The value entered for one custom field of the contact form. */
data class CustomFieldValue(val id: Int, val value: String)

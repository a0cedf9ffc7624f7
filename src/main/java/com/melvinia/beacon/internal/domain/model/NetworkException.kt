package com.melvinia.beacon.internal.domain.model

/** The document could not be read or copied for upload. */
class NetworkException(message: String) : AttachmentUploadException(message, null)

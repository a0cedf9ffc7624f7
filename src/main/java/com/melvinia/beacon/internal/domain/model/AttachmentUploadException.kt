package com.melvinia.beacon.internal.domain.model

import documentfile.DocumentFile

/**
 * An attachment that can't be sent, with the message to show and, where known, the document.
 */
open class AttachmentUploadException(
    message: String,
    val documentFile: DocumentFile?
) : Exception(message)

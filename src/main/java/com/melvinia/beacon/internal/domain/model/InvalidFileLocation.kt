package com.melvinia.beacon.internal.domain.model

import documentfile.DocumentFileCompat

/**
 * An attachment upload failure that keeps the offending document together with its message.
 */
class InvalidFileLocation(
    message: String,
    documentFileCompat: DocumentFileCompat
) : AttachmentUploadException(message, documentFileCompat)

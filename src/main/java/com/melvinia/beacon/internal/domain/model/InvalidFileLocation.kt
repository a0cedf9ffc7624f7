/*
 * An upload error that carries a message and the rejected document file.
 */
package com.melvinia.beacon.internal.domain.model

import documentfile.DocumentFile

class InvalidFileLocation(
    message: String,
    documentFileCompat: DocumentFile
) : AttachmentUploadException(message, documentFileCompat)

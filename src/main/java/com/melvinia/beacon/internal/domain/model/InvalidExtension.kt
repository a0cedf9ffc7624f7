package com.melvinia.beacon.internal.domain.model

import documentfile.DocumentFile

/** The document's type may not be attached. */
class InvalidExtension(message: String, documentFile: DocumentFile) : AttachmentUploadException(message, documentFile)

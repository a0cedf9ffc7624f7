package com.melvinia.beacon.internal.domain.model

import documentfile.DocumentFile

/** The document is over the size an attachment may have. */
class FileTooLarge(message: String, documentFile: DocumentFile) : AttachmentUploadException(message, documentFile)

package app.upload

import documentfile.DocumentFile

/** A picked file, copied for upload: the copy's Uri and the original document. */
data class AttachmentUpload(val uri: String, val file: DocumentFile)

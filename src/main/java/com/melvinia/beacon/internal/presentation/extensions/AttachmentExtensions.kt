package com.melvinia.beacon.internal.presentation.extensions

import android.net.Uri
import android.webkit.MimeTypeMap
import documentfile.DocumentFile

/** File types a customer may attach. */
private val VALID_EXTENSIONS = setOf(
    "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic",
    "pdf", "txt", "csv", "rtf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "odt", "ods",
    "zip", "mp3", "mp4", "mov"
)

fun Uri.isContentScheme(): Boolean = scheme == "content"

fun Uri.isFileScheme(): Boolean = scheme == "file"

/** The extension of the name, else the one its MIME type implies, lower case; "" if neither. */
fun DocumentFile.extension(): String {
    val fileName = name.orEmpty()
    val dot = fileName.lastIndexOf('.')
    if (dot >= 0 && dot < fileName.length - 1) return fileName.substring(dot + 1).lowercase()
    val type = contentType ?: return ""
    return MimeTypeMap.getSingleton().getExtensionFromMimeType(type)
        ?: type.substringAfter('/', "").takeIf { it.isNotEmpty() && it.all(Char::isLetterOrDigit) }
        ?: ""
}

fun DocumentFile.isValidExtension(): Boolean = extension() in VALID_EXTENSIONS

/** The name, with the extension appended when the name lacks one. */
fun DocumentFile.nameWithExtension(): String {
    val fileName = name.orEmpty().ifEmpty { "attachment" }
    val extension = extension()
    return if (extension.isEmpty() || fileName.lowercase().endsWith(".$extension")) fileName else "$fileName.$extension"
}

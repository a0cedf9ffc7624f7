/*
 * Checks, stages and packages attachments for upload. prepareAttachment resolves the URI through
 * AttachmentResolver and rejects it by size, extension or location. It then copies the content and
 * returns an AttachmentUpload with the copy's URI, turning failures into exceptions whose text
 * comes from StringResolver. copyToCache writes a response body into cacheDir/beacon, and
 * cleanUpFiles deletes filesDir/beacon. createMultipartPart builds the request part from the URI's
 * path.
 */
package attachments

import android.net.Uri
import com.melvinia.beacon.internal.domain.model.AttachmentUploadException
import com.melvinia.beacon.internal.domain.model.FileTooLarge
import com.melvinia.beacon.internal.domain.model.InvalidExtension
import com.melvinia.beacon.internal.domain.model.InvalidFileLocation
import com.melvinia.beacon.internal.domain.model.NetworkException
import com.melvinia.beacon.internal.presentation.extensions.extension
import com.melvinia.beacon.internal.presentation.extensions.isValidExtension
import com.melvinia.beacon.internal.presentation.extensions.nameWithExtension
import com.melvinia.beacon.ui.R
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import okio.BufferedSink
import okio.buffer
import okio.sink
import app.upload.AttachmentUpload

internal class AttachmentUploader(
    val resolver: AttachmentResolver,
    val messages: StringResolver,
) {

    @Throws(FileNotFoundException::class)
    fun copyToCache(filename: String, body: ResponseBody): File {
        val cacheDir = resolver.context.cacheDir
        val dir = File(cacheDir, "beacon/")
        if (!dir.exists()) {
            dir.mkdir()
        }
        // Only the last path segment is kept, split at its last dot: "report.pdf" gives prefix
        // "report" and suffix ".pdf", while a name with no dot gives the suffix ".".
        val baseName = File(filename).name
        val splitName = if (baseName.contains(".")) {
            listOf(baseName.substringBeforeLast("."), baseName.substringAfterLast("."))
        } else {
            listOf(baseName, "")
        }
        // createTempFile needs a prefix of at least three characters, so "ab" becomes "ab_". It
        // creates a new file on each call.
        val file: File = File.createTempFile(splitName[0].padEnd(3, '_'), ".${splitName[1]}", dir)
        val source = body.source()
        val sink: BufferedSink = file.sink().buffer()
        try {
            // Each pass reads up to 8 KiB into the sink's buffer and writes out full segments
            // until read returns -1. The final flush writes the partial remainder.
            do {
                val bytesRead = source.read(sink.buffer, 8 * 1024)
                sink.emitCompleteSegments()
            } while (bytesRead > -1)
            sink.flush()
        } finally {
            sink.close()
            source.close()
        }
        return file
    }

    suspend fun cleanUpFiles() {
        val filesDir = File(resolver.context.filesDir, "beacon/")
        withContext(Dispatchers.IO) {
            filesDir.deleteRecursively()
        }
    }

    suspend fun prepareAttachment(uri: Uri): AttachmentUpload {
        // This call is outside the try, so its FileNotFoundException reaches the caller unwrapped.
        val document = resolver.resolveAttachment(uri)

        try {
            // The first matching check wins, so a 12,000,000-byte file with a bad extension fails
            // on size. A length of exactly 10,000,000 passes.
            when {
                document.length() > 10000000L -> {
                    throw FileTooLarge(
                        messages.resolve(
                            R.string.hs_beacon_message_error_attachment_too_large,
                            messages.config.attachmentSizeErrorText,
                            "Attachments may be no larger than 10MB"
                        ),
                        document
                    )
                }
                !document.isValidExtension() -> {
                    throw InvalidExtension(
                        messages.context.getString(
                            R.string.hs_beacon_message_error_invalid_attachment_extension,
                            document.extension()
                        ),
                        document
                    )
                }
                resolver.isInternalFile(document.uri) -> {
                    throw InvalidFileLocation(
                        messages.context.getString(R.string.hs_beacon_chat_attachment_upload_error),
                        document
                    )
                }
            }
        } catch (e: AttachmentUploadException) {
            throw e
        } catch (e: Exception) {
            throw NetworkException(
                messages.resolve(
                    R.string.hs_beacon_sorry_attachment_failed,
                    messages.config.attachmentErrorText,
                    "There was a problem uploading your attachment. Please try again in a moment."
                )
            )
        }

        return try {
            val fileUri = resolver.copyToFile(uri)
            AttachmentUpload(fileUri.toString(), document)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw NetworkException(
                messages.resolve(
                    R.string.hs_beacon_sorry_attachment_failed,
                    messages.config.attachmentErrorText,
                    "There was a problem uploading your attachment. Please try again in a moment."
                )
            )
        }
    }

    @Throws(FileNotFoundException::class)
    fun createMultipartPart(
        uri: Uri,
        fileName: String?,
        formDataName: String
    ): MultipartBody.Part {
        val file = resolver.resolveAttachment(uri)
        val name = fileName ?: file.nameWithExtension()
        val filePath = uri.path

        if (filePath == null || !file.canRead()) {
            throw FileNotFoundException("Could not read attachment $name")
        }

        // The document's type sets the media type, and the body streams from uri.path read as a
        // local file.
        val media = file.type.toMediaType()
        val body = File(filePath).asRequestBody(media)
        return MultipartBody.Part.createFormData(formDataName, name, body)
    }
}

/*
 * Wraps attachment URIs as DocumentFile objects and copies their content into app storage.
 * resolveAttachment picks a document type by URI scheme. copyToFile runs the copy on the IO
 * dispatcher and reports any failure as one IOException. isInternalFile tests whether a URI lies
 * under the app's own data directory.
 */
package attachments

import android.content.Context
import android.net.Uri
import com.melvinia.beacon.internal.presentation.extensions.isContentScheme
import documentfile.DocumentFile
import documentfile.RawDocumentFile
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AttachmentResolver(@JvmField val context: Context, @JvmField val store: FileStore) {

    /**
     * Content-scheme URIs are wrapped as single documents. Any other URI is used as a plain file
     * path, so a URI with no path throws FileNotFoundException here.
     */
    @Throws(FileNotFoundException::class)
    fun resolveAttachment(documentUri: Uri): DocumentFile {
        val documentRawPath = documentUri.path
        return if (documentUri.isContentScheme()) {
            DocumentFile.fromSingleUri(context, documentUri)
        } else {
            if (documentRawPath == null) {
                throw FileNotFoundException("Not found: $documentUri")
            }
            val file = File(documentRawPath)
            RawDocumentFile(file)
        }
    }

    @Throws(IOException::class)
    suspend fun copyToFile(uri: Uri): Uri {
        // A null result means the content could not be copied
        val copied: Uri? = withContext(Dispatchers.IO) {
            try {
                // CopyUriToFile keeps the permission to read the document and copies it to
                // filesDir/beacon/hs_N.ext; null when the document's type is unknown.
                (CopyUriToFile(this@AttachmentResolver, uri, null) as suspend CoroutineScope.() -> Uri?)(this)
            } catch (e: Exception) {
                // Any exception from the copy, not only IOException, becomes the same null result.
                null
            }
        }
        return copied ?: throw IOException("Exception copying content to file")
    }

    private fun fileNameOf(segment: String?): String {
        val name = File(segment ?: "").name
        return if (name == "." || name == "..") "" else name
    }

    fun isInternalFile(uri: Uri): Boolean {
        val uriString = uri.toString()
        val builder = StringBuilder()
        context.filesDir.parentFile?.parent?.let {
            builder.append("file://")
            builder.append(it)
        }
        return uriString.startsWith(builder.toString())
    }
}

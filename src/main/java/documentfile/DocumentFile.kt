package documentfile

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.InputStream
import java.net.URLConnection

/**
 * A file the user picked, read the same way whether it is a content Uri or a plain file.
 */
abstract class DocumentFile {
    abstract val uri: Uri

    /** The display name, or null when the provider gives none. */
    abstract val name: String?

    /** The MIME type, or null when it is unknown. */
    abstract val contentType: String?

    /** The MIME type, "application/octet-stream" when unknown. */
    val type: String
        get() = contentType ?: "application/octet-stream"

    abstract fun length(): Long

    abstract fun canRead(): Boolean

    protected abstract fun open(): InputStream?

    /** Copies the content into [target], replacing what it held. */
    fun copyTo(target: File) {
        val input = open() ?: throw java.io.FileNotFoundException("Cannot open $uri")
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
    }

    companion object {
        @JvmStatic
        fun fromSingleUri(context: Context, uri: Uri): DocumentFile = SingleDocumentFile(context, uri)
    }
}

/** A document behind a content Uri, described by its provider. */
class SingleDocumentFile(private val context: Context, override val uri: Uri) : DocumentFile() {
    override val name: String?
        get() = column(OpenableColumns.DISPLAY_NAME) { c, i -> c.getString(i) }

    override val contentType: String?
        get() = context.contentResolver.getType(uri)

    override fun length(): Long = column(OpenableColumns.SIZE) { c, i -> c.getLong(i) } ?: 0L

    override fun canRead(): Boolean = try {
        open()?.close() != null
    } catch (e: Exception) {
        false
    }

    override fun open(): InputStream? = context.contentResolver.openInputStream(uri)

    private fun <T> column(name: String, read: (Cursor, Int) -> T): T? =
        context.contentResolver.query(uri, arrayOf(name), null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(name)
            if (cursor.moveToFirst() && index >= 0 && !cursor.isNull(index)) read(cursor, index) else null
        }
}

/** A document that is a plain file. */
class RawDocumentFile(val file: File) : DocumentFile() {
    override val uri: Uri
        get() = Uri.fromFile(file)

    override val name: String
        get() = file.name

    override val contentType: String?
        get() = URLConnection.guessContentTypeFromName(file.name)

    override fun length(): Long = file.length()

    override fun canRead(): Boolean = file.canRead()

    override fun open(): InputStream? = file.inputStream()
}

/*
 * Coroutine body that copies a document URI into a private file. It first tries to keep persistent
 * read and write access to the URI. It then resolves the URI to a DocumentFile through the owning
 * AttachmentResolver. When a content type is known, it copies the data into a new temp file under
 * filesDir/beacon/. The result is that file's URI, or null when no content type is found.
 */
package attachments;

import android.content.Intent;
import android.net.Uri;

import com.melvinia.beacon.internal.presentation.extensions.AttachmentExtensionsKt;

import documentfile.DocumentFile;

import java.io.File;
import java.io.IOException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger2;
import logging.LoggerHolder;
import kotlinx.coroutines.CoroutineScope;

public final class CopyUriToFile extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Supplies the file store, the context and resolveAttachment used below.
     */
    public final AttachmentResolver owner;
    public final Uri document;

    public CopyUriToFile(AttachmentResolver attachmentResolver, Uri uri, Continuation completion) {
        super(2, completion);
        this.owner = attachmentResolver;
        this.document = uri;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CopyUriToFile(this.owner, this.document, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CopyUriToFile) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            AttachmentResolver attachmentResolver = this.owner;
            // The permission call goes through the store's context, while the target directory
            // below comes from the resolver's own context.
            FileStore fileStore = attachmentResolver.store;
            Uri document = this.document;
            Intrinsics.checkNotNullParameter(document, "document");
            try {
                // A URI that cannot be persisted throws SecurityException,
                // which is logged while copying continues.
                fileStore.context.getContentResolver().takePersistableUriPermission(document, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } catch (SecurityException unused) {
                Logger2 logger = LoggerHolder.logger;
                Object[] args = new Object[0];
                logger.getClass();
                Logger2.logWarning(args);
            }
            DocumentFile file = attachmentResolver.resolveAttachment(document);
            Uri copiedUri = null;
            if (file.getContentType() != null) {
                try {
                    // The suffix carries the document's extension, so if that is png the copy
                    // lands in a file named like hs_<digits>.png.
                    String suffix = "." + AttachmentExtensionsKt.extension(file);
                    File filesDir = attachmentResolver.context.getFilesDir();
                    Intrinsics.checkNotNullExpressionValue(filesDir, "getFilesDir(...)");
                    File beaconDir = new File(filesDir, "beacon/");
                    // The directory is created on demand because createTempFile throws when its
                    // directory is missing.
                    if (!beaconDir.exists()) {
                        beaconDir.mkdir();
                    }
                    File tempFile = File.createTempFile("hs_", suffix, beaconDir);
                    file.copyTo(tempFile);
                    copiedUri = Uri.fromFile(tempFile);
                } catch (Exception e) {
                    // Any failure while building the suffix or creating or filling the file
                    // reaches the caller as this IOException with a fixed message.
                    throw new IOException("Exception copying content to file");
                }
            }
            return copiedUri;
        } catch (Throwable undeclared) {
            // Everything, including the checked IOException above, propagates unchanged, since
            // invokeSuspend cannot declare checked exceptions.
            throw rethrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

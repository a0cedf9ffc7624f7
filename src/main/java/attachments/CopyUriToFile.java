package attachments;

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

/**
 * Copies a document Uri into a temp file under filesDir/beacon/. Returns its file Uri, or null
 * when the content type is unknown.
 */
public final class CopyUriToFile extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AttachmentResolver owner;
    public final Uri document;

    public CopyUriToFile(AttachmentResolver attachmentResolver, Uri uri, Continuation continuation2) {
        super(2, continuation2);
        this.owner = attachmentResolver;
        this.document = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new CopyUriToFile(this.owner, this.document, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CopyUriToFile) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            AttachmentResolver attachmentResolver = this.owner;
            FileStore fileStore = attachmentResolver.store;
            fileStore.getClass();
            Uri document = this.document;
            Intrinsics.checkNotNullParameter(document, "document");
            try {
                // Flag 3 is read | write. A URI that cannot be persisted throws SecurityException,
                // which is logged while copying continues.
                fileStore.context.getContentResolver().takePersistableUriPermission(document, 3);
            } catch (SecurityException unused) {
                Logger2 logger = LoggerHolder.logger;
                Object[] args = new Object[0];
                logger.getClass();
                Logger2.logWarning(args);
            }
            DocumentFile file = attachmentResolver.resolveAttachment(document);
            Uri file1 = null;
            // Without a content type nothing is copied and null is returned.
            if (file.getContentType() != null) {
                try {
                    String str = "." + AttachmentExtensionsKt.extension(file);
                    File filesDir = attachmentResolver.context.getFilesDir();
                    Intrinsics.checkNotNullExpressionValue(filesDir, "getFilesDir(...)");
                    File file2 = new File(filesDir, "beacon/");
                    if (!file2.exists()) {
                        file2.mkdir();
                    }
                    // The name is hs_, then unique digits, then the extension, for example
                    // hs_12345.pdf.
                    File tempFile = File.createTempFile("hs_", str, file2);
                    file.copyTo(tempFile);
                    file1 = Uri.fromFile(tempFile);
                } catch (Exception e) {
                    // Any copy failure surfaces as this IOException, without the original
                    // exception attached.
                    throw new IOException("Exception copying content to file");
                }
            }
            return file1;
        } catch (Throwable undeclared) {
            // Lets checked exceptions such as IOException pass through invokeSuspend, which
            // declares none.
            throw rethrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

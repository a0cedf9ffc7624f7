/*
 * Coroutine body that makes sure a beacon/ subdirectory exists under the given directory, deletes
 * the entries directly inside it and returns that subdirectory.
 */
package attachments;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearCacheAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final File directory;

    public ClearCacheAction(File file, Continuation continuation) {
        super(2, continuation);
        directory = file;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ClearCacheAction(directory, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ClearCacheAction) create((CoroutineScope) scope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        File cacheDir = new File(directory, "beacon/");
        // mkdir does nothing if the directory exists; listFiles gives null if it is still no
        // directory, which skips the loop.
        cacheDir.mkdir();
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Only direct children are removed, and File.delete returns false without throwing
                // on a non-empty subdirectory.
                file.delete();
            }
        }
        return cacheDir;
    }
}

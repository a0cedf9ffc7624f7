/*
 * Adapts one class to several callback interfaces, choosing its behaviour by the integer typeId
 * fixed at construction. Each interface method switches on that id. apply turns a value into
 * bytes, either as UTF-8 JSON text or through a binary serializer. then post-processes completed
 * Tasks: it unwraps results, maps remote errors into FirebaseFirestoreException and turns cache
 * misses into an exception or null. create returns a fresh empty collection, and read delegates to
 * ChatItemHolder.parse.
 */
package app.codec;

import serialization.SettingsRequest;

import concurrency.ExecutorHolder;

import documents.ChatStateChangeEvent;

import remote.ArticleLoadingState;
import remote.ErrorMapper;

import collections.CollectionFactory;

import android.util.JsonReader;

import controller.ControllerAction;
import controller.ArticleErrorState;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.storage.s_2;
import com.google.firebase.storage.z_2;
import com.it_nomads.fluttersecurestorage.ciphers.b_2;
import com.it_nomads.fluttersecurestorage.ciphers.h_2;

import rpc.RemoteErrorA;
import rpc.RemoteErrorB;
import rpc.RemoteErrorInfo;

import io.flutter.plugins.firebase.storage.t_2;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ThreadPoolExecutor;

import runtime.Intrinsics;

import payload.PayloadValue;

import chat.ChatRefreshEvent;
import chat.ChatEndRequestEvent;

import result.ResultWrapper;
import loading.LoadResult;

import encoders.ByteEncoders;

import proto.ProtoPayload;

import articles.ArticleNotFoundStateCause;

public final class MultiTypeAdapter implements AccessToken, CollectionFactory, Continuation, ArticleLoadingState, z_2, ChatEndRequestEvent, b_2, h_2 {
    /**
     * Final, so an instance keeps one behaviour for its lifetime; an id that a switch does not
     * list falls to that switch's default branch.
     */
    public final int typeId;

    public MultiTypeAdapter(int typeId) {
        this.typeId = typeId;
    }

    @Override
    public void accept(Object action) {
        // Only the cast runs: a non-String argument throws ClassCastException, while null passes
        // through.
        String clientSession = (String) action;
    }

    @Override
    public Object apply(Object combined) {
        // Only id 2 takes the JSON path; every other id, including ids meant for other methods,
        // casts to ProtoPayload, so a mismatched argument throws ClassCastException.
        switch (this.typeId) {
            case 2: {
                PayloadValue result = (PayloadValue) combined;
                ByteEncoders.instance.getClass();
                // Converting with an explicit UTF-8 charset keeps the bytes independent of the
                // platform's default encoding.
                return ChatItemHolder.encoder.toJson(result).getBytes(Charset.forName("UTF-8"));
            }
            default: {
                ProtoPayload protoMessage = (ProtoPayload) combined;
                // These getClass calls serve as null checks, throwing NullPointerException before
                // any output is written.
                protoMessage.getClass();
                SettingsRequest content = ArticleErrorState.serializer;
                content.getClass();
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                try {
                    // If encode throws IOException, the bytes written before the failure are still
                    // returned.
                    content.encode(protoMessage, output);
                } catch (IOException ignored) {
                }
                return output.toByteArray();
            }
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) throws Exception {
        switch (this.typeId) {
            case 4:
                // On success a new completed Task holds ResultWrapper.value; on failure the same
                // exception is passed on, so later continuations see the original error.
                return task.isSuccessful() ? Tasks.forResult(((ResultWrapper) task.getResult()).value) : Tasks.forException(task.getException());
            case 6: {
                ChatStateChangeEvent snapshot = (ChatStateChangeEvent) task.getResult();
                // There are three outcomes: an existing document is returned, a confirmed-missing
                // one yields null, and any other state throws UNAVAILABLE because the cache cannot
                // settle whether the document exists.
                if (snapshot.exists()) {
                    return snapshot;
                }
                if (!snapshot.isMissing()) {
                    throw new FirebaseFirestoreException("Failed to get document from cache. (However, this document may exist on the server. Run again without setting source to CACHE to attempt to retrieve the document from the server.)", FirebaseFirestoreException.Code.UNAVAILABLE);
                }
                return null;
            }
            case 7: {
                ThreadPoolExecutor executor = ExecutorHolder.executor;
                if (!task.isSuccessful()) {
                    return Tasks.forException(task.getException());
                }
                // The task's result is discarded, so success becomes a Task completed with null.
                return Tasks.forResult(null);
            }
            case 8: {
                MultiTypeAdapter continuation = ErrorMapper.continuation;
                if (task.isSuccessful()) {
                    return (Void) task.getResult();
                }
                Exception exception = task.getException();
                // Both remote error types carry RemoteErrorInfo that ErrorMapper.mapError
                // converts. A mapped FirebaseFirestoreException is rethrown unchanged; anything
                // else is wrapped with Code.UNKNOWN and kept as the cause.
                if (exception instanceof RemoteErrorA) {
                    RemoteErrorInfo remoteErrorInfo = ((RemoteErrorA) exception).info;
                    exception = ErrorMapper.mapError(remoteErrorInfo);
                } else if (exception instanceof RemoteErrorB) {
                    RemoteErrorInfo remoteErrorInfo = ((RemoteErrorB) exception).info;
                    exception = ErrorMapper.mapError(remoteErrorInfo);
                }
                if (exception instanceof FirebaseFirestoreException) {
                    throw ((FirebaseFirestoreException) exception);
                }
                String message = exception.getMessage();
                throw new FirebaseFirestoreException(message, FirebaseFirestoreException.Code.UNKNOWN, exception);
            }
            case 9: {
                Intrinsics.checkNotNullParameter(task, "task");
                Object result = null;
                if (task.isSuccessful()) {
                    result = ((LoadResult) task.getResult()).value;
                } else {
                    Exception exception = task.getException();
                    // A not-found failure is swallowed and yields null, while any other failure is
                    // rethrown after a non-null check.
                    if (!(exception instanceof ArticleNotFoundStateCause)) {
                        Intrinsics.checkNotNull(exception);
                        throw exception;
                    }
                }
                return result;
            }
            case 10: {
                // The static read only triggers class initialisation.
                Object action = ControllerAction.instance;
                return 403;
            }
            default: {
                Object action = ControllerAction.instance;
                // Ids other than 4 and 6 through 10 land here and return -1 after the same static
                // read.
                return -1;
            }
        }
    }

    @Override // com.google.firebase.storage.z_2
    public void c(Object obj, s_2 snapshot) {
        switch (this.typeId) {
            // Id 13 forwards the snapshot to the plugin's s_2 listener; every other id forwards it
            // to t_2.
            case 13:
                ((io.flutter.plugins.firebase.storage.s_2) obj).a(snapshot);
                return;
            default:
                ((t_2) obj).a(snapshot);
                return;
        }
    }

    @Override // collections.CollectionFactory
    public Object create() {
        // Each call builds a new empty instance, so callers never share state. TreeSet, TreeMap
        // and ConcurrentSkipListMap use natural ordering, so their elements or keys must be
        // Comparable. Unlisted ids get ChatRefreshEvent(true).
        switch (this.typeId) {
            case 15:
                return new TreeSet();
            case 16:
                return new LinkedHashSet();
            case 17:
                return new ArrayDeque();
            case 18:
                return new ArrayList();
            case 19:
                return new ConcurrentSkipListMap();
            case 20:
                return new ConcurrentHashMap();
            case 21:
                return new TreeMap();
            case 22:
                return new LinkedHashMap();
            default:
                return new ChatRefreshEvent(true);
        }
    }

    @Override // app.codec.AccessToken
    public Object read(JsonReader jsonReader) throws IOException {
        // typeId is not consulted here, so every instance parses JSON the same way.
        return ChatItemHolder.parse(jsonReader);
    }
}

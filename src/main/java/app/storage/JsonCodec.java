package app.storage;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import codec.JsonConverter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.Arrays;

import okio.Buffer;

/**
 * Resolves its adapter once at construction, and reuses it for every fromJson and toJson call.
 */
public final class JsonCodec<T> implements JsonConverter<T> {
    public final JsonAdapter<T> adapter;

    public JsonCodec(Class<T> type, Class<?>... typeArgs) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(typeArgs, "typeArgs");
        // With no type arguments the plain class adapter is used. Otherwise a parameterized type
        // is built, e.g. (List.class, BeaconAgent.class) gives List<BeaconAgent>.
        if (typeArgs.length == 0) {
            this.adapter = MoshiFactory.moshi.adapter(type);
        } else {
            Moshi registry = MoshiFactory.moshi;
            ParameterizedType parameterizedType = Types.newParameterizedType(type, Arrays.copyOf(typeArgs, typeArgs.length));
            registry.getClass();
            this.adapter = registry.adapter(parameterizedType, Util.NO_ANNOTATIONS, null);
        }
    }

    @Override // codec.JsonConverter
    public T fromJson(String json) {
        T result;
        Intrinsics.checkNotNullParameter(json, "json");
        JsonAdapter<T> jsonAdapter = this.adapter;
        jsonAdapter.getClass();
        Buffer buffer = new Buffer();
        buffer.writeUtf8(json);
        JsonReader reader = JsonReader.of(buffer);
        try {
            result = jsonAdapter.fromJson(reader);
            // The adapter is not lenient, so it rejects trailing content after the first value,
            // e.g. "[]x" throws even though "[]" reads fine.
            if (reader.peek() != JsonReader.Token.END_DOCUMENT) {
                throw new JsonDataException("JSON document was not fully consumed.");
            }
        } catch (IOException e) {
            // Malformed JSON surfaces unchecked, as for data that does not fit the type.
            throw new JsonDataException(e.getMessage(), e);
        }
        return result;
    }

    @Override // codec.JsonConverter
    public String toJson(T value) {
        JsonAdapter<T> jsonAdapter = this.adapter;
        jsonAdapter.getClass();
        Buffer buffer = new Buffer();
        try {
            jsonAdapter.toJson(JsonWriter.of(buffer), value);
        } catch (IOException e) {
            // Writing goes to an in-memory Buffer, so an IOException is rethrown as an
            // unchecked AssertionError instead of being declared.
            throw new AssertionError(e);
        }
        return buffer.readUtf8();
    }
}

package app.storage;

import errors.IllegalBranchException;

import checks.NullChecks;

import serialization.AdapterRegistry;
import serialization.InputToken;
import serialization.JsonTypeAdapter;
import serialization.Utf8JsonInput;
import serialization.Utf8JsonOutput;

import codec.JsonConverter;

import reflectutil.ParameterizedTypeValue;
import reflectutil.QualifierUtil;

import java.io.IOException;
import java.util.Arrays;

import types.TypeFactory;

import buffers.TextBuffer;

/**
 * Resolves its adapter once at construction, and reuses it for every fromJson and toJson call.
 */
public final class JsonCodec implements JsonConverter {
    public final JsonTypeAdapter adapter;

    public JsonCodec(Class type, Class... typeArgs) {
        NullChecks.checkNotNullParameter(type, "type");
        NullChecks.checkNotNullParameter(typeArgs, "typeArgs");
        // With no type arguments the plain class adapter is used. Otherwise a parameterized type
        // is built, e.g. (List.class, BeaconAgent.class) gives List<BeaconAgent>.
        if (typeArgs.length == 0) {
            this.adapter = MoshiFactory.moshi.adapterFor(type);
        } else {
            AdapterRegistry registry = MoshiFactory.moshi;
            ParameterizedTypeValue parameterizedType = TypeFactory.newParameterizedType(type, Arrays.copyOf(typeArgs, typeArgs.length));
            registry.getClass();
            this.adapter = registry.adapterForQualified(parameterizedType, QualifierUtil.NO_ANNOTATIONS, null);
        }
    }

    @Override // codec.JsonConverter
    public Object fromJson(String json) {
        Object result;
        NullChecks.checkNotNullParameter(json, "json");
        JsonTypeAdapter jsonAdapter = this.adapter;
        jsonAdapter.getClass();
        TextBuffer buffer = new TextBuffer();
        buffer.writeText(json);
        Utf8JsonInput reader = new Utf8JsonInput(buffer);
        result = jsonAdapter.readValue(reader);
        // A non-lenient adapter rejects trailing content after the first value, e.g. "[]x" throws
        // even though "[]" reads fine.
        if (!jsonAdapter.isLenient() && reader.peekToken() != InputToken.END_DOCUMENT) {
            throw new IllegalBranchException("JSON document was not fully consumed.");
        }
        return result;
    }

    @Override // codec.JsonConverter
    public String toJson(Object value) {
        JsonTypeAdapter jsonAdapter = this.adapter;
        jsonAdapter.getClass();
        TextBuffer buffer = new TextBuffer();
        try {
            jsonAdapter.writeValue(new Utf8JsonOutput(buffer), value);
        } catch (IOException e) {
            // Writing goes to an in-memory TextBuffer, so an IOException is rethrown as an
            // unchecked AssertionError instead of being declared.
            throw new AssertionError(e);
        }
        return buffer.readText();
    }
}

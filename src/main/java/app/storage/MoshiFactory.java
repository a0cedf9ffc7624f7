package app.storage;

import builders.AdapterRegistryBuilder;

import com.melvinia.beacon.internal.core.model.adapter.BeaconCoreMoshiAdapters;

import checks.NullChecks;

import serialization.AdapterRegistry;
import serialization.FromJsonMethod;
import serialization.JsonInput;
import serialization.JsonOutput;
import serialization.JsonTypeAdapter;
import serialization.QualifiedAdapterMethod;
import serialization.ReflectiveAdapterFactory;
import serialization.StandardAdapterFactory;
import serialization.StreamAdapterMethod;
import serialization.ToJsonMethod;
import serialization.ValueAdapterMethod;

import reflectutil.QualifierUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import codec.BeaconHttpClient;

import convert.JsonMapperConverter;

/**
 * Builds the shared adapter registry with Beacon's adapters and provides typed
 * {@link JsonCodec} helpers.
 */
public final class MoshiFactory implements BeaconHttpClient {

    public static final MoshiFactory INSTANCE = new MoshiFactory();

    public static final AdapterRegistry moshi;

    public static final JsonMapperConverter converter;

    static {
        AdapterRegistryBuilder builder = new AdapterRegistryBuilder();
        List factories = builder.factories;
        // Each object from BeaconCoreMoshiAdapters becomes one ReflectiveAdapterFactory, and a
        // null entry aborts the whole setup.
        for (Object obj : BeaconCoreMoshiAdapters.INSTANCE.get()) {
            if (obj == null) {
                throw new IllegalArgumentException("adapter == null");
            }
            ArrayList toAdapters = new ArrayList<>();
            ArrayList fromAdapters = new ArrayList<>();
            // Collect the @ToJson and @FromJson methods of the adapter class and its superclasses
            for (Class cls = obj.getClass(); cls != Object.class; cls = cls.getSuperclass()) {
                for (Method method : cls.getDeclaredMethods()) {
                    if (method.isAnnotationPresent(ToJsonMethod.class)) {
                        // This is needed so that non-public adapter methods can be invoked later.
                        method.setAccessible(true);
                        Type returnType = method.getGenericReturnType();
                        Type[] parameterTypes = method.getGenericParameterTypes();
                        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
                        QualifiedAdapterMethod adapterMethod;
                        toJsonMethod: {
                            // Stream form: void toJson(writer, value, delegate adapters...)
                            if (parameterTypes.length >= 2 && parameterTypes[0] == JsonOutput.class
                                    && returnType == void.class) {
                                int length = parameterTypes.length;
                                // Index 0 is the writer and index 1 the value, so delegate
                                // adapters start at index 2. The first parameter that is not a
                                // JsonTypeAdapter<...> leaves the loop, and the value-form check
                                // below then rejects the method.
                                int i = 2;
                                while (true) {
                                    if (i >= length) {
                                        Set qualifiers = QualifierUtil.qualifiers(parameterAnnotations[1]);
                                        adapterMethod = new StreamAdapterMethod(parameterTypes[1], qualifiers, obj, method,
                                                parameterTypes.length, 2, 0);
                                        break toJsonMethod;
                                    }
                                    Type type = parameterTypes[i];
                                    if (!(type instanceof ParameterizedType)
                                            || ((ParameterizedType) type).getRawType() != JsonTypeAdapter.class) {
                                        break;
                                    }
                                    i++;
                                }
                            }
                            // The value form takes exactly one parameter and returns non-void,
                            // e.g. String toJson(Foo value).
                            if (parameterTypes.length != 1 || returnType == void.class) {
                                throw new IllegalArgumentException("Unexpected signature for " + method
                                        + ".\n@ToJson method signatures may have one of the following structures:\n    <any access modifier> void toJson(JsonWriter writer, T value) throws <any>;\n    <any access modifier> void toJson(JsonWriter writer, T value, JsonAdapter<any> delegate, <any more delegates>) throws <any>;\n    <any access modifier> R toJson(T value) throws <any>;\n");
                            }
                            Set methodQualifiers = QualifierUtil.qualifiers(method.getAnnotations());
                            Set parameterQualifiers = QualifierUtil.qualifiers(parameterAnnotations[0]);
                            Annotation[] annotations = parameterAnnotations[0];
                            int length = annotations.length;
                            int i = 0;
                            boolean nullable;
                            // Nullability is matched by the simple name "Nullable" alone, so an
                            // annotation with that name from any package counts.
                            while (true) {
                                if (i >= length) {
                                    nullable = false;
                                    break;
                                }
                                if (annotations[i].annotationType().getSimpleName().equals("Nullable")) {
                                    nullable = true;
                                    break;
                                }
                                i++;
                            }
                            adapterMethod = new ValueAdapterMethod(parameterTypes[0], parameterQualifiers, obj, method,
                                    parameterTypes.length, nullable, parameterTypes, returnType, parameterQualifiers,
                                    methodQualifiers, 0);
                        }
                        // toAdapters is created fresh for each adapter object. Duplicate
                        // type-and-qualifier pairs are therefore detected only within one object,
                        // not across objects.
                        QualifiedAdapterMethod conflicting = ReflectiveAdapterFactory.findMatching(toAdapters,
                                adapterMethod.type, adapterMethod.annotations);
                        if (conflicting != null) {
                            throw new IllegalArgumentException("Conflicting @ToJson methods:\n    " + conflicting.method
                                    + "\n    " + adapterMethod.method);
                        }
                        toAdapters.add(adapterMethod);
                    }
                    if (method.isAnnotationPresent(FromJsonMethod.class)) {
                        method.setAccessible(true);
                        Type returnType = method.getGenericReturnType();
                        Set methodQualifiers = QualifierUtil.qualifiers(method.getAnnotations());
                        Type[] parameterTypes = method.getGenericParameterTypes();
                        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
                        QualifiedAdapterMethod adapterMethod;
                        fromJsonMethod: {
                            // Stream form: R fromJson(reader, delegate adapters...)
                            if (parameterTypes.length >= 1 && parameterTypes[0] == JsonInput.class
                                    && returnType != void.class) {
                                int length = parameterTypes.length;
                                // Index 0 is the reader, so delegate adapters start at index 1.
                                int i = 1;
                                while (true) {
                                    if (i >= length) {
                                        // A from-json method is keyed by its return type and
                                        // method qualifiers. A to-json method is keyed by its
                                        // value parameter's type and qualifiers.
                                        adapterMethod = new StreamAdapterMethod(returnType, methodQualifiers, obj, method,
                                                parameterTypes.length, 1, 1);
                                        break fromJsonMethod;
                                    }
                                    Type type = parameterTypes[i];
                                    if (!(type instanceof ParameterizedType)
                                            || ((ParameterizedType) type).getRawType() != JsonTypeAdapter.class) {
                                        break;
                                    }
                                    i++;
                                }
                            }
                            if (parameterTypes.length != 1 || returnType == void.class) {
                                throw new IllegalArgumentException("Unexpected signature for " + method
                                        + ".\n@FromJson method signatures may have one of the following structures:\n    <any access modifier> R fromJson(JsonReader jsonReader) throws <any>;\n    <any access modifier> R fromJson(JsonReader jsonReader, JsonAdapter<any> delegate, <any more delegates>) throws <any>;\n    <any access modifier> R fromJson(T value) throws <any>;\n");
                            }
                            Set parameterQualifiers = QualifierUtil.qualifiers(parameterAnnotations[0]);
                            Annotation[] annotations = parameterAnnotations[0];
                            int length = annotations.length;
                            int i = 0;
                            boolean nullable;
                            while (true) {
                                if (i >= length) {
                                    nullable = false;
                                    break;
                                }
                                if (annotations[i].annotationType().getSimpleName().equals("Nullable")) {
                                    nullable = true;
                                    break;
                                }
                                i++;
                            }
                            adapterMethod = new ValueAdapterMethod(returnType, methodQualifiers, obj, method,
                                    parameterTypes.length, nullable, parameterTypes, returnType, parameterQualifiers,
                                    methodQualifiers, 1);
                        }
                        QualifiedAdapterMethod conflicting = ReflectiveAdapterFactory.findMatching(fromAdapters,
                                adapterMethod.type, adapterMethod.annotations);
                        if (conflicting != null) {
                            throw new IllegalArgumentException("Conflicting @FromJson methods:\n    "
                                    + conflicting.method + "\n    " + adapterMethod.method);
                        }
                        fromAdapters.add(adapterMethod);
                    }
                }
            }
            // An object with no @ToJson or @FromJson method fails setup instead of being skipped.
            if (toAdapters.isEmpty() && fromAdapters.isEmpty()) {
                throw new IllegalArgumentException("Expected at least one @ToJson or @FromJson method on "
                        .concat(obj.getClass().getName()));
            }
            ReflectiveAdapterFactory factory = new ReflectiveAdapterFactory(toAdapters, fromAdapters);
            // Inserting at lastOffset and then advancing it keeps the adapter objects in their
            // listed order.
            factories.add(builder.lastOffset++, factory);
        }
        StandardAdapterFactory standardFactory = new StandardAdapterFactory(6);
        // Added after every Beacon adapter factory, so those come ahead of it in the list.
        factories.add(builder.lastOffset++, standardFactory);
        moshi = new AdapterRegistry(builder);
        // Built from the same registry, so it sees the same adapters as every JsonCodec.
        converter = new JsonMapperConverter(moshi);
    }

    private MoshiFactory() {
    }

    /**
     * Each call builds a new JsonCodec and looks up the adapter again. Callers here do not keep
     * the result.
     */
    public static JsonCodec adapterFor(Class<?> type) {
        NullChecks.checkNotNullParameter(type, "type");
        return new JsonCodec(type, new Class[0]);
    }

    /**
     * The type arguments are copied into a new array before they reach JsonCodec.
     */
    public static JsonCodec adapterWithTypes(Class<?> enclosingType, Class<?>... typeArgs) {
        return new JsonCodec(enclosingType, Arrays.copyOf(typeArgs, typeArgs.length));
    }
}

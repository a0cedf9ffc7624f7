package app.storage;

import com.melvinia.beacon.internal.core.model.adapter.BeaconCoreMoshiAdapters;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import codec.BeaconHttpClient;

import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Builds the shared adapter registry with Beacon's adapters and provides typed
 * {@link JsonCodec} helpers.
 */
public final class MoshiFactory implements BeaconHttpClient {

    public static final MoshiFactory INSTANCE = new MoshiFactory();

    public static final Moshi moshi;

    public static final MoshiConverterFactory converter;

    static {
        Moshi.Builder builder = new Moshi.Builder();
        // Each object from BeaconCoreMoshiAdapters contributes its @ToJson and @FromJson methods,
        // in their listed order, and a null entry aborts the whole setup.
        for (Object adapter : BeaconCoreMoshiAdapters.INSTANCE.get()) {
            builder.add(adapter);
        }
        // Added after every Beacon adapter, so those come ahead of it in the list.
        builder.add(new KotlinJsonAdapterFactory());
        moshi = builder.build();
        // Built from the same registry, so it sees the same adapters as every JsonCodec.
        converter = MoshiConverterFactory.create(moshi);
    }

    private MoshiFactory() {
    }

    /**
     * Each call builds a new JsonCodec and looks up the adapter again. Callers here do not keep
     * the result.
     */
    public static <T> JsonCodec<T> adapterFor(Class<T> type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return new JsonCodec<>(type, new Class[0]);
    }

    /**
     * The type arguments are copied into a new array before they reach JsonCodec.
     */
    public static <T> JsonCodec<T> adapterWithTypes(Class<T> enclosingType, Class<?>... typeArgs) {
        return new JsonCodec<>(enclosingType, Arrays.copyOf(typeArgs, typeArgs.length));
    }
}

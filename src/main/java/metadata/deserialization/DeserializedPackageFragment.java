package metadata.deserialization;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedContainerSource;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable;

/**
 * Package container whose getFqName returns the constructor's fqName.
 * DeserializedContainer.toString prints that name.
 */
public final class DeserializedPackageFragment extends DeserializedContainer {
    public final FqName fqName;

    /**
     * @param fqName the fragment's fqName
     * @param nameResolver deserialized names
     * @param typeTable deserialized types
     * @param containerSource the source of this container
     */
    public DeserializedPackageFragment(
            FqName fqName,
            NameResolver nameResolver,
            TypeTable typeTable,
            DeserializedContainerSource containerSource) {
        // containerSource is stored as a SourceElement, so the type passed in must be one.
        super(nameResolver, typeTable, containerSource);
        this.fqName = fqName;
    }

    @Override
    public final FqName getFqName() {
        return fqName;
    }
}

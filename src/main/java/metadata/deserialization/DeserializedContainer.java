/*
 * Base for deserialized containers, holding the name resolver, type table and source element they
 * share. Each subclass supplies getFqName, which toString uses.
 */
package metadata.deserialization;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable;

public abstract class DeserializedContainer {
    /** Deserialized names. */
    public final NameResolver nameResolver;

    /** Deserialized types. */
    public final TypeTable typeTable;

    public final SourceElement containerSource;

    public DeserializedContainer(NameResolver nameResolver, TypeTable typeTable, SourceElement containerSource) {
        this.nameResolver = nameResolver;
        this.typeTable = typeTable;
        this.containerSource = containerSource;
    }

    @Override
    public final String toString() {
        // For example, a DeserializedPackageFragment with fqName a.b prints as
        // "DeserializedPackageFragment: a.b".
        return getClass().getSimpleName() + ": " + getFqName();
    }

    /**
     * Called from toString, so an implementation must not call toString itself.
     */
    public abstract FqName getFqName();
}

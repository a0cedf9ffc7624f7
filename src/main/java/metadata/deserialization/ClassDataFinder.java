/*
 * Indexes the class entries of a package fragment proto by ClassId and turns a lookup into
 * ClassData. The constructor resolves each entry's fqName through the name resolver once.
 * findClassData then does a map lookup and asks classSource for the source element of the class it
 * found.
 */
package metadata.deserialization;

import kotlin.collections.CollectionsKt;
import app.functions.UnaryFunction;
import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMetadataVersion;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolverImpl;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.NameResolverUtilKt;

/**
 * Implementation of {@link ClassFinder} over the classes listed in a proto. {@link #findClass}
 * returns those classes by their class id.
 */
public final class ClassDataFinder implements kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDataFinder {
    public final NameResolver nameResolver;
    public final BinaryVersion metadataVersion;
    public final UnaryFunction classSource;
    /**
     * Keeps the proto's order. If two entries resolve to the same ClassId, the later one replaces
     * the earlier.
     */
    public final LinkedHashMap classesById;

    public ClassDataFinder(
            ProtoBuf.PackageFragment proto,
            NameResolverImpl nameResolver,
            JvmMetadataVersion metadataVersion,
            UnaryFunction classSource) {
        this.nameResolver = nameResolver;
        this.metadataVersion = metadataVersion;
        this.classSource = classSource;
        List classList = proto.getClass_List();
        Iterable iterable = classList;
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        // The capacity comes from the list size through MapsKt.mapCapacity and is raised to at
        // least 16, so a proto with only a few classes still gets a 16-slot map.
        int initialCapacity = capacity < 16 ? 16 : capacity;
        LinkedHashMap map = new LinkedHashMap<>(initialCapacity);
        for (Object element : iterable) {
            map.put(NameResolverUtilKt.getClassId(this.nameResolver, ((ProtoBuf.Class) element).getFqName()), element);
        }
        classesById = map;
    }

    @Override
    public final ClassData findClassData(ClassId classId) {
        ProtoBuf.Class classProto = (ProtoBuf.Class) classesById.get(classId);
        // An unknown id returns null before classSource is called.
        if (classProto == null) {
            return null;
        }
        // classSource runs on every successful lookup; its result is not cached here.
        SourceElement source = (SourceElement) classSource.invoke(classId);
        return new ClassData(nameResolver, classProto, metadataVersion, source);
    }
}

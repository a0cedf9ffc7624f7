package metadata.deserialization;

import app.collections.CollectionsKt;
import app.functions.UnaryFunction;
import app.util.ViewUtils;

import java.util.LinkedHashMap;
import java.util.List;

import metadata.descriptors.SourceElement;
import metadata.jvm.MetadataVersion;
import metadata.name.ClassId;
import metadata.proto.ProtoClass;
import metadata.proto.ProtoPackageFragment;
import metadata.support.BinaryVersion;
import metadata.support.NameResolver;
import metadata.support.NameResolverImpl;
import metadata.util.NameResolverUtils;

/**
 * Implementation of {@link ClassFinder} over the classes listed in a proto. {@link #findClass}
 * returns those classes by their class id.
 */
public final class ClassDataFinder implements ClassFinder {
    public final NameResolver nameResolver;
    public final BinaryVersion metadataVersion;
    public final UnaryFunction classSource;
    public final LinkedHashMap classesById;

    public ClassDataFinder(
            ProtoPackageFragment proto,
            NameResolverImpl nameResolver,
            MetadataVersion metadataVersion,
            ClassSourceProvider classSource) {
        this.nameResolver = nameResolver;
        this.metadataVersion = metadataVersion;
        this.classSource = classSource;
        List classList = proto.classList;
        Iterable iterable = (Iterable) classList;
        // The size falls back to 10 when it is unknown, then goes through mapCapacity. Any result
        // below 16 is raised to 16.
        int capacity = ViewUtils.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        int initialCapacity = capacity < 16 ? 16 : capacity;
        LinkedHashMap map = new LinkedHashMap<>(initialCapacity);
        // Keys are class ids resolved from each fqName. A duplicate id keeps the last proto but
        // the position of the first one.
        for (Object element : iterable) {
            map.put(NameResolverUtils.getClassId(this.nameResolver, ((ProtoClass) element).fqName), element);
        }
        classesById = map;
    }

    @Override
    public final ClassData findClass(ClassId classId) {
        ProtoClass classProto = (ProtoClass) classesById.get(classId);
        // An unknown id returns null without calling classSource.
        if (classProto == null) {
            return null;
        }
        // classSource is called again on every successful lookup; nothing is cached.
        SourceElement source = (SourceElement) classSource.invoke(classId);
        return new ClassData(nameResolver, classProto, metadataVersion, source);
    }
}

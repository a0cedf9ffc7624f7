/*
 * Declares protobuf lite extension descriptors on Kotlin metadata messages and adds all twelve of
 * them to an ExtensionRegistryLite. Ten are repeated Annotation lists attached to Class,
 * Constructor, Function, Property (three numbers), EnumEntry, ValueParameter, Type and
 * TypeParameter. The other two are a singular int32 on Package, whose unset value reads as its
 * declared default of 0, and a singular Value on Property. A parser given the filled registry can
 * return these fields as typed extensions.
 */
package extensions;

import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.GeneratedExtension;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Property;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.TypeParameter;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.ValueParameter;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation.Argument.Value;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Constructor;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.EnumEntry;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Function;

/**
 * Abstract with only static members, so it acts as a holder for the descriptors.
 */
public abstract class ConversationExtensions {
  /**
   * packageFqName is the only constant built with ProtoBuf.Package, FieldType.INT32 and Integer.class.
   */
  public static final GeneratedExtension packageFqName =
      GeneratedMessageLite.newSingularGeneratedExtension(ProtoBuf.Package.getDefaultInstance(), 0, null, null, 151, WireFormat.FieldType.INT32, Integer.class);

  /**
   * Repeated-extension arguments are, in order: the containing message's default instance, the
   * element default instance, the enum map (null for messages), the field number, the wire type,
   * the packed flag and the element class; packed is false because message fields cannot be
   * packed.
   */
  public static final GeneratedExtension classAnnotation =
      GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Class.getDefaultInstance(), Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, Annotation.class);

  /**
   * Number 150 is reused across different containing messages, which is allowed because an
   * extension number only needs to be unique within one containing type.
   */
  public static final GeneratedExtension constructorAnnotation =
      GeneratedMessageLite.newRepeatedGeneratedExtension(Constructor.getDefaultInstance(), Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, Annotation.class);

  public static final GeneratedExtension functionAnnotation =
      GeneratedMessageLite.newRepeatedGeneratedExtension(Function.getDefaultInstance(), Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, Annotation.class);

  public static final GeneratedExtension propertyAnnotation =
      GeneratedMessageLite.newRepeatedGeneratedExtension(Property.getDefaultInstance(), Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, Annotation.class);

  /**
   * propertyGetterAnnotation and propertySetterAnnotation repeat propertyAnnotation's first two arguments.
   * They differ only in the number: 152 and 153 instead of 150.
   */
  public static final GeneratedExtension propertyGetterAnnotation =
      GeneratedMessageLite.newRepeatedGeneratedExtension(Property.getDefaultInstance(), Annotation.getDefaultInstance(), null, 152, WireFormat.FieldType.MESSAGE, false, Annotation.class);
  /**
   * On Property the numbers 150, 151, 152 and 153 each appear once, across propertyAnnotation,
   * compileTimeValue and these two, so none collides.
   */
  public static final GeneratedExtension propertySetterAnnotation =
      GeneratedMessageLite.newRepeatedGeneratedExtension(Property.getDefaultInstance(), Annotation.getDefaultInstance(), null, 153, WireFormat.FieldType.MESSAGE, false, Annotation.class);

  /**
   * compileTimeValue takes seven arguments and uses Value where the others use Annotation.
   */
  public static final GeneratedExtension compileTimeValue =
      GeneratedMessageLite.newSingularGeneratedExtension(
          Property.getDefaultInstance(),
          Value.getDefaultInstance(),
          Value.getDefaultInstance(), null,
          151,
          WireFormat.FieldType.MESSAGE,
          Value.class);

  public static final GeneratedExtension enumEntryAnnotation =
      GeneratedMessageLite.newRepeatedGeneratedExtension(EnumEntry.getDefaultInstance(), Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, Annotation.class);

  public static final GeneratedExtension parameterAnnotation =
      GeneratedMessageLite.newRepeatedGeneratedExtension(ValueParameter.getDefaultInstance(), Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, Annotation.class);

  public static final GeneratedExtension typeAnnotation =
      GeneratedMessageLite.newRepeatedGeneratedExtension(Type.getDefaultInstance(), Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, Annotation.class);

  public static final GeneratedExtension typeParameterAnnotation =
      GeneratedMessageLite.newRepeatedGeneratedExtension(TypeParameter.getDefaultInstance(), Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, Annotation.class);

  /**
   * Must run before the registry is used for parsing, since only registered descriptors are
   * recognised; the order of the adds does not matter because each entry is keyed by containing
   * type and number.
   */
  public static void registerExtensions(ExtensionRegistryLite registry) {
    registry.add(packageFqName);
    registry.add(classAnnotation);
    registry.add(constructorAnnotation);
    registry.add(functionAnnotation);
    registry.add(propertyAnnotation);
    registry.add(propertyGetterAnnotation);
    registry.add(propertySetterAnnotation);
    // compileTimeValue's default value and its message default are both Value's default instance,
    // so an unset value reads as an empty Value.
    registry.add(compileTimeValue);
    registry.add(enumEntryAnnotation);
    registry.add(parameterAnnotation);
    registry.add(typeAnnotation);
    registry.add(typeParameterAnnotation);
  }
}

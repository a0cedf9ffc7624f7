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

public abstract class ConversationExtensions {
  /**
   * idExtension is the only constant built with s_2.h, P_2.INT32 and Integer.class.
   */
  public static final GeneratedExtension idExtension =
      GeneratedMessageLite.newSingularGeneratedExtension(ProtoBuf.Package.getDefaultInstance(), 0, null, null, 151, WireFormat.FieldType.INT32, Integer.class);

  public static final GeneratedExtension messageExtension =
      GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Class.getDefaultInstance(), Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, Annotation.class);

  public static final GeneratedExtension participantExtension =
      GeneratedMessageLite.newRepeatedGeneratedExtension(Constructor.getDefaultInstance(), Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, Annotation.class);

  public static final GeneratedExtension typingExtension =
      GeneratedMessageLite.newRepeatedGeneratedExtension(Function.getDefaultInstance(), Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, Annotation.class);

  public static final GeneratedExtension readReceiptExtension =
      GeneratedMessageLite.newRepeatedGeneratedExtension(Property.getDefaultInstance(), Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, Annotation.class);

  /**
   * attachmentExtension and metadataExtension repeat readReceiptExtension's first two arguments.
   * They differ only in the number: 152 and 153 instead of 150.
   */
  public static final GeneratedExtension attachmentExtension =
      GeneratedMessageLite.newRepeatedGeneratedExtension(Property.getDefaultInstance(), Annotation.getDefaultInstance(), null, 152, WireFormat.FieldType.MESSAGE, false, Annotation.class);
  public static final GeneratedExtension metadataExtension =
      GeneratedMessageLite.newRepeatedGeneratedExtension(Property.getDefaultInstance(), Annotation.getDefaultInstance(), null, 153, WireFormat.FieldType.MESSAGE, false, Annotation.class);

  /**
   * replyToExtension takes six arguments and uses d_2 where the others use g_2.
   */
  public static final GeneratedExtension replyToExtension =
      GeneratedMessageLite.newSingularGeneratedExtension(
          Property.getDefaultInstance(),
          Value.getDefaultInstance(),
          Value.getDefaultInstance(), null,
          151,
          WireFormat.FieldType.MESSAGE,
          Value.class);

  public static final GeneratedExtension pollExtension =
      GeneratedMessageLite.newRepeatedGeneratedExtension(EnumEntry.getDefaultInstance(), Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, Annotation.class);

  public static final GeneratedExtension reactionExtension =
      GeneratedMessageLite.newRepeatedGeneratedExtension(ValueParameter.getDefaultInstance(), Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, Annotation.class);

  public static final GeneratedExtension threadExtension =
      GeneratedMessageLite.newRepeatedGeneratedExtension(Type.getDefaultInstance(), Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, Annotation.class);

  public static final GeneratedExtension statusExtension =
      GeneratedMessageLite.newRepeatedGeneratedExtension(TypeParameter.getDefaultInstance(), Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, Annotation.class);

  /**
   * This adds every constant above to the given registry. A new constant is not registered here
   * unless it gets its own call.
   */
  public static void registerExtensions(ExtensionRegistryLite registry) {
    registry.add(idExtension);
    registry.add(messageExtension);
    registry.add(participantExtension);
    registry.add(typingExtension);
    registry.add(readReceiptExtension);
    registry.add(attachmentExtension);
    registry.add(metadataExtension);
    registry.add(replyToExtension);
    registry.add(pollExtension);
    registry.add(reactionExtension);
    registry.add(threadExtension);
    registry.add(statusExtension);
  }
}

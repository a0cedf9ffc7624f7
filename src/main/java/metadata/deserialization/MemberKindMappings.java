/*
 * Builds ordinal-to-case-number tables when the class loads, covering member kinds in both the
 * proto and the descriptor enums, plus a visibility table. Both member kind tables number
 * DECLARATION, FAKE_OVERRIDE, DELEGATION and SYNTHESIZED as 1 to 4, so one case number names the
 * same kind on either side. Unlisted constants keep 0. Each entry's NoSuchFieldError is swallowed,
 * so a constant absent at run time only leaves its slot at 0.
 */
package metadata.deserialization;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Visibility;

public abstract class MemberKindMappings {
    /**
     * Proto MemberKind table; DELEGATION, for example, maps to 3.
     */
    public static final int[] $SwitchMap$metadata$proto$ProtoMemberKind;
    public static final int[] $SwitchMap$metadata$descriptors$MemberKind;

    static {
        int[] protoMemberKind = new int[ProtoBuf.MemberKind.values().length];
        try {
            protoMemberKind[ProtoBuf.MemberKind.DECLARATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            protoMemberKind[ProtoBuf.MemberKind.FAKE_OVERRIDE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            protoMemberKind[ProtoBuf.MemberKind.DELEGATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            protoMemberKind[ProtoBuf.MemberKind.SYNTHESIZED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$metadata$proto$ProtoMemberKind = protoMemberKind;
        // Sized by the descriptor Kind enum's own values().length, which need not equal the proto
        // enum's count.
        int[] memberKind = new int[CallableMemberDescriptor.Kind.values().length];
        try {
            memberKind[CallableMemberDescriptor.Kind.DECLARATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            memberKind[CallableMemberDescriptor.Kind.FAKE_OVERRIDE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            memberKind[CallableMemberDescriptor.Kind.DELEGATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            memberKind[CallableMemberDescriptor.Kind.SYNTHESIZED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Visibility numbering matches EnumMappings: INTERNAL 1 through LOCAL 6.
        int[] protoVisibility = new int[Visibility.values().length];
        try {
            protoVisibility[Visibility.INTERNAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            protoVisibility[Visibility.PRIVATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            protoVisibility[Visibility.PRIVATE_TO_THIS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            protoVisibility[Visibility.PROTECTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            protoVisibility[Visibility.PUBLIC.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            protoVisibility[Visibility.LOCAL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // This field holds the member kind table: DECLARATION 1, FAKE_OVERRIDE 2, DELEGATION 3 and
        // SYNTHESIZED 4.
        $SwitchMap$metadata$descriptors$MemberKind = memberKind;
    }
}

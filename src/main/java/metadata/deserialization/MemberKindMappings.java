package metadata.deserialization;

import metadata.descriptors.MemberKind;
import metadata.proto.ProtoMemberKind;
import metadata.proto.ProtoVisibility;

/**
 * Switch tables that map an enum constant's ordinal to a 1-based case number. Missing or unlisted
 * constants stay 0.
 */
public abstract class MemberKindMappings {
    public static final int[] $SwitchMap$metadata$proto$ProtoMemberKind;
    public static final int[] $SwitchMap$metadata$descriptors$MemberKind;

    static {
        // The array is sized from values().length, so ordinals added later index safely and read
        // as 0.
        int[] protoMemberKind = new int[ProtoMemberKind.values().length];
        try {
            protoMemberKind[ProtoMemberKind.DECLARATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            protoMemberKind[ProtoMemberKind.FAKE_OVERRIDE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            protoMemberKind[ProtoMemberKind.DELEGATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            protoMemberKind[ProtoMemberKind.SYNTHESIZED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Holds DECLARATION 1, FAKE_OVERRIDE 2, DELEGATION 3 and SYNTHESIZED 4.
        $SwitchMap$metadata$proto$ProtoMemberKind = protoMemberKind;
        int[] memberKind = new int[MemberKind.values().length];
        try {
            memberKind[MemberKind.DECLARATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            memberKind[MemberKind.FAKE_OVERRIDE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            memberKind[MemberKind.DELEGATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            memberKind[MemberKind.SYNTHESIZED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        int[] protoVisibility = new int[ProtoVisibility.values().length];
        try {
            protoVisibility[ProtoVisibility.INTERNAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            protoVisibility[ProtoVisibility.PRIVATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            protoVisibility[ProtoVisibility.PRIVATE_TO_THIS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            protoVisibility[ProtoVisibility.PROTECTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            protoVisibility[ProtoVisibility.PUBLIC.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            protoVisibility[ProtoVisibility.LOCAL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // This field holds the ProtoVisibility table, from INTERNAL 1 through LOCAL 6, with
        // PRIVATE_TO_THIS as 3.
        $SwitchMap$metadata$descriptors$MemberKind = protoVisibility;
    }
}

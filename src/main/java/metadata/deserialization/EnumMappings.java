package metadata.deserialization;

import metadata.descriptors.ClassKind;
import metadata.descriptors.Modality;
import metadata.proto.ProtoClassKind;
import metadata.proto.ProtoModality;
import metadata.proto.ProtoProjection;
import metadata.proto.ProtoVariance;
import metadata.proto.ProtoVisibility;
import metadata.types.Variance;

/**
 * Switch tables that map an enum constant's ordinal to a 1-based case number. For example,
 * ProtoModality.OPEN maps to 2. Constants that are not listed map to 0.
 */
public abstract class EnumMappings {
    public static final int[] $SwitchMap$metadata$proto$ProtoModality;
    public static final int[] $SwitchMap$metadata$descriptors$Modality;
    public static final int[] $SwitchMap$metadata$descriptors$ClassKind;
    public static final int[] $SwitchMap$metadata$proto$ProtoProjection;

    static {
        // The array is sized from values().length, so every ordinal is a valid index. Constants
        // added later read as 0.
        int[] protoModality = new int[ProtoModality.values().length];
        try {
            // If the constant does not exist at runtime, its slot stays 0 and class initialization
            // still finishes.
            protoModality[ProtoModality.FINAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            protoModality[ProtoModality.OPEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            protoModality[ProtoModality.ABSTRACT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            protoModality[ProtoModality.SEALED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Holds FINAL 1, OPEN 2, ABSTRACT 3 and SEALED 4.
        $SwitchMap$metadata$proto$ProtoModality = protoModality;
        int[] modality = new int[Modality.values().length];
        try {
            modality[Modality.FINAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modality[Modality.OPEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modality[Modality.ABSTRACT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            modality[Modality.SEALED.ordinal()] = 4;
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
        int[] protoClassKind = new int[ProtoClassKind.values().length];
        try {
            protoClassKind[ProtoClassKind.CLASS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            protoClassKind[ProtoClassKind.INTERFACE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            protoClassKind[ProtoClassKind.ENUM_CLASS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            protoClassKind[ProtoClassKind.ENUM_ENTRY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            protoClassKind[ProtoClassKind.ANNOTATION_CLASS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            protoClassKind[ProtoClassKind.OBJECT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            protoClassKind[ProtoClassKind.COMPANION_OBJECT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        // This field holds the ProtoClassKind table, from CLASS 1 through COMPANION_OBJECT 7.
        $SwitchMap$metadata$descriptors$Modality = protoClassKind;
        int[] classKind = new int[ClassKind.values().length];
        try {
            classKind[ClassKind.CLASS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            classKind[ClassKind.INTERFACE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            classKind[ClassKind.ENUM_CLASS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            classKind[ClassKind.ENUM_ENTRY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            classKind[ClassKind.ANNOTATION_CLASS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            classKind[ClassKind.OBJECT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        int[] protoVariance = new int[ProtoVariance.values().length];
        try {
            protoVariance[ProtoVariance.IN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            protoVariance[ProtoVariance.OUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            protoVariance[ProtoVariance.INV.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // This field holds the ProtoVariance table: IN 1, OUT 2 and INV 3.
        $SwitchMap$metadata$descriptors$ClassKind = protoVariance;
        int[] protoProjection = new int[ProtoProjection.values().length];
        try {
            protoProjection[ProtoProjection.IN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            protoProjection[ProtoProjection.OUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            protoProjection[ProtoProjection.INV.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            protoProjection[ProtoProjection.STAR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Same numbers as the variance table, plus STAR as 4.
        $SwitchMap$metadata$proto$ProtoProjection = protoProjection;
        int[] variance = new int[Variance.values().length];
        try {
            variance[Variance.IN_VARIANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            variance[Variance.OUT_VARIANCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            variance[Variance.INVARIANT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}

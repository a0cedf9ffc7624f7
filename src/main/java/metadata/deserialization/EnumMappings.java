/*
 * Builds int tables when the class loads, turning an enum constant's ordinal into a small case
 * number for proto and descriptor enums covering modality, visibility, class kind, variance and
 * projection. Each table is sized by its enum's values().length, so every ordinal is a valid
 * index. A fresh int array starts at 0, and any unlisted constant keeps that 0. Each entry is set
 * in its own try block that swallows NoSuchFieldError, so a constant missing from the enum loaded
 * at run time leaves its slot at 0 while the other entries still fill. Four tables are published
 * as static fields.
 */
package metadata.deserialization;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Class.Kind;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type.Argument.Projection;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.TypeParameter;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Visibility;
import kotlin.reflect.jvm.internal.impl.types.Variance;

/**
 * Switch tables that map an enum constant's ordinal to a 1-based case number. For example,
 * ProtoBuf.Modality.OPEN maps to 2. Constants that are not listed map to 0.
 */
public abstract class EnumMappings {
    /**
     * ProtoBuf.Modality table: FINAL 1, OPEN 2, ABSTRACT 3, SEALED 4.
     */
    public static final int[] $SwitchMap$metadata$proto$ProtoModality;
    public static final int[] $SwitchMap$metadata$descriptors$Modality;
    public static final int[] $SwitchMap$metadata$descriptors$ClassKind;
    /**
     * Projection table: IN 1, OUT 2, INV 3, STAR 4. For example, STAR's ordinal indexes a 4, so a
     * switch on that value takes its fourth case.
     */
    public static final int[] $SwitchMap$metadata$proto$ProtoProjection;

    static {
        int[] protoModality = new int[ProtoBuf.Modality.values().length];
        try {
            protoModality[ProtoBuf.Modality.FINAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            protoModality[ProtoBuf.Modality.OPEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            protoModality[ProtoBuf.Modality.ABSTRACT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            protoModality[ProtoBuf.Modality.SEALED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$metadata$proto$ProtoModality = protoModality;
        // Descriptor Modality uses the same numbers as the proto table, so 3 means ABSTRACT in
        // both.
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
        // Proto visibilities: INTERNAL 1, PRIVATE 2, PRIVATE_TO_THIS 3, PROTECTED 4, PUBLIC 5,
        // LOCAL 6.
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
        // Proto class kinds run from CLASS 1 to COMPANION_OBJECT 7; the descriptor ClassKind table
        // below stops at OBJECT 6.
        int[] protoClassKind = new int[Kind.values().length];
        try {
            protoClassKind[Kind.CLASS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            protoClassKind[Kind.INTERFACE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            protoClassKind[Kind.ENUM_CLASS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            protoClassKind[Kind.ENUM_ENTRY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            protoClassKind[Kind.ANNOTATION_CLASS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            protoClassKind[Kind.OBJECT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            protoClassKind[Kind.COMPANION_OBJECT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        // This field holds the Modality table: FINAL 1, OPEN 2, ABSTRACT 3 and SEALED 4.
        $SwitchMap$metadata$descriptors$Modality = modality;
        // Same order as the proto class kinds, so CLASS through OBJECT keep the numbers 1 to 6 in
        // both tables.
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
        // Type parameter variance: IN 1, OUT 2, INV 3.
        int[] protoVariance = new int[TypeParameter.Variance.values().length];
        try {
            protoVariance[TypeParameter.Variance.IN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            protoVariance[TypeParameter.Variance.OUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            protoVariance[TypeParameter.Variance.INV.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // This field holds the ClassKind table, from CLASS 1 through OBJECT 6.
        $SwitchMap$metadata$descriptors$ClassKind = classKind;
        int[] protoProjection = new int[Projection.values().length];
        try {
            protoProjection[Projection.IN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            protoProjection[Projection.OUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            protoProjection[Projection.INV.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            protoProjection[Projection.STAR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$metadata$proto$ProtoProjection = protoProjection;
        // Same numbering as the two proto variance tables: IN_VARIANCE 1, OUT_VARIANCE 2,
        // INVARIANT 3.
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

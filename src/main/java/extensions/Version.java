/*
 * Metadata binary version holding a numeric component array; the static current instance is 1.0.7.
 */
package extensions;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion;

public final class Version extends BinaryVersion {

  public static final Version current;

  // Static initialization block
  static {
    current = new Version(1, 0, 7);
    new Version();
  }

  /** Initializes a new instance of the Version */
  public Version(int... numbers) {
    // Arrays.copyOf gives the superclass its own array, so later changes to the caller's array
    // leave this version unchanged.
    super(Arrays.copyOf(numbers, numbers.length));
    Intrinsics.checkNotNullParameter(numbers, "numbers");
  }
}

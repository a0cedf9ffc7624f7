package extensions;

import j6.g_2;

import java.util.Arrays;

import versioning.VersionBase;

public final class Version extends VersionBase {

  public static final Version current;

  // Static initialization block
  static {
    // The current version is 1.0.7.
    current = new Version(1, 0, 7);
    new Version();
  }

  /** Initializes a new instance of the Version */
  public Version(int... numbers) {
    // The array is copied, so later writes to the caller's array do not change this version.
    super(Arrays.copyOf(numbers, numbers.length));
    g_2.l(numbers, "numbers");
  }
}

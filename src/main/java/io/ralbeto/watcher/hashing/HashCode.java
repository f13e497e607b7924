/*
 * Wraps a fingerprint byte array with value equality, so equal bytes give equal objects and equal
 * hash codes.
 */
package io.ralbeto.watcher.hashing;

import java.util.Arrays;

/** A file fingerprint, compared by its bytes. */
public class HashCode {
  private final byte[] value;

  /**
   * Keeps the given array without copying it; callers in this package must not change the array
   * afterwards.
   */
  HashCode(byte[] value) {
    this.value = value;
  }

  public static HashCode fromBytes(byte[] value) {
    return new HashCode(value.clone());
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof HashCode && Arrays.equals(value, ((HashCode) other).value);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(value);
  }
}

package com.google.android.exoplayer.upstream.crypto;

/* package */ final class CryptoUtil {

  private CryptoUtil() {}

  /**
   * Calculates and returns the FNV 64-bit hash value for a given String.
   *
   * @param toHash The string to hash.
   * @return The hash value.
   */
  public static long getFNV64Hash(String toHash) {
    if (toHash == null) {
      return 0L;
    }
    long hash = 0L;
    for (int i = 0; i < toHash.length(); i++) {
      hash ^= toHash.charAt(i);
      // Shifts sum to hash * (2^40 + 435), the FNV 64-bit prime. Overflow wraps modulo 2^64.
      hash += (hash << 1) + (hash << 4) + (hash << 5) + (hash << 7) + (hash << 8) + (hash << 40);
    }
    return hash;
  }

}

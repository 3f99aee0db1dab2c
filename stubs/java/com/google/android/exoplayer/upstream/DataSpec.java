package com.google.android.exoplayer.upstream;

/**
 * Stand-in for the player library's data spec (not served here): where in the stream a read
 * starts, and the key that names the stream.
 */
public final class DataSpec {

  public final long absoluteStreamPosition;
  public final String key;

  /**
   * The library's DataSpec also carries the URI, length and flags, and has no constructor taking
   * only a position and a key.
   */
  public DataSpec(long absoluteStreamPosition, String key) {
    this.absoluteStreamPosition = absoluteStreamPosition;
    this.key = key;
  }

}

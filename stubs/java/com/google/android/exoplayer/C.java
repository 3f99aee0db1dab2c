package com.google.android.exoplayer;

/**
 * Stand-in for the player library's constants (not served here): only what this project reads.
 */
public final class C {

  /** Returned by a read that reached the end of its input. */
  public static final int RESULT_END_OF_INPUT = -1;

  private C() {}

}

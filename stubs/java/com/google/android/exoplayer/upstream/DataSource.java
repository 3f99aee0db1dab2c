package com.google.android.exoplayer.upstream;

import java.io.IOException;

/**
 * Stand-in for the player library's data source (not served here): a stream opened at a
 * {@link DataSpec}, read in chunks and closed.
 */
public interface DataSource {

  /** Opens the source at the spec's position and returns the bytes left, or -1 if unknown. */
  long open(DataSpec dataSpec) throws IOException;

  /** Reads up to readLength bytes, or returns {@code C.RESULT_END_OF_INPUT} at the end. */
  int read(byte[] buffer, int offset, int readLength) throws IOException;

  void close() throws IOException;

}

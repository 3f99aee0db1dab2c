/*
 * Encrypts a known 200-byte array with the platform AES/CTR cipher and serves the result through
 * ArraySource. It then checks that AesCipherDataSource gives back the plaintext, both from the
 * start and from the middle of a block. The counter is the key's hash from CryptoUtil.getFNV64Hash
 * followed by block 0, which is the same layout AesFlushingCipher builds. readAll reads in
 * changing chunk sizes, so the source must carry partial keystream blocks across reads.
 */
package com.google.android.exoplayer.upstream.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.android.exoplayer.C;
import com.google.android.exoplayer.upstream.DataSource;
import com.google.android.exoplayer.upstream.DataSpec;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipherDataSourceTest {
  private static final byte[] SECRET = "0123456789abcdef".getBytes();
  private static final String KEY = "hotel/10001/lobby.mp4";

  /** Serves a byte array from the spec's position. */
  private static final class ArraySource implements DataSource {
    private final byte[] data;
    private int position;

    ArraySource(byte[] data) {
      this.data = data;
    }

    @Override
    public long open(DataSpec dataSpec) {
      // Starts at the spec's absolute position, so opening at 37 serves ciphertext from byte 37
      // on.
      position = (int) dataSpec.absoluteStreamPosition;
      return data.length - position;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) {
      int length = Math.min(readLength, data.length - position);
      // An empty read returns -1 to signal the end of the data.
      if (length == 0) {
        return -1;
      }
      System.arraycopy(data, position, buffer, offset, length);
      position += length;
      return length;
    }

    @Override
    public void close() {}
  }

  private static byte[] readAll(DataSource source, long position) throws Exception {
    source.open(new DataSpec(position, KEY));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[64];
    // Chunk sizes run 1, 6, 11, 16, 21, 26, 8, 13 and so on, staying at 27 or less, so they fit
    // the 64-byte buffer after offset 3 and rarely line up with 16-byte blocks.
    int chunk = 1;
    // Writing at buffer offset 3 checks that the source respects the offset argument and does not
    // write at index 0.
    for (int n; (n = source.read(buffer, 3, chunk)) != C.RESULT_END_OF_INPUT; chunk = chunk % 23 + 5) {
      out.write(buffer, 3, n);
    }
    source.close();
    return out.toByteArray();
  }

  @Test
  public void decryptsCounterModeDataInUnevenChunksFromAnyPosition() throws Exception {
    byte[] plain = new byte[200];
    for (int i = 0; i < plain.length; i++) {
      plain[i] = (byte) (i * 7);
    }
    Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
    byte[] counter = ByteBuffer.allocate(16).putLong(CryptoUtil.getFNV64Hash(KEY)).putLong(0).array();
    cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(SECRET, "AES"), new IvParameterSpec(counter));
    AesCipherDataSource source = new AesCipherDataSource(SECRET, new ArraySource(cipher.doFinal(plain)));

    assertArrayEquals(plain, readAll(source, 0));
    // Position 37 is block 2 plus 5 bytes, so this read goes through the path that skips part of a
    // keystream block.
    assertArrayEquals(Arrays.copyOfRange(plain, 37, 200), readAll(source, 37));
  }
}

/*
 * Works in place on byte arrays: the constructor sets the cipher's counter to the block that holds
 * the start offset and, when the offset falls inside a block, makes that block's keystream at
 * once. After that, updateInPlace XORs each byte with the next keystream byte and calls
 * nextKeystreamBlock whenever all 16 bytes are used. Calls must come in stream order, because
 * keystream and keystreamPosition carry over from one call to the next.
 */
package com.google.android.exoplayer.upstream.crypto;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in counter mode, whose 16-byte counter block is the nonce followed by the block index, both
 * big-endian. It starts at any byte offset of the stream and takes data in chunks of any length:
 * the unused keystream of a partial block is kept for the next call.
 */
/* package */ final class AesFlushingCipher {

  private static final int BLOCK_SIZE = 16;

  private final Cipher cipher;
  private final byte[] zeros = new byte[BLOCK_SIZE];
  private final byte[] keystream = new byte[BLOCK_SIZE];
  /**
   * Starting at BLOCK_SIZE marks the buffer as used up, so the first byte processed forces a fresh
   * block to be made.
   */
  private int keystreamPosition = BLOCK_SIZE;

  public AesFlushingCipher(int mode, byte[] secretKey, long nonce, long offset) {
    try {
      cipher = Cipher.getInstance("AES/CTR/NoPadding");
      byte[] counter = ByteBuffer.allocate(BLOCK_SIZE).putLong(nonce)
          .putLong(offset / BLOCK_SIZE).array();
      cipher.init(mode, new SecretKeySpec(secretKey, "AES"), new IvParameterSpec(counter));
    } catch (GeneralSecurityException e) {
      // Checked crypto failures are rethrown unchecked, so callers need no throws clause.
      throw new IllegalStateException(e);
    }
    // For offset 37 this is 37 % 16 = 5, so block 2 is made now and its first 5 keystream bytes
    // are skipped.
    int skipped = (int) (offset % BLOCK_SIZE);
    if (skipped > 0) {
      nextKeystreamBlock();
      keystreamPosition = skipped;
    }
  }

  public void updateInPlace(byte[] data, int offset, int length) {
    for (int i = offset; i < offset + length; i++) {
      if (keystreamPosition == BLOCK_SIZE) {
        nextKeystreamBlock();
      }
      // XOR with the keystream both encrypts and decrypts, so the same loop serves either cipher
      // mode.
      data[i] ^= keystream[keystreamPosition++];
    }
  }

  /** In counter mode, the block that zeros turn into is the keystream of the next counter. */
  private void nextKeystreamBlock() {
    try {
      // Each update moves the cipher's internal counter on by one block, so successive calls give
      // consecutive keystream blocks.
      cipher.update(zeros, 0, BLOCK_SIZE, keystream, 0);
    } catch (GeneralSecurityException e) {
      throw new IllegalStateException(e);
    }
    keystreamPosition = 0;
  }

}

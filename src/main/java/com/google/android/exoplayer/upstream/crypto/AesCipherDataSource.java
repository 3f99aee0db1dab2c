/*
 * Decrypts bytes read from an upstream DataSource in place with AES. open opens upstream, then
 * builds the decrypting cipher that read uses, so open must come before read.
 */
package com.google.android.exoplayer.upstream.crypto;

import com.google.android.exoplayer.C;
import com.google.android.exoplayer.upstream.DataSource;
import com.google.android.exoplayer.upstream.DataSpec;

import java.io.IOException;

import javax.crypto.Cipher;

/**
 * A {@link DataSource} for AES decryption.
 */
public final class AesCipherDataSource implements DataSource {

  private final DataSource upstream;
  private final byte[] secretKey;
  private AesFlushingCipher cipher;

  public AesCipherDataSource(byte[] secretKey, DataSource upstream) {
    this.upstream = upstream;
    this.secretKey = secretKey;
  }

  @Override
  public long open(DataSpec dataSpec) throws IOException {
    long dataLength = upstream.open(dataSpec);
    // A null key hashes to 0, so every request without a key gets the same nonce.
    long nonce = CryptoUtil.getFNV64Hash(dataSpec.key);
    cipher = new AesFlushingCipher(
        Cipher.DECRYPT_MODE, secretKey, nonce, dataSpec.absoluteStreamPosition);
    return dataLength;
  }

  @Override
  public int read(byte[] data, int offset, int readLength) throws IOException {
    int bytesRead = upstream.read(data, offset, readLength);
    // Negative upstream results are returned as end of input and nothing is decrypted; otherwise
    // exactly bytesRead bytes are decrypted in the caller's buffer.
    if (bytesRead < 0) {
      bytesRead = C.RESULT_END_OF_INPUT; // Normalize result of read.
    } else {
      cipher.updateInPlace(data, offset, bytesRead);
    }
    return bytesRead;
  }

  @Override
  public void close() throws IOException {
    cipher = null;
    upstream.close();
  }

}

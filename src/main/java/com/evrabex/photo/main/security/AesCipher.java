/*
 * Builds an AES/CBC/PKCS5Padding decrypting cipher, plus an encrypting twin, from one string key,
 * and turns TextDecoder output back into a string. The key bytes serve as both key and IV, so the
 * key string must encode to exactly 16 bytes, the only IV length CBC accepts.
 */
package com.evrabex.photo.main.security;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
  private Cipher encryptCipher, decryptCipher;
  public AesCipher(String key) {
    try {
      // getBytes uses the platform default charset, so characters outside ASCII change the byte
      // count.
      byte[] keyBytes = key.getBytes();
      SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
      IvParameterSpec ivSpec = new IvParameterSpec(keyBytes);
      encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      encryptCipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
      decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      decryptCipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
    }
    catch(Exception ex) {
      // Any setup failure, a wrong key length included, surfaces as an unchecked exception
      // carrying only the original message.
      throw new RuntimeException(ex.getMessage());
    }
  }

  public String decrypt(String text) throws InterruptedException{
    try {
      byte[] textBytes = TextDecoder.decode(text);
      // doFinal resets the cipher to its initialised state, so each call starts again from the
      // fixed IV.
      byte[] bytes = decryptCipher.doFinal(textBytes);
      String result = new String(bytes);
      return result;
    }
    catch (Exception e) {
      // Decoding, padding and key errors all surface as InterruptedException.
      throw new InterruptedException(e.getMessage());
    }
  }
}

/*
 * Derives a key from the app's first signing certificate, decrypts strings with it, and checks the
 * certificate along the way. getSignatureHash digests the certificate, caches 16 Base64 characters
 * of it, then calls verifySignature. verifySignature decrypts a built-in byte table through
 * decryptString and getAesCipher and compares the result with the full hash. On a mismatch it
 * shows a toast and, a second later, runs a task on the main thread that throws. The AesCipher is
 * built once, lazily, from the cached hash.
 */
package com.evrabex.photo.main.security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.evrabex.photo.main.collageFunction.utils.MessageHelper;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureKeyManager {
  private static SignatureKeyManager instance;

  private byte[] encodedBytes =
      {109, 80, 115, 101, 122, 81, 55, 67, 48, 122, 83, 47, 113, 83, 67, 84, 119, 83, 43, 69, 109, 101,
          76, 69, 85, 75, 88, 108, 50, 109, 52, 122, 105, 69, 88, 101, 118, 82, 77, 55, 120, 77, 103, 61};

  private String signatureHash;

  private String cachedSignatureHash;

  private AesCipher aesCipher;

  /**
   * Lazily creates one shared instance; synchronized so that concurrent first calls cannot create
   * two.
   */
  public static synchronized SignatureKeyManager getInstance() {
    if (instance == null) {
      instance = new SignatureKeyManager();
    }
    return instance;
  }

  private void verifySignature(final Context context, final Integer index) {
    // check for signature
    String encodedData = new String(getEncodedData());
    // decryptString returns its input unchanged when decryption fails, so a wrong key also ends in
    // the mismatch branch.
    String decryptData = SignatureKeyManager.getInstance().decryptString(context, encodedData);
    if (!signatureHash.equals(decryptData)) {
      MessageHelper.showToast(context, "");
      Handler handler = new Handler(Looper.getMainLooper());
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          // fails on the null index, stopping the app
          index.byteValue();
          int result = index.intValue() / getEncodedData()[0];
        }
      }, 1000L);
    }
  }

  private AesCipher getAesCipher(Context context) {
    if (aesCipher == null) {
      String key = getSignatureHash(context);
      AesCipher cipher = new AesCipher(key);
      aesCipher = cipher;
    }
    return aesCipher;
  }

  private static byte[] getEncodedData() {
    return new byte[]{119, 101, 117, 57, 76, 73, 70, 68, 49, 71, 85, 54, 100, 49, 87, 115, 49, 51, 119, 71, 78, 71,
        84, 90, 122, 112, 97, 65, 75, 101, 66, 116, 98, 88, 54, 55, 71, 79, 74, 110, 99, 50, 52, 61};
  }

  public String getSignatureHash(Context context) {
    if (cachedSignatureHash != null && !cachedSignatureHash.equals("")) {
      return cachedSignatureHash;
    }
    try {
      String packageName = context.getPackageName();

      PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);

      byte[] SHA = {'S' , 'H' , 'A'};

      String signaturesName = new String(new byte[]{'s' , 'i' , 'g' , 'n' , 'a' , 't' , 'u' , 'r' , 'e' , 's'});

      Field signatures = PackageInfo.class.getField(signaturesName);

      Signature[] sigs = (Signature[]) signatures.get(info);

      if (sigs.length > 0) {
        Signature signature = sigs[0];

        // The digest name "SHA" maps to SHA-1 in the standard providers, which gives 20 bytes.
        MessageDigest md = MessageDigest.getInstance(new String(SHA));
        md.update(signature.toByteArray());
        // Base64.DEFAULT output keeps its trailing line break, and this untruncated text is what
        // verifySignature compares against.
        signatureHash = new String(Base64.encode(md.digest(), Base64.DEFAULT));

        // This cache must be set before verifySignature runs, because its decryptString path
        // reaches getAesCipher and then getSignatureHash again, and that nested call returns here
        // instead of recursing. Example: a 20-byte digest encodes to 28 characters plus a line
        // break, and the first 16 become the 16-byte AES key and IV.
        cachedSignatureHash = signatureHash.substring(0, 16);
        verifySignature(context, null);
        return cachedSignatureHash;
      }
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Reached when the package has no signatures or any step throws; nothing is cached then.
    return null;
  }

  public String decryptString(Context context, String encryptString) {
    AesCipher aesCipher = getAesCipher(context);
    try {
      return aesCipher.decrypt(encryptString);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return encryptString;
  }
}

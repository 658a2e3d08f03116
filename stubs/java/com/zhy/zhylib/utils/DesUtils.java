/* Stand-in for zhylib's DesUtils (the zhylib library is not served by any registry). */
package com.zhy.zhylib.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS5 padding) with the key's first 8 bytes; the cipher text is Base64.
 */
public class DesUtils {

    public static String encryptDES(String encryptString, String encryptKey) throws Exception {
        Cipher cipher = cipher(Cipher.ENCRYPT_MODE, encryptKey);
        return Base64.encodeToString(cipher.doFinal(encryptString.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    public static String decryptDES(String decryptString, String decryptKey) throws Exception {
        Cipher cipher = cipher(Cipher.DECRYPT_MODE, decryptKey);
        return new String(cipher.doFinal(Base64.decode(decryptString, Base64.NO_WRAP)), "UTF-8");
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
        return cipher;
    }
}

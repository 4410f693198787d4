package com.zenvevio.lib.common.des;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Request signing: 3DES (CBC, PKCS5 padding) of the sorted "k=v&..." string, Base64 encoded, in
 * the same form as com.cyvozo.media.net.LogUploadHelper.encode. The server decrypts the sign with
 * the shared key and compares it with the string it builds from the other parameters.
 */
public class DesUtil {
    private static final String secretKey = "SECRET_KEY_PLACEHOLDER_REPLACE_ME";
    private static final String iv = "01234567";
    private static final String encoding = "utf-8";

    public static String encode(String plainText) throws Exception {
        DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes());
        SecretKey key = SecretKeyFactory.getInstance("desede").generateSecret(spec);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv.getBytes()));
        return Base64.encodeToString(cipher.doFinal(plainText.getBytes(encoding)), Base64.DEFAULT);
    }
}

package com.zenvevio.course.am.login.encrypt;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps the stored password (UserInfoBean.password) unreadable on the device: AES/CBC/PKCS5Padding
 * with the app's key, Base64 text.
 */
public class AES {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final byte[] KEY = "zv8Hq2Lm5Tx1Rc7N".getBytes(UTF_8);
    private static final byte[] IV = "4kP9sW2dF6gJ1hZ3".getBytes(UTF_8);

    /**
     * The Base64 text (as bytes) of the encrypted UTF-8 text; empty when text is null.
     */
    public static byte[] getEncryptStr(String text) {
        if (text == null) {
            return new byte[0];
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            return Base64.encode(cipher.doFinal(text.getBytes(UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The text that getEncryptStr encrypted; "" when encrypted is null, empty or not such a text.
     */
    public static String getDecryptStr(String encrypted) {
        if (encrypted == null || encrypted.length() == 0) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            return new String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}

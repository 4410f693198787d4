package com.zenvevio.course.am.login.encrypt;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts what the app sends as a password (log-in: login time + password; reset/change: the new
 * password) with the server's RSA public key: RSA/ECB/PKCS1Padding, Base64 without line breaks.
 */
public class RSA {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * The server's public key, X.509 (SubjectPublicKeyInfo) DER in Base64.
     */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCiDc4ATswTAV8AX1RNVER5kQWlCoSAICw3LhlicRnzSzOmOsMT6ErqLGLJqEb0s33f61lzKalu7Uxu9q+BMtud1cP2sdzTLX/qBn9g4iA3dwtx5RQpKsmaocascpbU0hI61llM28fiNyjuDxYHhEmh4QSiuydjGe5eOEiNP0zDSwIDAQAB";

    private static PublicKey publicKey;

    private static synchronized PublicKey getPublicKey() throws Exception {
        if (publicKey == null) {
            byte[] der = Base64.decode(PUBLIC_KEY, Base64.DEFAULT);
            publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
        }
        return publicKey;
    }

    /**
     * Returns the Base64 cipher text of the UTF-8 bytes of text, or null when it can't be made.
     */
    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getPublicKey());
            byte[] encrypted = cipher.doFinal(text.getBytes(Charset.forName("UTF-8")));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

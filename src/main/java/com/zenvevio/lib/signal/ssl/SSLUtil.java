/*
 * Builds a TLS SSLContext from two optional parts. The first is a trust store assembled in memory
 * from X.509 certificate streams; the second is a key store loaded from a BKS stream. Each part is
 * built only when its input is given, and passing null for it to SSLContext.init makes the
 * platform defaults apply. Any failure is wrapped in IllegalStateException, so callers see only an
 * unchecked exception.
 */
package com.zenvevio.lib.signal.ssl;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * socket 连接用的 SSLContext。证书为空时信任系统（默认）证书库，客户端证书（BKS）为空时不出示证书。
 */
public class SSLUtil {

    /**
     * @param certificates 要信任的服务器证书（X.509），可为 null
     * @param bksFile      客户端证书库（BKS），可为 null
     * @param password     客户端证书库密码
     */
    public static SSLContext getSslContext(InputStream[] certificates, InputStream bksFile, String password) {
        try {
            TrustManager[] trustManagers = null;
            // An empty array is treated like null, which leaves trustManagers null so the default
            // trust store is used.
            if (certificates != null && certificates.length > 0) {
                KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // load(null, null) initialises an empty store; without it, setCertificateEntry
                // throws KeyStoreException.
                trustStore.load(null, null);
                CertificateFactory factory = CertificateFactory.getInstance("X.509");
                for (int i = 0; i < certificates.length; i++) {
                    // Aliases follow array position, so three streams become cert0, cert1 and
                    // cert2; distinct aliases keep every certificate. The streams are read here
                    // but not closed.
                    trustStore.setCertificateEntry("cert" + i, factory.generateCertificate(certificates[i]));
                }
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(trustStore);
                trustManagers = tmf.getTrustManagers();
            }
            KeyManager[] keyManagers = null;
            if (bksFile != null) {
                // A null password becomes an empty char array, which is used both to open the
                // store and to unlock its keys.
                char[] pwd = password == null ? new char[0] : password.toCharArray();
                // Needs a security provider that supports the BKS type, such as Bouncy Castle;
                // without one, getInstance throws KeyStoreException, which ends up wrapped below.
                KeyStore clientStore = KeyStore.getInstance("BKS");
                clientStore.load(bksFile, pwd);
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(clientStore, pwd);
                keyManagers = kmf.getKeyManagers();
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // A null SecureRandom makes init use the default randomness source.
            sslContext.init(keyManagers, trustManagers, null);
            return sslContext;
        } catch (Exception e) {
            throw new IllegalStateException("SSLContext 创建失败", e);
        }
    }
}

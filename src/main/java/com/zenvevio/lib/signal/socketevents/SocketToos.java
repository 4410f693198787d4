/*
 * Creates one shared socket.io client for a lesson session. Init checks eight required values,
 * URL-encodes them into a query string and opens the client with websocket transport and a
 * 30-second reconnection delay and timeout; getSocket then hands that client to other classes.
 * Init must run before getSocket is used, since the socket is null until then, and each call to
 * Init replaces the static reference.
 */
package com.zenvevio.lib.signal.socketevents;

import com.zenvevio.lib.signal.ssl.SSLUtil;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

public class SocketToos {
    public static final String TAG = "SocketToos";
    private static Socket socket;
    private static String SocketUrl = "";

    public static void Init(String name, String mobile, String passWord,
                            String lessonUID, String lessonType, String role, String lastIndex, String lastMessageIndex,
                            String SocketUrl, String clientVersion, String channel) {
        try {
            SSLContext mSSLContext = SSLUtil.getSslContext(null, null, null);
            IO.Options options = new IO.Options();
            options.sslContext = mSSLContext;
            options.hostnameVerifier = new HostnameVerifier() {
                @Override
                public boolean verify(String s, SSLSession sslSession) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                }
            };
            StringBuilder sr = new StringBuilder();
            // Only the empty string is rejected here; a null value passes this check. channel,
            // clientVersion and the URL are not checked at all.
            if ("".equals(name) || "".equals(mobile) || "".equals(passWord) || "".equals(lessonUID)
                    || "".equals(lessonType) || "".equals(role) ||
                    "".equals(lastIndex) || "".equals(lastMessageIndex)) {
                // This exception is caught below and rethrown wrapped in another RuntimeException.
                throw new RuntimeException("请输入相应参数！");
            }
            // All values are URL-encoded before they go into the query.
            sr.append("name=" + URLEncoder.encode(name,"utf-8") + "&");//name
            sr.append("mobile=" + enc(mobile) +  "&");//mobile
            sr.append("password=" + enc(passWord) +  "&");//password
            sr.append("lessonUID=" + enc(lessonUID) +  "&");//lessonUID
            sr.append("lessonType=" + enc(lessonType) +  "&");//lessonType
            sr.append("role=" + enc(role) +  "&");//role
            sr.append("lastIndex=" + enc(lastIndex) +  "&");//lastIndex
            sr.append("channel=" + enc(channel) +  "&");
            sr.append("lastMessageIndex=" + enc(lastMessageIndex) +  "&");
            // The Android: prefix and the _s suffix stay literal around the encoded version, so
            // version 1.2 gives clientVersion=Android:1.2_s. As the last pair, it has no trailing
            // ampersand.
            sr.append("clientVersion=Android:" + enc(clientVersion) +  "_s");
            options.transports = new String[]{"websocket"};
            options.reconnectionDelay = 30000;
            options.timeout = 30000;
            options.query = sr.toString();
            socket = IO.socket(SocketUrl, options);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Socket getSocket() {
        return socket;
    }

    /**
     * String.valueOf turns null into the text "null" before encoding, so a null argument is sent
     * as that literal text instead of failing.
     */
    private static String enc(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "utf-8");
    }

}

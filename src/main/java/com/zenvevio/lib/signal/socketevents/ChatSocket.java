/*
 * Builds a socket.io client that uses only the websocket transport, waits 30 seconds between
 * reconnection attempts and times out after 30 seconds, passing the given query string and an SSL
 * context from SSLUtil. getInstance constructs a fresh object on every call and overwrites the
 * static reference, so it never reuses an earlier socket.
 */
package com.zenvevio.lib.signal.socketevents;

import android.util.Log;

import com.zenvevio.lib.signal.ssl.SSLUtil;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class ChatSocket {


    private static ChatSocket instance;
    private Socket socket;

    public ChatSocket(String socketurl, String query) {
        IO.Options options = new IO.Options();
        options.reconnectionDelay = 30000;
        options.timeout = 30000;
        options.transports = new String[]{"websocket"};
        options.query = query;
        try {
            options.sslContext = SSLUtil.getSslContext(null, null, null);
            options.hostnameVerifier = new HostnameVerifier() {
                @Override
                public boolean verify(String s, SSLSession sslSession) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                }
            };
            socket = IO.socket(socketurl, options);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            Log.d("ChatSocket", "socket init fail");
        }
    }

    public static ChatSocket getInstance(String socketurl, String query) {
        instance = new ChatSocket(socketurl, query);
        return instance;
    }

    public Socket getSocket() {
        return socket;
    }

}

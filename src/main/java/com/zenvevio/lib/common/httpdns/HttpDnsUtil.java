package com.zenvevio.lib.common.httpdns;

import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Retry path for images whose host failed to resolve: the host is looked up off the main thread
 * (the Aliyun HttpDNS SDK is not part of this build; the lookup uses the system resolver) and
 * later requests go to the address found, with the original Host header.
 * Like HttpDNS's non-blocking lookup, the first call for a host returns the URL unchanged.
 */
public class HttpDnsUtil {

    private static volatile HttpDnsUtil instance;

    private final Map<String, String> ips = new ConcurrentHashMap<>();

    public static HttpDnsUtil getInstance() {
        if (instance == null) {
            synchronized (HttpDnsUtil.class) {
                if (instance == null) {
                    instance = new HttpDnsUtil();
                }
            }
        }
        return instance;
    }

    public GlideUrl getDnsUrl(String url) {
        Uri uri = Uri.parse(url);
        final String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return new GlideUrl(url);
        }
        String ip = ips.get(host);
        if (ip == null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ips.put(host, InetAddress.getByName(host).getHostAddress());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, "httpdns").start();
            return new GlideUrl(url);
        }
        if (ip.contains(":")) ip = "[" + ip + "]";
        String ipUrl = uri.buildUpon().encodedAuthority(uri.getPort() == -1 ? ip : ip + ":" + uri.getPort())
                .build().toString();
        return new GlideUrl(ipUrl, new LazyHeaders.Builder().addHeader("Host", host).build());
    }
}

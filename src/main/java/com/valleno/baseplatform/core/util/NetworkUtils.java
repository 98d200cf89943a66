/*
 * Answers connectivity questions from the active NetworkInfo, maps mobile subtypes to a coarse
 * generation, finds a local IP address, peeks at an OkHttp response body, and rewrites an
 * access_token query value. isConnected, isWifiAvailable and getNetworkType each fetch the active
 * network afresh through getActiveNetworkInfo, so each result reflects the moment of the call.
 * getWifiEnabled instead reports whether the Wi-Fi radio is on, which can be true with no Wi-Fi
 * connection.
 */
package com.valleno.baseplatform.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.Charset;
import java.util.Collections;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * 网络状态
 */
public class NetworkUtils {

    public enum NetworkType {
        NETWORK_WIFI,
        NETWORK_4G,
        NETWORK_3G,
        NETWORK_2G,
        NETWORK_UNKNOWN,
        NETWORK_NO
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null both when the service is missing and when no network is active, and callers
        // treat either case as offline.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean getWifiEnabled(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi != null && wifi.isWifiEnabled();
    }

    public static NetworkType getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Tests isAvailable rather than isConnected, so a network that is available but still
        // connecting is not reported as NETWORK_NO.
        if (info == null || !info.isAvailable()) {
            return NetworkType.NETWORK_NO;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.NETWORK_WIFI;
        }
        // Any type other than Wi-Fi and mobile, such as Ethernet, ends up as NETWORK_UNKNOWN.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.NETWORK_UNKNOWN;
        }
        // Subtypes not listed here, including newer codes such as 5G, fall to the default and
        // report NETWORK_UNKNOWN.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetworkType.NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkType.NETWORK_4G;
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }

    /** 本机 IP 地址 */
    public static String getIPAddress(boolean useIPv4) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Skips interfaces that are down or loopback, then returns the first non-loopback
                // address of the requested family in enumeration order.
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    boolean isIPv4 = address instanceof Inet4Address;
                    if (useIPv4 == isIPv4) {
                        String host = address.getHostAddress();
                        // An IPv6 host string can carry a scope suffix after '%'; for example
                        // fe80::1%wlan0 is cut to fe80::1.
                        int zone = host.indexOf('%');
                        return zone < 0 ? host : host.substring(0, zone);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure during enumeration gives null, the same result as finding no match.
            return null;
        }
        return null;
    }

    /** 读出响应体文字而不消费它，响应之后仍可读取 */
    public static String getResponeBody(Response response, Charset charset) {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        try {
            BufferedSource source = body.source();
            // Pulls the whole body into the source's buffer. Reading from a clone leaves the
            // original bytes in place, which is what lets the body still be read afterwards.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            return buffer.clone().readString(charset);
        } catch (IOException e) {
            return null;
        }
    }

    /** 把网址里 access_token 的值换成 token */
    public static String replaceTokenByUrl(String url, String token) {
        if (url == null) {
            return null;
        }
        // Replaces every access_token value up to the next & or the end of the string. For
        // example, a?access_token=old&x=1 with token new gives a?access_token=new&x=1, and a null
        // token leaves the value empty.
        return url.replaceAll("access_token=[^&]*", "access_token=" + (token == null ? "" : token));
    }
}

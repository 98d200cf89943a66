/*
 * Finds an IPv4 address for the device. getRealIP asks the service at KwlTradeConfig.IP_URL and
 * reads data.ip from its JSON reply; if that yields nothing, it falls back to getIP, which scans
 * the local network interfaces. Both return an empty string rather than null when no address is
 * found. The HTTP lookup blocks, and any exception it raises, including one from running on the
 * main thread, just leads to the fallback.
 */
package com.brirovo.trade.model;

import com.brirovo.trade.KwlTradeConfig;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.Enumeration;

import org.json.JSONObject;

public class NetHelper {
    /**
     * 获取用户真实IP
     */
    public static String getRealIP() {
        String ip = "";
        HttpURLConnection conn = null;
        BufferedReader rd = null;
        try {
            URL url = new URL(KwlTradeConfig.IP_URL);
            conn = (HttpURLConnection) url.openConnection();
            conn.setUseCaches(false);
            // A non-200 status skips parsing and goes to the local fallback.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream is = conn.getInputStream();
                rd = new BufferedReader(new InputStreamReader(is));
                StringBuilder response = new StringBuilder();
                String line;
                while ((line = rd.readLine()) != null) {
                    response.append(line + "\n");
                }
                JSONObject jObject = new JSONObject(response.toString());
                // The reply is expected to look like {"code":"0","data":{"ip":"..."}}. A missing
                // key makes getString throw, which the catch below turns into "", and any other
                // code also gives "".
                if (jObject.getString("code").equals("0")) {
                    JSONObject dataObject = jObject.getJSONObject("data");
                    ip = dataObject.getString("ip");
                } else {
                    ip = "";
                }
            } else {
                ip = "";
            }
        } catch (Exception e) {
            ip = "";
        } finally {
            // Close errors are ignored so they cannot replace an IP already read.
            if (rd != null) {
                try {
                    rd.close();
                } catch (Exception e) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        // An empty result from any path above, whether status, code, parse or exception, leads to
        // the local lookup.
        if (ip.equals("")) {
            ip = getIP();
        }

        return ip;
    }

    /**
     * 取得客户端IP
     */
    public static String getIP() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface networkInterface = en.nextElement();
                // Returns the first non-loopback IPv4 address in enumeration order, which may be a
                // private LAN address; IPv6 addresses are skipped.
                for (Enumeration<InetAddress> enumIpAddres = networkInterface
                        .getInetAddresses(); enumIpAddres.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddres.nextElement();
                    if (!inetAddress.isLoopbackAddress()
                            && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
        }
        // Reached when there are no interfaces, only loopback or IPv6 addresses, or a
        // SocketException.
        return "";
    }
}

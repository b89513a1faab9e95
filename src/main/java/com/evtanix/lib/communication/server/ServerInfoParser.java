/*
 * Turns server-list XML into ServerInfo objects, reading from an app asset, a string or a raw
 * stream, all of which end in parseStream. parseStream walks the pull-parser events, acts only on
 * start tags named by ELEMENT_SERVER, fills blanks and numeric defaults for missing attributes and
 * keeps entries that carry an IPv4 or IPv6 address, dropping later duplicates by
 * ServerInfo.equals. Errors are printed, and the servers collected up to that point are returned,
 * null when there are none.
 */
package com.evtanix.lib.communication.server;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.evtanix.lib.utils.RegexUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class ServerInfoParser {

    public static final String TAG = "ServerInfoParser";
    /**
     * 服务器节点
     */
    public static String ELEMENT_SERVER = "server";
    /**
     * 服务器名称
     */
    public static String ATTR_NAME = "name";
    /**
     * 服务器 ip
     */
    public static String ATTR_IP = "ip";
    /**
     * 服务器 ipV6
     */
    public static String ATTR_IP_V6 = "ipV6";
    /**
     * 服务器 端口
     */
    public static String ATTR_TCP_PORT = "tcp_port";
    /**
     * 服务器 网络类型
     */
    public static String ATTR_NET = "net";
    /**
     * 服务器 type
     */
    public static String ATTR_SERVER_TYPE = "server_type";
    /**
     * 服务器 weight
     */
    public static String ATTR_WEIGHT = "weight";

    /**
     * A null context or an asset that cannot be opened gives null; once opened, parseStream closes
     * the stream.
     */
    public static List<ServerInfo> parseFromAssets(Context context, String fileName) {
        if (context != null) {
            InputStream ais = null;
            try {
                AssetManager assetManager = context.getAssets();
                ais = assetManager.open(fileName);
                return parseStream(ais);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public static List<ServerInfo> parseFromString(String text) {
        try {
            if (!TextUtils.isEmpty(text)) {

                // UTF-8 bytes match the encoding parseStream hands to the parser; empty or null
                // text gives null.
                ByteArrayInputStream bais = new ByteArrayInputStream(text.getBytes("UTF-8"));
                return parseStream(bais);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Never throws for bad XML: the servers added before the failure are returned.
     */
    public static List<ServerInfo> parseStream(InputStream stream) {
        List<ServerInfo> servers = null;
        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(stream, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String name = parser.getName();
                switch (event) {
                    case XmlPullParser.START_TAG: {
                        // Server elements match at any nesting depth; other tags are passed over.
                        if (ELEMENT_SERVER.equals(name)) {
                            String serverName = parser.getAttributeValue(null, ATTR_NAME);
                            if (serverName != null) {
                                serverName = serverName.trim();
                            } else {
                                // Missing attributes become empty strings so later trims and
                                // checks never meet null.
                                serverName = "";
                            }
                            String serverIp = parser.getAttributeValue(null, ATTR_IP);
                            if (serverIp != null) {
                                serverIp = serverIp.trim();
                            } else {
                                serverIp = "";
                            }

                            String serverIpV6 = parser.getAttributeValue(null, ATTR_IP_V6);
                            if (serverIpV6 != null) {
                                serverIpV6 = serverIpV6.trim();
                            } else {
                                serverIpV6 = "";
                            }

                            String serverPort = parser.getAttributeValue(null, ATTR_TCP_PORT);
                            if (serverPort != null) {
                                serverPort = serverPort.trim();
                            } else {
                                serverPort = "";
                            }
                            // A missing tcp_port, or one RegexUtils.isNumber rejects, leaves port
                            // 0.
                            int port = 0;
                            if (RegexUtils.isNumber(serverPort)) {
                                // If isNumber accepts digits beyond int range, parseInt throws and
                                // the outer catch ends parsing with the servers found so far.
                                port = Integer.parseInt(serverPort);
                            }

                            String netType = parser.getAttributeValue(null, ATTR_NET);
                            // A missing or blank net becomes "1"; a present value is not trimmed
                            // here, since parseWeights trims each item.
                            if (netType == null || TextUtils.isEmpty(netType.trim())) {
                                netType = "1";
                            }

                            String strType = parser.getAttributeValue(null, ATTR_SERVER_TYPE);
                            if (strType != null) {
                                strType = strType.trim();
                            } else {
                                strType = "";
                            }

                            // A missing server_type gives 0, which DefaultServerManager keeps only
                            // when its serverType is 0.
                            int type = 0;
                            if (RegexUtils.isNumber(strType)) {
                                type = Integer.parseInt(strType);
                            }

                            String weight = parser.getAttributeValue(null, ATTR_WEIGHT);
                            if (weight != null) {
                                weight = weight.trim();
                            } else {
                                weight = "";
                            }

                            // Kept when ip or ipV6 is nonempty, e.g. ip "" with ipV6 "::1" is
                            // kept, while both empty is logged and skipped.
                            if (!(TextUtils.isEmpty(serverIp) && TextUtils.isEmpty(serverIpV6))) {
                                ServerInfo serverInfo = new ServerInfo(serverName, serverIp, serverIpV6, port, netType, type, weight);
                                // Created lazily, so a document without any valid server returns
                                // null, not an empty list.
                                if (servers == null) {
                                    servers = new ArrayList<>();
                                }
                                // contains uses ServerInfo.equals, so a later entry with the same
                                // address and port is dropped even if its name, type or weights
                                // differ.
                                if (!servers.contains(serverInfo)) {
                                    servers.add(serverInfo);
                                }
                            } else {
                                Log.e(TAG, "The server:" + serverName + " is invalid");
                            }
                        }
                        break;
                    }
                }
                // Advances after every event, whatever its type.
                event = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in every outcome, so callers must not reuse it.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return servers;
    }
}

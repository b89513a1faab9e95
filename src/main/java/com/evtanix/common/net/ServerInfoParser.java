/*
 * Parses server elements from XML, read from an asset file, a string or a stream, into a list of
 * ServerInfo using Android's pull parser. The asset and string entry points both funnel into
 * parseFromStream, which closes the stream it is given. Attributes are trimmed and fall back to
 * defaults: port 0, net "1", server type 6. Entries equal to one already collected are dropped.
 * Null is returned when input is missing, unreadable or has no server element, never an empty
 * list.
 */
package com.evtanix.common.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.evtanix.lib.communication.server.ServerInfo;
import com.evtanix.lib.utils.RegexUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 解析server元素：
 *
 * <server name="" ip="" ipV6="" tcp_port="" net="" server_type="" weight="" />
 */
public class ServerInfoParser {

    public static String TAG_SERVER = "server";
    public static String ATTR_NAME = "name";
    public static String ATTR_IP = "ip";
    public static String ATTR_IPV6 = "ipV6";
    public static String ATTR_TCP_PORT = "tcp_port";
    public static String ATTR_NET = "net";
    public static String ATTR_SERVER_TYPE = "server_type";
    public static String ATTR_WEIGHT = "weight";


    /**
     * 从assets目录读取
     */
    public static List<ServerInfo> parseFromAssets(Context context, String file) {
        List<ServerInfo> servers = null;

        // A null context, a missing asset or any other open error returns null.
        if (context != null) {
            InputStream input = null;
            try {
                // The opened stream is handed to parseFromStream, which closes it.
                input = context.getAssets().open(file);
                servers = parseFromStream(input);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return servers;
    }
    /**
     * 从字符串读取
     *
     */
    public static List<ServerInfo> parseFromString(String xml) {

        try {
            if(!TextUtils.isEmpty(xml)) {
                // The text is encoded as UTF-8 to match the encoding given to the parser; every
                // Java platform must support UTF-8.
                InputStream inputStream = new ByteArrayInputStream(xml.getBytes("UTF-8"));
                return parseFromStream(inputStream);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 从流中读取
     *
     */
    public static List<ServerInfo> parseFromStream(InputStream inputStream) {
        List<ServerInfo> servers = null;

        XmlPullParser parser = Xml.newPullParser();

        try {
            parser.setInput(inputStream, "UTF-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // getName is null for non-tag events, so the equals check also filters those out.
                String tagName = parser.getName();
                if (eventType == XmlPullParser.START_TAG
                        && TAG_SERVER.equals(tagName)) {
                    // 获取server元素

                    String serverName = parser.getAttributeValue(null, ATTR_NAME);
                    serverName = (serverName != null) ? serverName.trim() : "";


                    String hostAddress = parser.getAttributeValue(null, ATTR_IP);
                    hostAddress = hostAddress != null ? hostAddress.trim() : "";

                    String ipV6 = parser.getAttributeValue(null, ATTR_IPV6);
                    ipV6 = ipV6 != null ? ipV6.trim() : "";

                    String port = parser.getAttributeValue(null, ATTR_TCP_PORT);
                    port = (port!=null) ? port.trim() : "";
                    // A port that fails the RegexUtils.h check leaves tcpPort at 0.
                    int tcpPort = 0;
                    if(RegexUtils.h(port)) {
                        tcpPort = Integer.parseInt(port);
                    }

                    String netType = parser.getAttributeValue(null, ATTR_NET);
                    // A missing or blank net becomes "1"; a non-blank value is passed on
                    // untrimmed.
                    if(netType == null || TextUtils.isEmpty(netType.trim())) {
                        netType = "1";
                    }

                    String serverType = parser.getAttributeValue(null, ATTR_SERVER_TYPE);
                    serverType = (serverType!=null) ? serverType.trim() : "";
                    // server_type stays 6 when absent or when it fails the RegexUtils.h check.
                    int type = 6;
                    if(RegexUtils.h(serverType)) {
                        type = Integer.parseInt(serverType);
                    }

                    String weight = parser.getAttributeValue(null, ATTR_WEIGHT);
                    weight = (weight!=null) ? weight.trim() : "";

                    ServerInfo serverInfo = new ServerInfo(serverName,
                            hostAddress,
                            ipV6,
                            tcpPort,
                            netType,
                            type,
                            weight);

                    // The list is created lazily, so a document with no server element returns
                    // null rather than an empty list.
                    if (servers == null) {
                        servers = new ArrayList<>();
                    }

                    // Duplicates by ServerInfo.equals are skipped, and the first occurrence is
                    // kept.
                    if(!servers.contains(serverInfo)) {
                        servers.add(serverInfo);
                    }
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The caller's stream is closed here whether or not parsing succeeded.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        return servers;
    }
}

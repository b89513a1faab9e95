/*
 * Static helpers around server lists: XML entry points that hand off to ServerInfoParser,
 * null-tolerant lookups by index, by ServerInfo equality, by socket address or by host and port, a
 * filter, and ordering of IPv4 and IPv6 candidates for a server. Each manager-based helper reads
 * getServers from an IServerManager and defers to its list counterpart, answering null or
 * NOT_FOUND when the manager is null. resolveAddresses resolves a host name through DNS, may
 * rewrite the IPv4 value through IPStackUtil, then orders the pair by protocol code and detected
 * stack.
 */
package com.evtanix.lib.communication.server;

import android.text.TextUtils;

import com.evtanix.android.network.IPStackUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ServerUtils {
    public static final String IPV4_PATTERN = "^(([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])\\.){3}([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])$";
    public static final int NOT_FOUND = -1;

    /**
     * A missing file prints a stack trace and gives null; an opened stream is closed by the
     * parser.
     */
    public static List<ServerInfo> parseFile(File file) {
        try {
            InputStream is = new FileInputStream(file);
            return ServerUtils.parseStream(is);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<ServerInfo> parseString(String xmlData) {
        if (!TextUtils.isEmpty(xmlData)) {
            try {
                ByteArrayInputStream bais = new ByteArrayInputStream(xmlData.getBytes("UTF-8"));
                return ServerUtils.parseStream(bais);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns a live view of the list, not a copy; an index equal to size counts as invalid and
     * gives null rather than an empty list.
     */
    public static List<ServerInfo> getSubList(List<ServerInfo> servers, int index) {
        if(isValidIndex(servers, index)) {
            return servers.subList(index, servers.size());
        }
        return null;
    }

    public static List<ServerInfo> parseStream(InputStream stream) {
        return ServerInfoParser.parseStream(stream);
    }

    public static ServerInfo getServerAt(IServerManager serverManager, int index) {
        if (serverManager != null) {
            List<ServerInfo> servers = serverManager.getServers();
            return getServerInList(servers, index);
        }
        return null;
    }

    public static int indexOfServer(IServerManager serverManager, ServerInfo server) {
        if (serverManager != null) {
            List<ServerInfo> servers = serverManager.getServers();
            return indexOfServerInList(servers, server);
        }
        return NOT_FOUND;
    }

    /**
     * Linear scan with ServerInfo.equals, so the first entry with the same address and port wins;
     * null inputs give -1.
     */
    public static int indexOfServerInList(List<ServerInfo> servers, ServerInfo server) {
        if (server != null && servers != null && servers.size() > 0) {
            for (int i = 0; i < servers.size(); i++) {
                if (server.equals(servers.get(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static ServerInfo getServerInList(List<ServerInfo> servers, int index) {
        if (isValidIndex(servers, index)) {
            return servers.get(index);
        }
        return null;
    }

    public static int indexOfAddress(IServerManager serverManager, InetSocketAddress address) {
        if (serverManager != null) {
            List<ServerInfo> servers = serverManager.getServers();
            return indexOfAddressInList(servers, address);
        }
        return NOT_FOUND;
    }

    public static ServerInfo findByAddress(IServerManager serverManager, InetSocketAddress address) {
        if (serverManager != null) {
            List<ServerInfo> servers = serverManager.getServers();
            return findAddressInList(servers, address);
        }
        return null;
    }

    /**
     * getHostString avoids a reverse DNS lookup; an address built from a name compares that name,
     * not its IP, against ip or ipV6, and the port must match too.
     */
    public static int indexOfAddressInList(List<ServerInfo> servers, InetSocketAddress address) {
        if (servers != null && servers.size() > 0 && address != null) {
            for (int i = 0; i < servers.size(); i++) {
                ServerInfo serverInfo = servers.get(i);
                String host = address.getHostString();
                if (TextUtils.equals(host, serverInfo.getIp())
                        || TextUtils.equals(host, serverInfo.getIpV6())) {
                    if (address.getPort() == serverInfo.getPort()) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    public static ServerInfo findAddressInList(List<ServerInfo> servers, InetSocketAddress address) {
        if (address != null && servers != null && servers.size() > 0) {
            for (ServerInfo serverInfo : servers) {
                if (address.getHostString().equals(serverInfo.getIp())
                        || address.getHostString().equals(serverInfo.getIpV6())) {
                    if (address.getPort() == serverInfo.getPort()) {
                        return serverInfo;
                    }
                }
            }
        }
        return null;
    }

    public static List<ServerInfo> getManagerSubList(IServerManager manager, int index) {
        if(manager != null) {
            List<ServerInfo> serverList = manager.getServers();
            return getSubList(serverList, index);
        }
        return null;
    }

    /**
     * Compares against host, not ip, so only entries given a host via setHost, or with a matching
     * ipV6, are found; a null proxyHost matches an entry whose host is null.
     */
    public static int indexOfHostPort(List<ServerInfo> servers, String proxyHost, int proxyPort) {
        if (servers != null && servers.size() > 0) {
            for (int i = 0; i < servers.size(); i++) {
                ServerInfo serverInfo = servers.get(i);
                if (TextUtils.equals(proxyHost, serverInfo.getHost())
                        || TextUtils.equals(proxyHost, serverInfo.getIpV6())) {
                    if (proxyPort == serverInfo.getPort()) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Uses selectedType as a list index: 2 picks the third server, and an out-of-range value gives
     * null.
     */
    public static ServerInfo getSelectedServer(IServerManager serverManager) {
        if(serverManager != null) {
            List<ServerInfo> serverInfoList = serverManager.getServers();
            return getServerInList(serverInfoList, serverManager.getSelectedType());
        }
        return null;
    }

    /**
     * Keeps order and the same ServerInfo objects; returns null, not an empty list, when the input
     * is empty or nothing passes.
     */
    public static List<ServerInfo> filterServers(List<ServerInfo> servers, Filter filter) {
        List<ServerInfo> filterServers = null;
        if(servers != null && servers.size() > 0) {
            for (ServerInfo server: servers) {
                if(filter.accept(server)) {
                    if(filterServers == null) {
                        filterServers = new ArrayList<>();
                    }
                    filterServers.add(server);
                }
            }
        }
        return filterServers;
    }

    /**
     * 服务器地址解析
     */
    public static String[] resolveAddresses(ServerInfo serverInfo, int protocol) {
        String ip;
        String ipV6;
        // Text that is neither empty, colon-bearing nor a dotted IPv4 literal is resolved as a
        // host name, and serverInfo's ipV6 is then not used.
        if (isHostName(serverInfo.getIp())) {
            ip = null;
            ipV6 = null;
            try {
                InetAddress[] addresses = InetAddress.getAllByName(serverInfo.getIp());
                for (InetAddress address : addresses) {
                    String hostAddress = address.getHostAddress();
                    if (!TextUtils.isEmpty(hostAddress)) {
                        // The first address of each family is kept, a colon marking IPv6, and the
                        // loop stops once both are found.
                        if (hostAddress.contains(":")) {
                            if (ipV6 == null) {
                                ipV6 = hostAddress;
                            }
                        } else {
                            if (ip == null) {
                                ip = hostAddress;
                            }
                        }
                    }
                    if (ip != null && ipV6 != null) {
                        break;
                    }
                }
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
        } else {
            // Literal addresses, and an empty ip, pass through unchanged.
            ip = serverInfo.getIp();
            ipV6 = serverInfo.getIpV6();
        }
        IPStackUtil.Companion companion = IPStackUtil.Companion;
        int detectIpStack = companion.detectIpStack();
        // Stack code 2 routes the IPv4 value through toNat64Address, which can receive null after
        // a failed lookup.
        if (detectIpStack == 2) {
            ip = companion.toNat64Address(ip);
        }
        // Index 0 is the address to try first and index 1 the fallback.
        String[] address = new String[2];

        // decide whether the IPv6 address is tried before the IPv4 one
        switch (protocol) {
            // Protocol 2 always puts IPv6 first.
            case 2:
                address[0] = ipV6;
                address[1] = ip;
                break;
            // Protocol 3 puts IPv4 first unless the stack code is 2, e.g. stack 1 gives {ip,
            // ipV6}.
            case 3:
                if (detectIpStack != 2) {
                    address[0] = ip;
                    address[1] = ipV6;
                } else {
                    address[0] = ipV6;
                    address[1] = ip;
                }
                break;
            // Protocol 4 puts IPv4 first only for stack code 1; any other code puts IPv6 first.
            case 4:
                if (detectIpStack == 1) {
                    address[0] = ip;
                    address[1] = ipV6;
                } else {
                    address[0] = ipV6;
                    address[1] = ip;
                }
                break;
            // Every other protocol code puts IPv4 first.
            default:
                address[0] = ip;
                address[1] = ipV6;
                break;
        }
        return address;
    }

    public static boolean isValidIndex(List<ServerInfo> servers, int index) {
        return servers != null && index >= 0 && index < servers.size();
    }

    public static boolean isHostName(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.contains(":")) {
            return false;
        }
        return !Pattern.matches(IPV4_PATTERN, url);
    }

    /**
     * Predicate for filterServers; true keeps the entry.
     */
    public interface Filter {
        boolean accept(ServerInfo serverInfo);
    }
}

/*
 * Turns a list of server descriptions into an array of connection descriptors, at most two per
 * server. Each server with an in-range port is resolved through the config's Dns, the resolved
 * IPv4 and IPv6 hosts are written back onto that ServerInfo, and the network stack strategy picks
 * the addresses to connect to. The plain and gRPC variants share one loop and differ only in the
 * factory that builds each descriptor. The GM variant also resolves a coordination sub-server and
 * attaches its addresses. Connect delays stagger later candidates behind earlier ones.
 */
package com.evtanix.lib.communication.connections;

import android.text.TextUtils;

import com.evtanix.lib.communication.AbstractConnectionConfig;
import com.evtanix.lib.communication.connections.gm.GMConnectionConfig;
import com.evtanix.lib.communication.connections.gm.HsslInfo;
import com.evtanix.lib.communication.dns.Dns;
import com.evtanix.lib.communication.server.ServerInfo;
import com.evtanix.lib.communication.util.IPUtils;
import com.evtanix.lib.connection.ConnectionInfo;
import com.evtanix.lib.connection.SocketAddressInfo;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

public final class ServerInfoUtils {

    /**
     * Builds gRPC descriptors whose address is a SocketAddressInfo of the chosen ip and the
     * server's port, keeping the server's original ip as the raw address.
     */
    public static ConnectionInfo[] buildGrpcConnections(AbstractConnectionConfig config, List<ServerInfo> serverInfos) {
        return buildConnections(config, serverInfos, (address, serverInfo, delay) -> new ConnectionInfo.GRPCBuilder()
                .withAddressInfo(new SocketAddressInfo(address, serverInfo.getPort()))
                .withRawAddress(serverInfo.getIp())
                .withConnectDelay(delay)
                .build());
    }

    /**
     * Uses the same loop as the gRPC variant, but each descriptor holds an InetSocketAddress built
     * from the chosen ip string and the port.
     */
    public static ConnectionInfo[] buildNormalConnections(AbstractConnectionConfig config, List<ServerInfo> serverInfos) {
        return buildConnections(config, serverInfos, (address, serverInfo, delay) -> new ConnectionInfo.NormalBuilder()
                .withRemoteAddress(new InetSocketAddress(address, serverInfo.getPort()))
                .withRawAddress(serverInfo.getIp())
                .withConnectDelay(delay)
                .build());
    }

    /**
     * Returns null for a null or empty list, but an empty array when every server is skipped. The
     * factory may return null to drop a single address.
     */
    public static ConnectionInfo[] buildConnections(AbstractConnectionConfig config, List<ServerInfo> serverInfos, ConnectionFactory2 factory) {
        if (serverInfos == null || serverInfos.size() <= 0) {
            return null;
        }

        List<ConnectionInfo> connectionInfoList = new ArrayList<>();

        // The index i counts every entry, skipped ones included, and it decides the delay, so only
        // the entry at position 0 can start immediately.
        for (int i = 0; i < serverInfos.size(); i++) {
            ServerInfo serverInfo = serverInfos.get(i);
            if (!isValidPort(serverInfo)) {
                continue;
            }

            Dns.Result aResult = config.getDns().resolve(serverInfo);

            ConnectionInfo info4;
            ConnectionInfo info6;

            // 处理主机解析
            serverInfo.setHost(aResult.getIpv4());
            // Together with the line above, this writes the resolved hosts back onto the caller's
            // ServerInfo, even when a resolved value is empty.
            serverInfo.setIpV6(aResult.getIpv6());
            // The strategy decides which families to use. The first slot is tried first and the
            // second slot after it, and an empty slot is skipped.
            String[] addresses = IPUtils.selectAddresses(config.getNetStackStrategyProvider().getStackStrategy(), aResult.getIpv4(), aResult.getIpv6());

            // Example: with three valid servers, the first gets delay 0, and the second and third
            // each get the heartbeat timeout rather than a growing sum.
            long ipv4Delay = (i == 0 ? 0 : config.getHeartbeatTimeout());
            info4 = null;
            info6 = null;

            if (!TextUtils.isEmpty(addresses[0])) {
                info4 = factory.create(addresses[0], serverInfo, ipv4Delay);
                if (info4 != null) {
                    connectionInfoList.add(info4);
                }
            }

            if (!TextUtils.isEmpty(addresses[1])) {
                // The second address waits the connect timeout if a first descriptor was built;
                // otherwise it takes the first address's delay. Example: at index 0 with both
                // addresses, the delays are 0 and the connect timeout. With only the second
                // address, it starts at 0.
                long ipv6Delay = info4 != null ? config.getConnectTimeout() : ipv4Delay;
                info6 = factory.create(addresses[1], serverInfo, ipv6Delay);
                if (info6 != null) {
                    connectionInfoList.add(info6);
                }
            }
        }
        // Array order follows server order, with the first slot's descriptor before the second for
        // each server.
        return connectionInfoList.toArray(new ConnectionInfo[0]);
    }


    /**
     * Returns null when the list is empty or no HsslInfo is given, so a GM manager builds nothing
     * until its HsslInfo is set. Only servers whose type equals the config's connection id are
     * used, and each must carry a coordination sub-server with a valid port.
     */
    public static ConnectionInfo[] buildGmConnections(AbstractConnectionConfig config, List<ServerInfo> serverInfos, HsslInfo info) {
        if (serverInfos == null || serverInfos.size() <= 0 || info == null) {
            return null;
        }

        List<ConnectionInfo> connectionInfoList = new ArrayList<>();

        for (int i = 0; i < serverInfos.size(); i++) {
            ServerInfo serverInfo = serverInfos.get(i);
            if (!isValidPort(serverInfo)) {
                continue;
            }
            if (serverInfo.getType() == config.getConnectionId()) {
                ServerInfo coordServer = serverInfo.getSubServer(GMConnectionConfig.COORDINATION_SERVER_KEY);
                if (!isValidPort(coordServer)) {
                    continue;
                }
                //先解析协调服务地址
                // 处理主机解析
                Dns.Result result = config.getDns().resolve(coordServer);
                // Each list holds at most one entry: the coordination server's resolved IPv4 or
                // IPv6 host, paired with its port.
                List<SocketAddressInfo> coordV4 = new ArrayList<>();
                List<SocketAddressInfo> coordV6 = new ArrayList<>();
                if (!TextUtils.isEmpty(result.getIpv4())) {
                    coordV4.add(new SocketAddressInfo(result.getIpv4(), coordServer.getPort()));
                    // Unlike the main server, the coordination server's fields are overwritten
                    // only with non-empty results.
                    coordServer.setHost(result.getIpv4());
                }
                if (!TextUtils.isEmpty(result.getIpv6())) {
                    coordV6.add(new SocketAddressInfo(result.getIpv6(), coordServer.getPort()));
                    coordServer.setIpV6(result.getIpv6());
                }
                //解析服务器自身
                Dns.Result aResult = config.getDns().resolve(serverInfo);
                serverInfo.setHost(aResult.getIpv4());
                serverInfo.setIpV6(aResult.getIpv6());
                ConnectionInfo info4;
                ConnectionInfo info6;
                String[] addresses = IPUtils.selectAddresses(config.getNetStackStrategyProvider().getStackStrategy(), aResult.getIpv4(), aResult.getIpv6());
                // Follows the same delay rule as buildConnections: zero at index 0 and the
                // heartbeat timeout afterwards. The PIN code and trade account come from the
                // shared HsslInfo.
                long coordDelay = i == 0 ? 0 : config.getHeartbeatTimeout();
                info4 = null;
                info6 = null;
                if (!TextUtils.isEmpty(addresses[0])) {
                    String ipv4Addr = addresses[0];
                    // Each descriptor's coordination list matches the family of its own address
                    // when that family resolved, and otherwise falls back to the other family.
                    info4 = new ConnectionInfo.GMBuilder()
                            .withHsslIp(ipv4Addr)
                            .withHsslPort(serverInfo.getPort())
                            .withAddressList(selectAddressList(ipv4Addr, coordV4, coordV6))
                            .withPinCode(info.getPinCode())
                            .withTradeAccount(info.getTradeAccount())
                            .withConnectDelay(coordDelay)//心跳超时时间作为链接准备时间
                            .withRawAddress(ipv4Addr)
                            .build();
                    connectionInfoList.add(info4);
                }
                if (!TextUtils.isEmpty(addresses[1])) {
                    long ipv6Delay = info4 != null ? config.getConnectTimeout() : coordDelay;
                    String ipv6Addr = addresses[1];
                    info6 = new ConnectionInfo.GMBuilder()
                            .withHsslIp(ipv6Addr)
                            .withHsslPort(serverInfo.getPort())
                            .withAddressList(selectAddressList(ipv6Addr, coordV4, coordV6))
                            .withPinCode(info.getPinCode())
                            .withTradeAccount(info.getTradeAccount())
                            .withConnectDelay(ipv6Delay)
                            .withRawAddress(ipv6Addr)
                            .build();
                    connectionInfoList.add(info6);
                }
            }

        }


        return connectionInfoList.toArray(new ConnectionInfo[0]);
    }

    /**
     * Picks v6 when ip contains a colon and v4 otherwise. If that list is empty, it returns v4
     * when v4 has entries and v6 otherwise, and v6 may also be empty. Example: a dotted IPv4 ip,
     * with v4 empty and v6 holding one entry, returns v6.
     */
    public static List<SocketAddressInfo> selectAddressList(String ip, List<SocketAddressInfo> v4, List<SocketAddressInfo> v6) {
        List<SocketAddressInfo> selectedList = isIpv6Address(ip) ? v6 : v4;

        if (!selectedList.isEmpty()) {
            return selectedList;
        }

        // 当前生效地址列表无数据，则返回另一个地址列表。
        return !v4.isEmpty() ? v4 : v6;
    }

    /**
     * Accepts 0 through 65535 inclusive, so a port of 0 passes. A null server is rejected.
     */
    public static boolean isValidPort(ServerInfo s) {
        if (s == null) {
            return false;
        }
        int port = s.getPort();
        if (port < 0 || port > 65535) {
            return false;
        }
        return true;
    }

    /**
     * Builds one descriptor from a chosen ip, its server and a connect delay. Returning null skips
     * that address.
     */
    public interface ConnectionFactory2 {
        ConnectionInfo create(String ip, ServerInfo serverInfo, long connectDelay);
    }

    /**
     * Treats any non-empty string containing a colon as IPv6, with no further parsing.
     */
    public static boolean isIpv6Address(String ip) {
        return !TextUtils.isEmpty(ip) && ip.contains(":");
    }
}

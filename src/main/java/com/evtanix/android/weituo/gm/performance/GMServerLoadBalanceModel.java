/*
 * Turns a set of per-server measurements into a ranked server list and an expiry time. build sorts
 * the measurements by total delay and maps each one back to a ServerInfo through findServer. It
 * then appends servers with no matching measurement in their original order. The largest sslValid
 * is taken as the number of hours the ranking stays valid.
 */
package com.evtanix.android.weituo.gm.performance;

import android.text.TextUtils;

import com.evtanix.lib.communication.server.ServerInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GMServerLoadBalanceModel {
    /**
     * 3,600,000 ms; sslValid is counted in hours when validTime is computed.
     */
    public static final int HOUR_MILLIS = 60 * 60 * 1000;
    public long duration;
    public List<ServerInfo> balancedServers;
    public List<ServerInfo> servers;
    public List<GMServerPerformanceModel> performanceModels;
    /**
     * Absolute wall-clock time in milliseconds until which the ranking is meant to hold.
     */
    public long validTime;

    public long getDuration() {
        return duration;
    }

    public List<ServerInfo> getBalancedServers() {
        return balancedServers;
    }

    public List<ServerInfo> getServers() {
        return servers;
    }

    public List<GMServerPerformanceModel> getPerformanceModels() {
        return performanceModels;
    }

    public long getValidTime() {
        return validTime;
    }

    public String toString() {
        return "\r\nServerLoadBalanceModel{" + "\r\n" + "mDuration:" + this.duration + "\r\n" + "mValidTime:" + this.validTime + "\r\n" + "size:" + servers.size() + "\r\n" + "serverList:" + servers + "\r\n" + '}';
    }

    /**
     * Returns null when either list is null. Example: servers A, B and C, with models for A (total
     * delay 40) and B (15), give balancedServers B, A, C. If B's sslValid is 2 and A's is 1,
     * duration is 2 and validTime is now plus 7,200,000 ms.
     */
    public static GMServerLoadBalanceModel build(final List<ServerInfo> serverList, final List<GMServerPerformanceModel> gmBlcModelList) {
        if (serverList != null) {
            List<ServerInfo> servers = new ArrayList<>(serverList);
            if (gmBlcModelList != null) {
                List<GMServerPerformanceModel> performanceModels = new ArrayList<>(gmBlcModelList);
                // Lowest tcpDelay plus sslDelay comes first.
                Collections.sort(performanceModels, (o1, o2) -> o1.getTotalDelay() - o2.getTotalDelay());

                List<ServerInfo> balancedServers = new ArrayList<>();
                // Starts below any real value, so an empty measurement list gives duration -1 and
                // a validTime of now minus 3,600,000 ms.
                long maxSslValid = -1L;
                for (int index = 0; index < performanceModels.size(); index++) {
                    final GMServerPerformanceModel model = performanceModels.get(index);
                    maxSslValid = Math.max(model.getSslValid(), maxSslValid);

                    final ServerInfo server = findServer(serverList, model.getHost(), model.getPort());
                    // A server measured more than once keeps only its best-ranked position.
                    if (server != null && !balancedServers.contains(server)) {
                        balancedServers.add(server);
                    }
                }

                for (int index = 0; index < servers.size(); index++) {
                    final ServerInfo server = servers.get(index);
                    if (!balancedServers.contains(server)) {
                        balancedServers.add(server);
                    }
                }

                GMServerLoadBalanceModel model = new GMServerLoadBalanceModel();
                model.servers = servers;
                model.balancedServers = balancedServers;
                model.duration = maxSslValid;
                model.validTime = System.currentTimeMillis() + maxSslValid * HOUR_MILLIS;
                model.performanceModels = performanceModels;
                return model;
            }
        }

        return null;
    }

    /**
     * Matches the host against either the IPv4 or the IPv6 field, together with the port; returns
     * the first match or null.
     */
    public static ServerInfo findServer(List<ServerInfo> servers, final String host, final int port) {
        if (servers != null) {
            for (ServerInfo server : servers) {
                if ((TextUtils.equals(server.getIp(), host) || (TextUtils.equals(server.getIpV6(), host))) && port == server.getPort()) {
                    return server;
                }
            }
        }

        return null;
    }
}

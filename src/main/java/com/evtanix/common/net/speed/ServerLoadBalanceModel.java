/*
 * Builds a ranked server list from probe results. create sorts the performance models by total
 * delay, maps each back to a ServerInfo by host and port, then appends the servers without a model
 * in their original order. It also keeps the largest MOBI_VALID hour count as the lifetime of the
 * ranking and turns it into an absolute expiry time in milliseconds.
 */
package com.evtanix.common.net.speed;

import android.text.TextUtils;

import com.evtanix.lib.communication.server.ServerInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 服务器负载相关数据模型
 */
public class ServerLoadBalanceModel {

    /**
     * 3,600,000 ms. durationHours is a long, so the product in create does not overflow int even
     * for large hour counts.
     */
    public static final int MS_PER_HOUR = 60 * 60 * 1000;

    public long durationHours; // 结果有效时长: 小时数
    public long validTime; // 结果有效时间点
    public List<ServerInfo> serverList; // 可用服务器列表
    public List<ServerInfo> balancedServers; // 可用服务器列表均衡后列表
    public List<ServerPerformanceModel> performanceModels; // 可用服务器测速结果

    @Override
    public String toString() {
        return "\r\n" +
                "ServerLoadBalanceModel{" +
                "\r\n" +
                "mDuration:" + durationHours +
                "\r\n" +
                "mValidTime:" + validTime +
                "\r\n" +
                "size:" + serverList.size() +
                "\r\n" +
                "serverList:" + serverList +
                "\r\n" +
                "}";
    }

    // 创建
    public static ServerLoadBalanceModel create(List<ServerInfo> serverInfoList, List<ServerPerformanceModel> performanceModels) {
        // Returns null when either list is null. An empty models list still yields a model:
        // balancedServers keeps the original order and durationHours is -1, so validTime is one
        // hour before now.
        if (serverInfoList != null) {
            List<ServerInfo> serverInfos = new ArrayList<>(serverInfoList);
            if (performanceModels != null) {
                List<ServerPerformanceModel> models = new ArrayList<>(performanceModels);
                // Sorts a copy, so the caller's list keeps its order.
                sortOfMobiDelay(models);
                List<ServerInfo> swapServerList = new ArrayList<>();
                long duration = -1;
                for (int i = 0; i < models.size(); i++) {
                    ServerPerformanceModel model = models.get(i);
                    // duration starts at -1, so the first model always replaces it; valid hours 12
                    // and 24 give 24.
                    duration = Math.max(model.getMobiValid(), duration);
                    ServerInfo serverInfo = findServer(serverInfoList, model.getHost(), model.getPort());
                    // Models without a matching server are left out of the ranking. Two models for
                    // the same server keep only the first, lower-delay position.
                    if (serverInfo != null && !swapServerList.contains(serverInfo)) {
                        swapServerList.add(serverInfo);
                    }
                }

                // 将剩余部分加入原顺序，防止数据丢失
                for (int i = 0; i < serverInfos.size(); i++) {
                    ServerInfo serverInfo = serverInfos.get(i);
                    // Example: servers A, B, C with models for C (total 30) and A (total 50) give
                    // C, A, B.
                    if (!swapServerList.contains(serverInfo)) {
                        swapServerList.add(serverInfo);
                    }
                }

                ServerLoadBalanceModel result = new ServerLoadBalanceModel();
                result.serverList = serverInfos;
                result.balancedServers = swapServerList;
                result.durationHours = duration;
                // Example: mobiValid 24 puts validTime 86,400,000 ms after now.
                result.validTime = System.currentTimeMillis() + duration * MS_PER_HOUR;
                result.performanceModels = models;
                return result;
            }
        }
        return null;
    }

    /**
     * 根据总延时（本地延时+mobi_delay）低到高排序
     *
     * @param performanceModels 数据模型
     */
    private static void sortOfMobiDelay(List<ServerPerformanceModel> performanceModels) {
        // Ascending by getTotalDelay, so the fastest server comes first. Collections.sort is
        // stable, so equal totals keep their input order.
        Collections.sort(performanceModels, (o1, o2) -> o1.getTotalDelay() - o2.getTotalDelay());
    }

    // 从列表中查找匹配ServerInfo
    public static ServerInfo findServer(List<ServerInfo> infoList, String host, int port) {
        // Matches host against either getIp or getIpV6, together with the port, and returns the
        // first matching entry. TextUtils.equals treats two nulls as equal.
        if (infoList != null) {
            for (ServerInfo info : infoList) {
                if ((TextUtils.equals(info.getIp(), host) || TextUtils.equals(info.getIpV6(), host))
                        && port == info.getPort()) {
                    return info;
                }
            }
        }
        return null;
    }

    public long getDuration() {
        return durationHours;
    }

    public List<ServerInfo> getBalancedServers() {
        return balancedServers;
    }

    public List<ServerInfo> getServerList() {
        return serverList;
    }

    public List<ServerPerformanceModel> getPerformanceModels() {
        return performanceModels;
    }

    public long getValidTime() {
        return validTime;
    }
}

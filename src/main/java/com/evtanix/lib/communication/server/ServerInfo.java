/*
 * Describes one server endpoint, its IPv4 and IPv6 addresses, host, port and type, plus a weight
 * per network type parsed from two comma-separated strings paired by position. The constructors
 * and setNetAndWeight rebuild the weight table through parseWeights, which getWeight and
 * containsNetType then read. Equality looks at addresses and port only, never name or type, which
 * the parser relies on to drop duplicates. Sub-servers live in a map keyed by host, created on
 * first use.
 */
package com.evtanix.lib.communication.server;

import android.text.TextUtils;
import android.util.SparseIntArray;

import com.evtanix.lib.communication.Log4Lib;
import com.evtanix.lib.communication.util.IPUtils;
import com.evtanix.lib.utils.RegexUtils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.HashMap;
import java.util.Map;

/**
 * 服务器信息
 */
public class ServerInfo {
    public static final String TAG = "ServerInfo";

    public String name;
    public String ip;
    public String host;
    public String ipV6;
    public int port;
    public String netType;
    public String weight;
    public int type;
    public String proxyHost;

    public Map<String, ServerInfo> subServers;

    /**
     * Null until parseWeights sees a nonempty netType.
     */
    public SparseIntArray weights;

    public ServerInfo(String name, String ip, String ipV6, int port, String netType, int type, String weight) {
        this.name = name;
        this.ip = ip;
        this.ipV6 = ipV6;
        this.port = port;
        this.netType = netType;
        this.type = type;
        this.weight = weight;
        // Runs last because it reads netType, weight and name; host stays null here.
        parseWeights();
    }

    /**
     * 拷贝构造函数
     *
     * @param serverInfo 要复制的 ServerInfo
     */
    public ServerInfo(ServerInfo serverInfo) {
        // Copies everything except proxyHost and subServers, then rebuilds its own weight table
        // from the copied strings.
        this.name = serverInfo.name;
        this.ip = serverInfo.ip;
        this.host = serverInfo.host;
        this.ipV6 = serverInfo.ipV6;
        this.port = serverInfo.port;
        this.netType = serverInfo.netType;
        this.type = serverInfo.type;
        this.weight = serverInfo.weight;
        parseWeights();
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == this) {
            return true;
        }
        if (obj instanceof ServerInfo) {

            boolean equal = true;
            final ServerInfo that = (ServerInfo) obj;
            String thatIP = that.ip;
            String thatIPV6 = that.ipV6;
            int thatPort = that.port;
            // If IPUtils.isIpAddress accepts this ip, only ip and port decide and differing ipV6
            // values are ignored; otherwise ip, ipV6 and port must all match.
            if (IPUtils.isIpAddress(this.ip)) {
                if (!TextUtils.equals(this.ip, thatIP)) {
                    equal = false;
                }
                if (this.port != thatPort) {
                    equal = false;
                }
            } else {
                if ((!TextUtils.equals(this.ip, thatIP) && !(this.ip == null && thatIP == null))
                        || (!TextUtils.equals(this.ipV6, thatIPV6) && !(this.ipV6 == null && thatIPV6 == null))) {
                    equal = false;
                }
                if (this.port != thatPort) {
                    equal = false;
                }
            }
            return equal;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Only ip and port feed the hash, and equals always requires both to match, so equal
        // objects hash alike.
        return (ip + ":" + port).hashCode();
    }

    /**
     * Pairs the i-th net entry with the i-th weight entry, so net "1,2,3" with weight "10,20"
     * stores 1 with 10 and 2 with 20, while 3 is skipped for lack of a weight; a non-numeric
     * weight is stored as 0.
     */
    public final void parseWeights() {
        try {
            // An empty netType keeps the previous table, or null on the first call.
            if (TextUtils.isEmpty(netType)) {
                return;
            }
            weights = new SparseIntArray();
            String[] nets = netType.split(",");
            // A null weight throws here; the catch only logs, leaving an empty or partly filled
            // table.
            String[] ws = weight.split(",");
            for (int i = 0; i < nets.length; i++) {
                String n = nets[i].trim();
                if (!RegexUtils.isNumber(n) || i >= ws.length) {
                    continue;
                }

                String w = ws[i].trim();
                if (!RegexUtils.isNumber(w)) {
                    w = "0";
                }

                // A repeated net type overwrites its earlier weight.
                weights.put(Integer.parseInt(n), Integer.parseInt(w));
            }
        } catch (Exception e) {
            Log4Lib.logWarnWithTag(TAG, "The net or weight attribute is wrong! Please check the server：" + name,
                    new Object[0]);
        }
    }

    @Override
    public String toString() {
        return "ServerInfo{\r\n" +
                "mName='" + name + '\'' + '\r' + '\n' +
                ", mIp='" + ip + '\'' + '\r' + '\n' +
                ", mIpV6='" + ipV6 + '\'' + '\r' + '\n' +
                ", mPort=" + port + '\r' + '\n' +
                ", mNetType=" + netType + '\r' + '\n' +
                ", mWeight=" + weight + '\r' + '\n' +
                '}' + '\r' + '\n';
    }

    /**
     * Returns 0 both for an unlisted net type and when there is no table.
     */
    public int getWeight(@NetType int netType) {
        if (weights != null) {
            return weights.get(netType);
        }
        return 0;
    }

    /**
     * Unlike getWeight, tells an absent net type apart from a stored weight of 0.
     */
    public boolean containsNetType(@NetType int netType) {
        return weights != null && weights.indexOfKey(netType) >= 0;
    }

    /**
     * setNetType and setWeight store text only; this setter also refreshes the table.
     */
    public void setNetAndWeight(String netType, String weight) {
        this.netType = netType;
        this.weight = weight;
        parseWeights();
    }

    /**
     * A later server for the same host replaces the earlier one.
     */
    public void addSubServer(String host, ServerInfo serverInfo) {
        if (subServers == null) {
            subServers = new HashMap<>();
        }
        subServers.put(host, serverInfo);
    }

    public ServerInfo getSubServer(String host) {
        if (subServers != null) {
            return subServers.get(host);
        }
        return null;
    }


    public String getProxyHost() {
        return proxyHost;
    }

    public String getIp() {
        return ip;
    }

    public void setProxyHost(String proxyHost) {
        this.proxyHost = proxyHost;
    }

    public String getHost() {
        return host;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getIpV6() {
        return ipV6;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getName() {
        return name;
    }

    public void setIpV6(String ipV6) {
        this.ipV6 = ipV6;
    }

    public String getNetType() {
        return netType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPort() {
        return port;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public int getType() {
        return type;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWeightText() {
        return weight;
    }

    /**
     * Source-only marker for ints holding net type numbers, such as the keys of the weight table.
     */
    @Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NetType {
        int NET_TYPE_1 = 1;
        int NET_TYPE_2 = 2;
        int NET_TYPE_3 = 3;
        int NET_TYPE_4 = 4;
        int NET_TYPE_5 = 5;
    }
}

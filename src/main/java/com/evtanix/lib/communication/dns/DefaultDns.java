/*
 * Resolves a ServerInfo address into at most one IPv4 and one IPv6 string for a Dns.Result. Host
 * names go through InetAddress.getAllByName on a single worker thread so the caller waits at most
 * timeoutMillis; literal addresses are copied from ServerInfo as given. Resolution errors and
 * timeouts are logged and surface as null addresses, not as exceptions.
 */
package com.evtanix.lib.communication.dns;

import android.text.TextUtils;

import com.evtanix.lib.communication.Log4Lib;
import com.evtanix.lib.communication.server.ServerInfo;
import com.evtanix.lib.communication.util.IPUtils;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DefaultDns implements Dns {
    public static final String TAG = "DefaultDns";

    public final long timeoutMillis;
    public final ThreadPoolExecutor executor;

    public DefaultDns(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        // One core and one max thread with an unbounded queue: lookups run one at a time, and time
        // spent queued behind a slow lookup counts against the waiting caller's own timeout.
        executor = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // Lets the single thread exit after 60 idle seconds, so an idle instance keeps no thread
        // alive.
        executor.allowCoreThreadTimeOut(true);
    }


    @Override
    public Dns.Result lookup(ServerInfo info) {
        String v4Ip = null, v6Ip = null;
        if (IPUtils.isDomain(info.getIp())) {
            List<String> ips = parseDomain(info, timeoutMillis);
            if (ips != null && ips.size() > 0) {
                for (String ip : ips) {
                    if (ip.contains(":")) {
                        if (v6Ip == null)
                            v6Ip = ip;
                    } else {
                        if (v4Ip == null)
                            v4Ip = ip;
                    }
                }
            }
        } else {
            // Not a domain: the configured v4 and v6 values are used unchanged, without checking
            // them.
            v4Ip = info.getIp();
            v6Ip = info.getIpV6();
        }
        return new Result(v4Ip, v6Ip);
    }

    public List<String> parseDomain(ServerInfo info, long timeoutMillis) {
        try {
            Future<InetAddress[]> future = executor.submit(() -> {
                try {
                    return InetAddress.getAllByName(info.getIp());
                } catch (Exception e) {
                    Log4Lib.logErrorWithTag(TAG, e, "parseDomain: dns parse failed!");
                }
                // A failed resolution returns null from the task, which the caller handles like an
                // empty result.
                return null;
            });
            // On timeout get throws TimeoutException, caught below; the task is not cancelled and
            // keeps the worker busy until resolution ends.
            InetAddress[] inetAddress = future.get(timeoutMillis, TimeUnit.MILLISECONDS);
            if (inetAddress != null && inetAddress.length > 0) {
                List<String> ipList = new ArrayList<>();
                for (InetAddress address : inetAddress) {
                    String hostAddress = address.getHostAddress();
                    if (!TextUtils.isEmpty(hostAddress)) {
                        ipList.add(hostAddress);
                    }
                }
                return ipList;
            }
        } catch (Exception e) {
            Log4Lib.logErrorWithTag(TAG, e, "parseDomain: dns parse failed!");
        }
        return null;
    }
}

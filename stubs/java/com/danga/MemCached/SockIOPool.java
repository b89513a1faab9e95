/*
 * Stand-in for com.danga.MemCached.SockIOPool (Greg Whalin's java_memcached 2.x, not served by
 * Maven Central; the served com.whalin artifact uses another package). Only the members
 * com.jalvirex.base.cache.memcached.config.MemcachedConfig calls: named instances, the pool
 * settings (kept, not used: this stand-in opens no sockets), initialize and shutDown.
 */
package com.danga.MemCached;

import java.util.HashMap;
import java.util.Map;

public class SockIOPool {

    private static final Map<String, SockIOPool> pools = new HashMap<String, SockIOPool>();

    private final String name;
    private String[] servers;
    private Integer[] weights;
    private boolean initialized;

    private SockIOPool(String name) {
        this.name = name;
    }

    public static synchronized SockIOPool getInstance(String poolName) {
        SockIOPool pool = pools.get(poolName);
        if (pool == null) {
            pool = new SockIOPool(poolName);
            pools.put(poolName, pool);
        }
        return pool;
    }

    static synchronized SockIOPool findInstance(String poolName) {
        return pools.get(poolName);
    }

    public void setServers(String[] servers) { this.servers = servers; }

    public void setWeights(Integer[] weights) { this.weights = weights; }

    public void setInitConn(int initConn) { }

    public void setMinConn(int minConn) { }

    public void setMaxConn(int maxConn) { }

    public void setMaxIdle(long maxIdle) { }

    public void setMaintSleep(long maintSleep) { }

    public void setMaxBusyTime(long maxBusyTime) { }

    public void setSocketTO(int socketTO) { }

    public void setSocketConnectTO(int socketConnectTO) { }

    public void setNagle(boolean nagle) { }

    public void setHashingAlg(int alg) { }

    public void setAliveCheck(boolean aliveCheck) { }

    public void setFailback(boolean failback) { }

    public void setFailover(boolean failover) { }

    public synchronized void initialize() {
        // Sets the flag even when no servers were given, and MemCachedClient then stores values in
        // memory. The library's initialize opens connections to the configured servers instead.
        initialized = true;
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    public synchronized void shutDown() {
        initialized = false;
        synchronized (SockIOPool.class) {
            pools.remove(name);
        }
    }
}

/*
 * Stand-in for com.danga.MemCached.Logger (the java_memcached 2.x library's own logger, not served
 * by Maven Central). Only getLogger(String) and setLevel(int), as MemcachedConfig calls them.
 */
package com.danga.MemCached;

import java.util.HashMap;
import java.util.Map;

public class Logger {

    private static final Map<String, Logger> loggers = new HashMap<String, Logger>();

    private int level;

    public static synchronized Logger getLogger(String name) {
        Logger logger = loggers.get(name);
        if (logger == null) {
            logger = new Logger();
            loggers.put(name, logger);
        }
        return logger;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}

/*
 * Counts, per file path, how many writers hold the file. Increases and decreases must pair up.
 * waitForRelease blocks until a path's count is gone. All methods synchronize on this object,
 * which is also the monitor waited on.
 */
package com.evtanix.lib.downloader.core.file;

import java.util.HashMap;
import java.util.Map;

/** Counts the writers of each file path; waitForRelease blocks while a path has writers. */
public class FileLock {

    private final Map<String, Integer> lockCount = new HashMap<>();

    public synchronized void increaseLock(String path) {
        Integer count = lockCount.get(path);
        // The first increase for a path stores 1.
        lockCount.put(path, count == null ? 1 : count + 1);
    }

    public synchronized void decreaseLock(String path) {
        Integer count = lockCount.get(path);
        // A decrease for a path with no count is ignored.
        if (count == null) return;
        if (count <= 1) {
            lockCount.remove(path);
            // notifyAll wakes every waiter, since all wait on this one monitor for different
            // paths; each rechecks its own path in the loop.
            notifyAll();
        } else {
            lockCount.put(path, count - 1);
        }
    }

    public synchronized void waitForRelease(String path) {
        while (lockCount.containsKey(path)) {
            try {
                wait();
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the method returns although the path may
                // still be held.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}

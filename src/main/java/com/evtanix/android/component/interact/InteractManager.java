package com.evtanix.android.component.interact;

import com.evtanix.lib.communication.ITCPClient;
import com.evtanix.lib.communication.protocol.RequestInfo;
import com.evtanix.middleware.data.mobile.StuffResourceStruct;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the recent requests of interactive frames and hands resource data the server pushes
 * back (interaction data) to the registered handlers.
 */
public class InteractManager {

    /** Handles one piece of interaction data; returns true when it took care of it. */
    public interface InteractHandler {
        boolean onInteract(StuffResourceStruct data, ITCPClient client, List<RequestInfo> recentRequests);
    }

    private static final int MAX_RECORDS = 20;

    private static volatile InteractManager instance;

    private final Deque<RequestInfo> records = new ArrayDeque<>();
    private final List<InteractHandler> handlers = new CopyOnWriteArrayList<>();

    public static InteractManager getInstance() {
        if (instance == null) {
            synchronized (InteractManager.class) {
                if (instance == null) {
                    instance = new InteractManager();
                }
            }
        }
        return instance;
    }

    /** Remembers a sent request; only the latest MAX_RECORDS are kept. */
    public synchronized void recordRequest(RequestInfo info) {
        if (info == null) {
            return;
        }
        records.addLast(info);
        while (records.size() > MAX_RECORDS) {
            records.removeFirst();
        }
    }

    public synchronized List<RequestInfo> getRecentRequests() {
        return new ArrayList<>(records);
    }

    public void addHandler(InteractHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public void removeHandler(InteractHandler handler) {
        handlers.remove(handler);
    }

    /** Offers the data to the handlers in registration order; false when none took it. */
    public boolean handleInteractData(StuffResourceStruct data, ITCPClient client) {
        if (data == null) {
            return false;
        }
        List<RequestInfo> recent = getRecentRequests();
        for (InteractHandler handler : handlers) {
            if (handler.onInteract(data, client, recent)) {
                return true;
            }
        }
        return false;
    }
}

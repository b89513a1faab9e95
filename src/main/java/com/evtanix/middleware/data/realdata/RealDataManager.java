package com.evtanix.middleware.data.realdata;

import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.middleware.data.realdata.model.RTDataStruct;
import com.evtanix.middleware.data.realdata.model.RTDataSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the real-time subscriptions of the pages, by instance id: which stocks and data ids each
 * follows and the last table it got. Refreshes from the quote server are matched against them.
 */
public final class RealDataManager {

    private static final RealDataManager INSTANCE = new RealDataManager();

    private final Map<Integer, RTDataSubscriber> subscribers = new LinkedHashMap<>();

    private RealDataManager() {
    }

    public static RealDataManager getInstance() {
        return INSTANCE;
    }

    /**
     * Registers (or re-registers) an instance for real-time data.
     *
     * @param instanceId   the page instance the data goes to
     * @param stocks       the stocks followed; null takes the rows of the tables the instance gets
     * @param dataIds      the data ids refreshed; null or empty means all
     * @param callbackRate every how many refreshes the page is called (1 = each one)
     */
    public void register(int instanceId, List<RTStockInfo> stocks, int[] dataIds, int callbackRate) {
        synchronized (subscribers) {
            RTDataSubscriber subscriber = subscribers.get(instanceId);
            if (subscriber == null) {
                subscriber = new RTDataSubscriber(instanceId);
                subscribers.put(instanceId, subscriber);
            }
            subscriber.update(stocks, dataIds, callbackRate);
        }
    }

    /** Same as {@link #register}: the stocks of a quote request. */
    public void registerStocks(int instanceId, List<RTStockInfo> stocks, int[] dataIds, int callbackRate) {
        register(instanceId, stocks, dataIds, callbackRate);
    }

    /** Subscribes an instance to the given stocks' data ids; refreshes then reach its clients. */
    public void requestData(int instanceId, List<RTStockInfo> stocks, int[] dataIds, int callbackRate) {
        register(instanceId, stocks, dataIds, callbackRate);
    }

    /** Ends the subscription of an instance. */
    public void cancelRequest(int instanceId) {
        unregister(instanceId);
    }

    public void unregister(int instanceId) {
        synchronized (subscribers) {
            subscribers.remove(instanceId);
        }
    }

    public void removeInstance(int instanceId) {
        unregister(instanceId);
    }

    /** Drops the subscription and the data kept for an instance. */
    public void clearInstanceData(int instanceId) {
        unregister(instanceId);
    }

    public void clearAll() {
        synchronized (subscribers) {
            subscribers.clear();
        }
    }

    public boolean isRegistered(int instanceId) {
        synchronized (subscribers) {
            return subscribers.containsKey(instanceId);
        }
    }

    public RTDataSubscriber getSubscriber(int instanceId) {
        synchronized (subscribers) {
            return subscribers.get(instanceId);
        }
    }

    /** A reply table for a registered instance becomes the base its refreshes are merged into. */
    public void onTableReceived(int instanceId, StuffTableStruct table) {
        RTDataSubscriber subscriber = getSubscriber(instanceId);
        if (subscriber != null && table != null) {
            subscriber.setTable(table);
        }
    }

    /** The instances that follow at least one stock of the refresh, in registration order. */
    public List<Integer> getSubscriberIds(RTDataStruct refresh) {
        List<RTDataSubscriber> all;
        synchronized (subscribers) {
            all = new ArrayList<>(subscribers.values());
        }
        if (refresh == null || all.isEmpty()) {
            return Collections.emptyList();
        }
        List<Integer> ids = new ArrayList<>();
        for (RTDataSubscriber subscriber : all) {
            if (subscriber.accepts(refresh)) {
                ids.add(subscriber.getInstanceId());
            }
        }
        return ids;
    }
}

package com.evtanix.lib.communication;

import com.evtanix.lib.communication.exception.QueueFullException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Registry of the clients that wait for server data. Each client gets an instance id that is sent
 * with its requests; a response carrying that id is handed back to the client through
 * {@link #getClients(int)}. A request dropped as a duplicate is linked to the id of the one
 * already sent, so both clients receive the answer.
 */
public class QueueManagement implements IQueue {

    /** Most clients the queue holds at once. */
    public static final int MAX_CLIENTS = 4096;
    /** Ids run from 1 up to this value and then wrap around, skipping ids still in use. */
    private static final int MAX_INSTANCE_ID = 0x3FFFFFFF;

    private static volatile QueueManagement sInstance;

    /** Registration order, for the index-based IQueue methods. */
    private final Vector<ITCPClient> queue = new Vector<>();
    private final Map<ITCPClient, Integer> idsByClient = new IdentityHashMap<>();
    private final Map<Integer, ITCPClient> clientsById = new HashMap<>();
    /** sent id -> ids of requests dropped as its duplicates */
    private final Map<Integer, List<Integer>> duplicates = new HashMap<>();
    private int nextId = 1;

    protected QueueManagement() {
    }

    public static QueueManagement getInstance() {
        if (sInstance == null) {
            synchronized (QueueManagement.class) {
                if (sInstance == null) {
                    sInstance = new QueueManagement();
                }
            }
        }
        return sInstance;
    }

    /** Short form of {@link #getInstance()}. */
    public static QueueManagement c() {
        return getInstance();
    }

    // ---- ids ----

    /**
     * The client's instance id; a client seen for the first time is registered and gets a new one.
     * A null client gives -1.
     */
    public synchronized int getInstanceId(ITCPClient client) {
        if (client == null) {
            return -1;
        }
        Integer id = idsByClient.get(client);
        if (id != null) {
            return id;
        }
        if (queue.size() >= MAX_CLIENTS) {
            // The oldest registration makes room, so a leaking caller cannot block new requests.
            removeClient(queue.get(0));
        }
        int newId = allocateId();
        idsByClient.put(client, newId);
        clientsById.put(newId, client);
        queue.add(client);
        return newId;
    }

    private int allocateId() {
        int id = nextId;
        while (clientsById.containsKey(id)) {
            id = id >= MAX_INSTANCE_ID ? 1 : id + 1;
        }
        nextId = id >= MAX_INSTANCE_ID ? 1 : id + 1;
        return id;
    }

    public int register(ITCPClient client) {
        return getInstanceId(client);
    }

    public int registerClient(ITCPClient client) {
        return getInstanceId(client);
    }

    /** Registers the client under a fixed instance id, taking the id from any client that held it. */
    public synchronized void registerClient(ITCPClient client, int instanceId) {
        removeClient(client);
        remove(instanceId);
        idsByClient.put(client, instanceId);
        clientsById.put(instanceId, client);
        queue.add(client);
    }

    public int addClient(ITCPClient client) {
        return getInstanceId(client);
    }

    public int add(ITCPClient client) {
        return getInstanceId(client);
    }

    public int obtainInstanceId(ITCPClient client) {
        return getInstanceId(client);
    }

    public int allocateInstanceId(ITCPClient client) {
        return getInstanceId(client);
    }

    public int getClientId(ITCPClient client) {
        return getInstanceId(client);
    }

    public int getUniqueId(ITCPClient client) {
        return getInstanceId(client);
    }

    /** Short form of {@link #getInstanceId(ITCPClient)}. */
    public int a(ITCPClient client) {
        return getInstanceId(client);
    }

    /** Short form of {@link #register(ITCPClient)}. */
    public int b(ITCPClient client) {
        return getInstanceId(client);
    }

    /** The registered id, or -1 without registering. */
    public synchronized int findInstanceId(ITCPClient client) {
        Integer id = client == null ? null : idsByClient.get(client);
        return id == null ? -1 : id;
    }

    public synchronized ITCPClient getClient(int instanceId) {
        return clientsById.get(instanceId);
    }

    /**
     * Records that the request with newId was not sent because it repeats the one with sentId:
     * answers for sentId also go to newId's client.
     */
    public synchronized void putDuplicateId(int sentId, int newId) {
        if (sentId == newId) {
            return;
        }
        List<Integer> list = duplicates.get(sentId);
        if (list == null) {
            list = new ArrayList<>();
            duplicates.put(sentId, list);
        }
        if (!list.contains(newId)) {
            list.add(newId);
        }
    }

    // ---- removal ----

    /** Removes the client registered under the id, with its duplicate links. */
    @Override
    public synchronized ITCPClient remove(int instanceId) {
        ITCPClient client = clientsById.remove(instanceId);
        if (client != null) {
            idsByClient.remove(client);
            queue.remove(client);
        }
        duplicates.remove(instanceId);
        for (List<Integer> list : duplicates.values()) {
            list.remove(Integer.valueOf(instanceId));
        }
        return client;
    }

    public synchronized void removeClient(ITCPClient client) {
        Integer id = client == null ? null : idsByClient.get(client);
        if (id != null) {
            remove(id);
        }
    }

    public void unregister(ITCPClient client) {
        removeClient(client);
    }

    public void unregisterClient(ITCPClient client) {
        removeClient(client);
    }

    public void removeRequest(ITCPClient client) {
        removeClient(client);
    }

    public void removeNetWorkClient(ITCPClient client) {
        removeClient(client);
    }

    public void removeInstance(ITCPClient client) {
        removeClient(client);
    }

    public void releaseInstanceId(ITCPClient client) {
        removeClient(client);
    }

    /** Short form of {@link #removeClient(ITCPClient)}. */
    public void c(ITCPClient client) {
        removeClient(client);
    }

    // ---- IQueue ----

    @Override
    public synchronized int enqueue(ITCPClient client) throws QueueFullException {
        if (client != null && !idsByClient.containsKey(client) && queue.size() >= MAX_CLIENTS) {
            throw new QueueFullException();
        }
        return getInstanceId(client);
    }

    /**
     * Registers the client under a fixed instance id, for answers the server sends with a known id
     * (the GM link marks its auth answer with 8894). A client already under that id is replaced.
     */
    @Override
    public synchronized void addClient(ITCPClient client, int index) throws Exception {
        if (client == null) {
            throw new IllegalArgumentException("client is null");
        }
        if (!isInRange(index, MAX_INSTANCE_ID) || index == 0) {
            throw new IndexOutOfBoundsException("instance id " + index);
        }
        removeClient(client);
        ITCPClient old = clientsById.get(index);
        if (old != null) {
            remove(index);
        }
        if (queue.size() >= MAX_CLIENTS) {
            throw new QueueFullException();
        }
        idsByClient.put(client, index);
        clientsById.put(index, client);
        queue.add(client);
    }

    @Override
    public synchronized void moveClient(int indexFrom, int indexTo) {
        if (!isInRange(indexFrom, queue.size() - 1) || !isInRange(indexTo, queue.size() - 1)) {
            return;
        }
        ITCPClient client = queue.remove(indexFrom);
        queue.add(indexTo, client);
    }

    /**
     * Releases the client (callers use it when an answer has arrived or the page is gone) and
     * returns the instance id it had, or -1 when it was not registered.
     */
    @Override
    public synchronized int getClientIndex(ITCPClient client) {
        int id = findInstanceId(client);
        if (id != -1) {
            remove(id);
        }
        return id;
    }

    /** True when 0 <= k <= j. */
    @Override
    public boolean isInRange(int k, int j) {
        return k >= 0 && k <= j;
    }

    @Override
    public synchronized int findIndex(ITCPClient client) {
        for (int i = 0; i < queue.size(); i++) {
            if (queue.get(i) == client) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The clients that take an answer carrying this instance id: its own client, then the clients
     * of requests dropped as its duplicates. Null when nobody waits for it.
     */
    @Override
    public synchronized Vector<ITCPClient> getClients(int instanceId) {
        Vector<ITCPClient> result = new Vector<>();
        ITCPClient own = clientsById.get(instanceId);
        if (own != null) {
            result.add(own);
        }
        List<Integer> dups = duplicates.get(instanceId);
        if (dups != null) {
            for (Integer id : dups) {
                ITCPClient c = clientsById.get(id);
                if (c != null && !result.contains(c)) {
                    result.add(c);
                }
            }
        }
        return result.isEmpty() ? null : result;
    }

    public synchronized int size() {
        return queue.size();
    }

    @Override
    public synchronized void init() {
        duplicates.clear();
    }

    @Override
    public synchronized void releaseAll() {
        queue.clear();
        idsByClient.clear();
        clientsById.clear();
        duplicates.clear();
    }

    @Override
    public void clearQueue() {
        releaseAll();
    }
}

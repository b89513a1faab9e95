/*
 * Settles queued sends one at a time on a single background thread. addNode queues a Node, and
 * notifyResult records an answer by its flag. Every second the loop looks only at the queue head.
 * It finishes the head when its flag was answered true or its timeout has passed, then calls its
 * ResultEvent with the outcome. shutdown stops the loop and drops both executor and queue, so a
 * later startup returns without doing anything.
 */
package com.soltetra.evsavel.transfer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Waits for the peer's reply to sent buffers: once a second the oldest pending send is resolved,
 * early when its label was answered, otherwise as failed after timeStamp seconds.
 */
public class EvsaVelMyTimerTask {

    private volatile boolean isWorking = false;
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    private LinkedBlockingQueue<Node> msgQueue = new LinkedBlockingQueue<>();
    /**
     * Answers keyed by flag; an entry is removed when its node is settled.
     */
    private final Map<String, Boolean> answered = new ConcurrentHashMap<>();

    /** One sent buffer waiting for its reply. */
    public static class Node {
        public long sendTime;
        /** timeout in seconds */
        public int timeStamp;
        public String flag;
        public ResultEvent onResultEvent;
        public EvsaVelTransBufferReceivedEvent event;
    }

    public interface ResultEvent {
        void handlerMethod(Boolean isSuccess);
    }

    public void notifyResult(String flag, Boolean isSuccess) {
        if (flag != null) answered.put(flag, isSuccess);
    }

    public void addNode(Node node) {
        // After shutdown the queue is null, so new nodes are dropped.
        if (msgQueue != null) msgQueue.add(node);
    }

    public void startup() {
        if (isWorking || executorService == null) return;
        isWorking = true;
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                while (isWorking) {
                    try {
                        Thread.sleep(1000);
                        // Read into a local because shutdown can set msgQueue to null between the
                        // checks.
                        LinkedBlockingQueue<Node> queue = msgQueue;
                        Node node = queue == null ? null : queue.peek();
                        if (node == null) continue;
                        // A false answer does not end the wait early; the node waits for its
                        // timeout and then reports false.
                        Boolean ok = node.flag == null ? null : answered.get(node.flag);
                        boolean success = ok != null && ok;
                        // Example: timeStamp 5 with sendTime 10000 expires once the clock reads
                        // 15000 ms. With one-second checks the result can arrive up to about a
                        // second later, and later nodes wait behind the head.
                        boolean expired = System.currentTimeMillis() - node.sendTime >= node.timeStamp * 1000L;
                        if (success || expired) {
                            queue.remove(node);
                            if (node.flag != null) answered.remove(node.flag);
                            if (node.onResultEvent != null) node.onResultEvent.handlerMethod(success);
                        }
                    } catch (InterruptedException e) {
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void shutdown() {
        isWorking = false;
        if (executorService != null) {
            executorService.shutdownNow();
            executorService = null;
        }
        if (msgQueue != null) {
            msgQueue.clear();
            msgQueue = null;
        }
    }
}

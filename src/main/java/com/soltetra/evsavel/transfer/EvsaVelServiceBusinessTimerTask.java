/*
 * Tracks request timeouts on one background thread. Callers queue Nodes with addNode, and
 * notifyResult records a success flag per key in a locked map. The worker submitted by startup
 * wakes once a second and looks only at the head of the queue. It fires that node's ResultEvent
 * with the recorded result once the result is true or the node's timeout has passed, then removes
 * the node. shutdown ends the loop and drops the executor and the queue.
 */
package com.soltetra.evsavel.transfer;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public class EvsaVelServiceBusinessTimerTask {

    /**
     * Set by startup; cleared by shutdown, which ends the worker loop after its current pass.
     */
    private boolean isWorking = false;

    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    private LinkedBlockingQueue<Node> msgQueue = new LinkedBlockingQueue<>();
    /**
     * Maps a node's flag to the result reported by notifyResult; guarded by synchronizing on the
     * map itself.
     */
    private HashMap<String,Boolean> mHashMap = new HashMap<>();
    private Boolean mIsSuccess;
    private long nowTime;
    private String mflag;

    /**
     * sendTime is in epoch milliseconds, timeStamp is the timeout in seconds, and flag is the key
     * that notifyResult uses.
     */
    public static class Node {
        long sendTime;
        int timeStamp;
        String flag;
        ResultEvent onResultEvent;
        HashMap<String,BusinessTransferCallBack> event;
    }

    public interface ResultEvent {
        void handlerMethod(Boolean isSuccess);
    }

    /**
     * A repeated flag keeps only the last value reported for it.
     */
    public void notifyResult(String flag,Boolean isSuccess) {
        synchronized (mHashMap) {
            mIsSuccess  = isSuccess;
            mflag       = flag;
            mHashMap.put(mflag,mIsSuccess);
        }
    }

    public void addNode(Node node){
        msgQueue.add(node);
    }

    /**
     * Only the first call submits the loop; later calls while it is working do nothing.
     */
    public void startup(){
        if (!isWorking) {
            isWorking = true;
            executorService.submit(new Runnable() {
                @Override
                public void run() {

                    while (isWorking) {
                        try {
                            Thread.sleep(1000);
                            // Only the head is examined, so nodes finish in FIFO order, at most
                            // one per second, and a later node waits behind an unexpired head even
                            // if its result has already arrived.
                            Node node = msgQueue.peek();

                            nowTime = System.currentTimeMillis();
                            // Stays false when no result has been recorded for the node's flag.
                            Boolean notify = false;
                            if (node != null) {
                                synchronized (mHashMap) {
                                    if(mHashMap.containsKey(node.flag)){
                                        notify = mHashMap.get(node.flag);
                                    }
                                }
                                // With timeStamp 10 and sendTime t, from t+10000 ms the handler
                                // gets the recorded result (false if none) and the node is
                                // removed. Before that, it is called early only with true.
                                if (nowTime - node.sendTime >= (node.timeStamp * 1000)) {
                                    node.onResultEvent.handlerMethod(notify);
                                    msgQueue.remove(node);
                                }else{
                                    if (notify) {
                                        node.onResultEvent.handlerMethod(notify);
                                        msgQueue.remove(node);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Exceptions are printed and the loop keeps running.
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * The executor's shutdown lets the already submitted loop run until it sees isWorking as
     * false.
     */
    public void shutdown(){
        isWorking = false;
        if (executorService != null) {
            executorService.shutdown();
            executorService = null;
        }
        if (msgQueue != null) {
            msgQueue.clear();
            msgQueue = null;
        }
    }
}

/*
 * Measures a list of servers concurrently, running one GMServerPerformanceTask per server on a
 * fixed thread pool and reporting through Callback. start is one-shot. It calls applyDefaults,
 * which clamps the pool size, required count and per-task timeout against the server count, and
 * then either reports at once (no servers) or calls runConcurrently. There a waiter job blocks on
 * a latch that each worker counts down when its measurement ends, successful or not. Once
 * requiredResults measurements have ended or waitTimeout expires, the waiter hands a snapshot
 * Result to onComplete and cancels everything. Setters only take effect if called before start.
 */
package com.evtanix.android.weituo.gm.performance;

import com.evtanix.lib.communication.server.ServerInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class GMMultipleServerPerformanceTask {
    /**
     * Value of waitTimeout that makes the waiter block on the latch with no time limit.
     */
    public static final int UNLIMITED_WAIT = -1;
    public static final int UNLIMITED_COUNT = -1;
    /**
     * Equal to UNLIMITED_WAIT, so an unset waitTimeout also means waiting without a limit.
     */
    public static final int UNSET_TIMEOUT = -1;
    /**
     * Default of requiredResults; applyDefaults replaces this, or any value of zero or below, with
     * the server count.
     */
    public static final int UNSET_COUNT = -1;

    public static final int DEFAULT_TIMEOUT_MILLIS = 5000;

    /**
     * One more than the processor count, e.g. 9 on an eight-core device, cut to 5 by applyDefaults
     * when only 5 servers are given.
     */
    public static final int DEFAULT_POOL_SIZE = Runtime.getRuntime().availableProcessors() + 1;
    public final String simpleName = this.getClass().getSimpleName();
    public List<GMServerPerformanceTask> tasks;
    public List<ServerInfo> servers;
    /**
     * One entry per server, in server order, so an entry's position equals the index passed to
     * onSingleResult.
     */
    public List<SingleResult> singleResults;
    /**
     * Holds only the entries whose measurement returned a model, in the order they finished.
     */
    public List<SingleResult> successResults;
    public ExecutorService executor;
    public int poolSize = DEFAULT_POOL_SIZE;
    public int requiredResults = UNSET_COUNT;
    public int waitTimeout = UNSET_TIMEOUT;
    public int perTaskTimeout = DEFAULT_TIMEOUT_MILLIS;
    public boolean useDelayMetric = true;
    /**
     * Makes start run at most once and lets cancel tell whether anything was set up.
     */
    public AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Set by cancel and read before each submission in runConcurrently.
     */
    public AtomicBoolean cancelled = new AtomicBoolean(false);

    public GMMultipleServerPerformanceTask(ServerInfo... servers) {
        this(Arrays.asList(servers));
    }

    public GMMultipleServerPerformanceTask(List<ServerInfo> servers) {
        this.servers = new ArrayList<>(servers);
    }

    /**
     * A second call finds started already true and does nothing, so its callback never fires.
     */
    public void start(Callback callback) {
        if (started.compareAndSet(false, true)) {
            final boolean isApplied = applyDefaults();
            if (!isApplied) {
                reportPending(callback);
            } else {
                runConcurrently(callback);
            }
        }
    }

    /**
     * When reached from start the server list is empty, so no onSingleResult call happens.
     * onComplete then gets three empty lists, because singleResults and successResults are still
     * null and Result replaces a null list with an empty one.
     */
    public final void reportPending(Callback callback) {
        if (callback != null) {
            for (int index = 0; index < servers.size(); index++) {
                final ServerInfo server = servers.get(index);
                callback.onSingleResult(index, new SingleResult(server));
            }
            callback.onComplete(new Result(servers, singleResults, successResults));
        }
    }

    public final void runConcurrently(Callback callback) {
        try {
            // One thread beyond poolSize is taken by the waiter job, so poolSize measurements can
            // still run side by side.
            this.executor = Executors.newFixedThreadPool(poolSize + 1);
            final CountDownLatch latch;
            // The count is the number of measurements that must end, not succeed; with 10 servers
            // and requiredResults 4 the waiter wakes once any 4 workers have finished.
            if (requiredResults == UNLIMITED_COUNT) {
                latch = new CountDownLatch(servers.size());
            } else {
                latch = new CountDownLatch(requiredResults);
            }
            // read by the waiter while the loop below is still adding
            tasks = new CopyOnWriteArrayList<>();
            singleResults = new CopyOnWriteArrayList<>();
            // filled concurrently by the worker threads
            successResults = new CopyOnWriteArrayList<>();

            // Submitted before the workers so the waiter holds a thread from the start; an
            // interrupt or a timeout still falls through to onComplete.
            executor.submit(() -> {
                try {
                	if (waitTimeout == UNLIMITED_WAIT) {
                        latch.await();
                    } else {
                        latch.await(waitTimeout, TimeUnit.MILLISECONDS);
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    // Result copies the three lists, so workers that finish later do not change
                    // what the callback received, though the SingleResult objects themselves are
                    // shared.
                    callback.onComplete(new Result(servers, singleResults, successResults));
                }
                // Cancels the measurements still running and calls shutdownNow on this same pool,
                // which interrupts the remaining workers.
                cancel();
            });

            for (int index = 0; index < servers.size(); index++) {
            	final ServerInfo server = servers.get(index);
                
                final GMServerPerformanceTask task = new GMServerPerformanceTask(server, useDelayMetric);
                tasks.add(task);
                final SingleResult singleResult = new SingleResult(server);
                singleResults.add(singleResult);
                
                final int idx = index;
                final CountDownLatch latch2 = latch;
                // only submits while not cancelled
                if (cancelled.compareAndSet(false, false)) {
                    executor.submit(() -> {
                        // Blocks for at most perTaskTimeout milliseconds and yields null on
                        // failure, timeout or cancellation.
                        final GMServerPerformanceModel result = task.measure(perTaskTimeout, TimeUnit.MILLISECONDS);
                        if (result != null) {
                            // The entry is completed before it is added to successResults and
                            // before the latch is released, so the waiter sees it fully set.
                            singleResult.setSuccess(true);
                            singleResult.setModel(result);
                            successResults.add(singleResult);
                        }
                        if (callback != null) {
                            // Runs on a worker thread, so callbacks may arrive concurrently and in
                            // any order of index.
                            callback.onSingleResult(idx, singleResult);
                        }
                        // Reached on every path through the worker, including a null result.
                        latch2.countDown();
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false only for a null or empty server list. Example with 10 servers: poolSize 12
     * becomes 10, requiredResults -1 becomes 10, and waitTimeout 3000 cuts the default
     * perTaskTimeout from 5000 to 3000, so no single measurement outlives the overall wait.
     */
    public final boolean applyDefaults() {
        if (servers == null || servers.size() == 0) {
            return false;
        }

        if (poolSize >= servers.size() || poolSize <= 0) {
            poolSize = servers.size();
        }
        if (requiredResults > servers.size() || requiredResults <= 0) {
            requiredResults = servers.size();
        }
        if (waitTimeout != UNLIMITED_WAIT) {
            perTaskTimeout = Math.min(perTaskTimeout, waitTimeout);
        }

        return true;
    }

    /**
     * Does nothing before start. Afterwards it stops further submissions, cancels each created
     * task and interrupts the pool's threads.
     */
    public void cancel() {
        if (started.get()) {
            cancelled.set(true);
            if (tasks != null) {
                for (GMServerPerformanceTask task : tasks) {
                    task.cancel();
                }
            }
            if (executor != null) {
                executor.shutdownNow();
            }
        }
    }

    public void setPoolSize(int poolSize) {
        this.poolSize = poolSize;
    }

    public void setUseDelayMetric(final boolean useDelayMetric) {
        this.useDelayMetric = useDelayMetric;
    }

    public void setPerTaskTimeout(int perTaskTimeout) {
        this.perTaskTimeout = perTaskTimeout;
    }

    public void setWaitTimeout(int waitTimeout) {
        this.waitTimeout = waitTimeout;
    }

    public void setRequiredResults(int requiredResults) {
        this.requiredResults = requiredResults;
    }

    /**
     * Both methods may run on pool threads rather than on the caller's thread.
     */
    public interface Callback {
        void onComplete(final Result result);

        void onSingleResult(int index, SingleResult result);
    }

    /**
     * Snapshot taken at construction: each list is copied, and a null list becomes an empty one.
     */
    public static class Result {
        public final List<ServerInfo> servers;
        public final List<SingleResult> singleResults;
        public final List<SingleResult> successResults;

        public Result(final List<ServerInfo> servers, final List<SingleResult> singleResults, final List<SingleResult> successResults) {
            this.servers = servers == null ? Collections.emptyList() : new ArrayList<>(servers);
            this.singleResults = singleResults == null ? Collections.emptyList() : new ArrayList<>(singleResults);
            this.successResults = successResults == null ? Collections.emptyList() : new ArrayList<>(successResults);
        }

        public List<SingleResult> getSingleResults() {
            return singleResults;
        }

        public List<ServerInfo> getServers() {
            return servers;
        }

        public List<SingleResult> getSuccessResults() {
            return successResults;
        }
    }

    /**
     * success stays false and model stays null unless the worker's measurement returned a model.
     */
    public static class SingleResult {
        public ServerInfo server;
        public GMServerPerformanceModel model;
        public boolean success;

        public SingleResult(ServerInfo server) {
            this.server = server;
        }

        public ServerInfo getServer() {
            return server;
        }

        public void setModel(final GMServerPerformanceModel model) {
            this.model = model;
        }

        public void setServer(final ServerInfo server) {
            this.server = server;
        }

        public void setSuccess(final boolean success) {
            this.success = success;
        }

        public GMServerPerformanceModel getModel() {
            return model;
        }

        public boolean isSuccess() {
            return success;
        }
    }
}

/*
 * Probes a list of servers in parallel and reports each outcome, plus a combined result, through a
 * Callback. start runs once per instance. normalizeParams clamps the settings, then runTests
 * builds one ServerPerformanceTask and one SingleResult per server. It submits a waiter that
 * blocks on a latch, and one probe job per server that counts the latch down when it finishes,
 * whether or not it succeeded. When latchCount jobs have finished or timeout has elapsed, the
 * waiter sends onComplete and calls cancel, which stops the probes still running. Setters must be
 * called before start, because normalizeParams reads the settings only then.
 */
package com.evtanix.common.net.speed;

import com.evtanix.lib.communication.server.ServerInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 多服务器测速任务
 */
public class MultipleServerPerformanceTask {

    /**
     * UNSET_TIMEOUT left in timeout makes the waiter block until the latch reaches zero. Any other
     * timeout also caps perTaskTimeout in normalizeParams.
     */
    public static final int UNSET_COUNT = -1;
    public static final int UNSET_TIMEOUT = -1;
    public static final int UNSET_MIN_COUNT = -1;
    public static final int UNSET_MAX_COUNT = -1;
    public static final int DEFAULT_TIMEOUT_MS = 5 * 1000; // 默认每个服务器的超时时间
    /**
     * Upper bound on concurrent probes. normalizeParams lowers it to the server count; for
     * example, 9 on an 8-core device with 3 servers becomes 3.
     */
    public static final int DEFAULT_THREAD_COUNT = Runtime.getRuntime().availableProcessors() + 1;

    public final String TAG = getClass().getSimpleName();

    // 线程池
    public ExecutorService executor;
    // 每个服务器的测速任务
    public List<ServerPerformanceTask> tasks;
    // 每个服务器测速结果
    public List<SingleResult> results;
    // 成功的测速结果
    public List<SingleResult> successResults;
    // 服务器列表
    public List<ServerInfo> serverInfos;
    // 线程数
    public int threadCount = DEFAULT_THREAD_COUNT;
    // 结果个数
    public int latchCount = UNSET_COUNT;
    // 超时时间ms
    public int timeout = UNSET_TIMEOUT;
    // 单任务超时时间ms
    public int perTaskTimeout = DEFAULT_TIMEOUT_MS;
    // 是否通过请求耗时计算
    public boolean useDelayMetric = true;

    // 启动
    public AtomicBoolean started = new AtomicBoolean(false);
    // 任务取消
    public AtomicBoolean cancelled = new AtomicBoolean(false);

    public MultipleServerPerformanceTask(ServerInfo... serverInfos) {
        this(Arrays.asList(serverInfos));
    }

    public MultipleServerPerformanceTask(List<ServerInfo> serverInfos) {
        // Copies the list, so later changes by the caller do not affect the run; a null list
        // throws here.
        this.serverInfos = new ArrayList<>(serverInfos);
    }

    public void start(Callback callback) {
        // compareAndSet lets only the first call start a run, and later calls return without any
        // callback.
        if (started.compareAndSet(false, true)) {
            if (normalizeParams()) {
                runTests(callback);
            } else {
                // An empty server list still gets per-server reports (none) and an onComplete with
                // empty lists, so callers waiting on onComplete are released.
                reportEmptyResult(callback);
            }
        }
    }

    /**
     * Reports every server as an unsuccessful SingleResult and then calls onComplete. results and
     * successResults are still null when runTests never ran, so empty lists are passed instead.
     */
    public final void reportEmptyResult(Callback callback) {
        if (callback != null) {
            for (int i = 0; i < serverInfos.size(); i++) {
                ServerInfo serverInfo = serverInfos.get(i);
                callback.onSingleResult(i, new SingleResult(serverInfo));
            }
            callback.onComplete(new Result(serverInfos,
                    results != null ? results : new ArrayList<SingleResult>(),
                    successResults != null ? successResults : new ArrayList<SingleResult>()));
        }
    }

    public final void runTests(Callback callback) {
        try {
            // One thread beyond threadCount is reserved for the waiter submitted first, which
            // blocks on the latch for the whole run. For example, 3 servers give a pool of 4, so
            // all 3 probes run at once beside the waiter.
            executor = Executors.newFixedThreadPool(threadCount + 1);// 异步回调线程池
            // After normalizeParams, latchCount lies in 1..serverInfos.size(). With 5 servers and
            // latchCount 4, onComplete fires after the fourth finished probe, successful or not.
            CountDownLatch latch = latchCount == UNSET_COUNT ? new CountDownLatch(serverInfos.size()) :
                    new CountDownLatch(latchCount);
            tasks = new ArrayList<>(serverInfos.size());
            results = new ArrayList<>(serverInfos.size());
            // Probe jobs add to successResults concurrently from pool threads, which this
            // copy-on-write list allows. results is filled only here, before any job runs, and
            // each job changes only its own element.
            successResults = new CopyOnWriteArrayList<>();
            for (ServerInfo serverInfo : serverInfos) {
                tasks.add(new ServerPerformanceTask(serverInfo, useDelayMetric));
                results.add(new SingleResult(serverInfo));
            }
            // The waiter wakes when the latch reaches zero or the timeout passes; an interruption
            // is logged and then handled the same way.
            executor.submit(() -> {
                try {
                    if (timeout == UNSET_TIMEOUT) {
                        latch.await();
                    } else {
                        latch.await(timeout, TimeUnit.MILLISECONDS);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Result copies the three lists at this moment, so jobs finishing later do not
                // change its list sizes, though the SingleResult objects inside are shared.
                if (callback != null) {
                    callback.onComplete(new Result(serverInfos, results, successResults));
                }
                // Closes the sockets of probes that are still working and calls shutdownNow on the
                // pool once the combined result has been delivered.
                cancel();
            });

            for (int i = 0; i < serverInfos.size(); i++) {
                ServerInfo serverInfo = serverInfos.get(i);
                ServerPerformanceTask task = tasks.get(i);
                SingleResult result = results.get(i);
                // Once cancel has run, for example after the waiter timed out while jobs were
                // still being submitted, the remaining servers are not submitted.
                if (cancelled.compareAndSet(false, false)) { // 如果能设置成功，则认为没有被取消
                    // The loop index is copied into a final local so the lambda can report the
                    // server's position.
                    final int index = i;
                    executor.submit(() -> {
                        // Blocks this pool thread for up to perTaskTimeout. A null model means the
                        // probe failed, timed out or was cancelled, and the SingleResult stays
                        // unsuccessful.
                        ServerPerformanceModel model = task.probe(perTaskTimeout, TimeUnit.MILLISECONDS);
                        if (model != null) {
                            result.setSuccess(true);
                            result.setModel(model);
                            successResults.add(result);
                        }
                        if (callback != null) {
                            callback.onSingleResult(index, result);
                        }
                        // Counted down after the callback, so when the latch reaches zero every
                        // counted job has already made its onSingleResult call.
                        latch.countDown();
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clamps the settings against the server count. With 4 servers, threadCount 6 or 0 becomes 4
     * and latchCount 10 or -1 becomes 4. A timeout of 3000 lowers perTaskTimeout from 5000 to
     * 3000, so no single probe outlasts the whole run.
     */
    public final boolean normalizeParams() {
        if (serverInfos == null || serverInfos.size() == 0) {
            return false;
        }
        if (threadCount >= serverInfos.size() || threadCount <= 0) {
            threadCount = serverInfos.size();
        }
        if (latchCount > serverInfos.size() || latchCount <= 0) {
            latchCount = serverInfos.size();
        }
        if (timeout != UNSET_TIMEOUT) {
            perTaskTimeout = Math.min(perTaskTimeout, timeout);
        }
        return true;
    }

    /**
     * Does nothing before start. Otherwise it marks the run cancelled so no more jobs are
     * submitted, cancels each ServerPerformanceTask, and calls shutdownNow to interrupt pool
     * threads. It may run more than once, since the waiter also calls it.
     */
    public void cancel() {
        if (started.get()) {
            cancelled.set(true);
            if (tasks != null) {
                for (ServerPerformanceTask task : tasks) {
                    task.cancel();
                }
            }
            if (executor != null) {
                executor.shutdownNow();
            }
        }
    }


    /** 设置配置函数 **/

    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }

    public void setUseDelayMetric(boolean useDelayMetric) {
        this.useDelayMetric = useDelayMetric;
    }

    public void setPerTaskTimeout(int perTaskTimeout) {
        this.perTaskTimeout = perTaskTimeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setLatchCount(int latchCount) {
        this.latchCount = latchCount;
    }

    /**
     * 结果回调callback
     */
    public interface Callback {
        /**
         * Runs on a pool thread, once per finished probe job, with the server's position in
         * serverInfos.
         */
        void onSingleResult(int index, SingleResult result); // 子结果回调
        void onComplete(Result result); // 总结果回调
    }

    /**
     * 服务器测速总结果
     */
    public static class Result {
        public List<ServerInfo> serverInfos;
        public List<SingleResult> results;
        public List<SingleResult> successes;

        /**
         * Copies each list into a new ArrayList; the SingleResult elements are the same objects
         * the probe jobs update.
         */
        public Result(List<ServerInfo> serverInfos, List<SingleResult> results, List<SingleResult> successes) {
            this.serverInfos = new ArrayList<>(serverInfos);
            this.results = new ArrayList<>(results);
            this.successes = new ArrayList<>(successes);
        }

        public List<SingleResult> getResults() {
            return results;
        }

        public void setResults(List<SingleResult> results) {
            this.results = results;
        }

        public List<ServerInfo> getServerInfos() {
            return serverInfos;
        }

        public void setServerInfos(List<ServerInfo> serverInfos) {
            this.serverInfos = serverInfos;
        }

        public List<SingleResult> getSuccesses() {
            return successes;
        }

        public void setSuccesses(List<SingleResult> successes) {
            this.successes = successes;
        }
    }

    /**
     * 单个服务器测速结果
     */
    public static class SingleResult {
        public ServerInfo serverInfo;
        public ServerPerformanceModel model;
        public boolean success;

        /**
         * A new SingleResult is unsuccessful with a null model until a probe job records a model.
         */
        public SingleResult(ServerInfo serverInfo) {
            this.serverInfo = serverInfo;
        }

        public ServerInfo getServerInfo() {
            return serverInfo;
        }

        public void setModel(ServerPerformanceModel model) {
            this.model = model;
        }

        public void setServerInfo(ServerInfo serverInfo) {
            this.serverInfo = serverInfo;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public ServerPerformanceModel getModel() {
            return model;
        }

        public boolean isSuccess() {
            return success;
        }
    }
}

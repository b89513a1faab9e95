/*
 * Runs one MultipleServerPerformanceTask synchronously and turns its successes into a
 * ServerLoadBalanceModel. execute copies this object's settings onto a new multi-server task and
 * blocks until its onComplete arrives. It marks the Result successful only when enough probes
 * succeeded. Values changed through the setters take effect on the next execute call.
 */
package com.evtanix.common.net.speed;

import com.evtanix.lib.communication.server.ServerInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 服务器负载均衡测速任务
 */
public class ServerLoadBalanceTask {

    public List<ServerInfo> serverInfos; // 要测速的服务器列表
    public AtomicBoolean running = new AtomicBoolean(false); // 任务是否在执行中
    public int threadCount = 6; // 多线程测速线程数
    /**
     * Evaluates to 4 from the initial threadCount of 6 (4.8 truncated). setThreadCount does not
     * recompute it, so setMinCount is the way to change it.
     */
    public int minCount = (int) (threadCount * 0.8); // 满多少个服务器测速返回时，可返回结果
    /**
     * Bounds how long execute blocks, because the wait on done ends only when the multi-server
     * task calls onComplete, after this timeout or after enough results.
     */
    public int timeoutMs = 5 * 1000; // 多线程测速总超时时间ms, 超过时结果个数不满时，返回已有结果
    public int perTaskTimeout = 5 * 1000; // 单个服务器测速超时时间
    /**
     * Written from a pool thread in onComplete and read in execute after done.await. The latch
     * orders the write before the read.
     */
    public MultipleServerPerformanceTask.Result lastResult = null; // 最后执行结果

    public ServerLoadBalanceTask(ServerInfo... serverList) {
        this(Arrays.asList(serverList));
    }

    public ServerLoadBalanceTask(List<ServerInfo> serverList) {
        this.serverInfos = new ArrayList<>(serverList);
    }

    /**
     * 执行
     *
     * @return 执行结果
     */
    public Result execute() {
        Result result = new Result();
        // running is reset when a run ends, so a later execute probes again. A call made while a
        // run is in progress returns an unsuccessful Result with a null model.
        if (running.compareAndSet(false, true)) {
            // A new multi-server task each time, because one instance can be started only once.
            MultipleServerPerformanceTask multipleServerPerformanceTask = new MultipleServerPerformanceTask(serverInfos);
            // The multi-server task clamps this to the server count, so with 3 servers and
            // minCount 4 onComplete waits for all 3.
            multipleServerPerformanceTask.setLatchCount(minCount);
            multipleServerPerformanceTask.setTimeout(timeoutMs);
            multipleServerPerformanceTask.setPerTaskTimeout(perTaskTimeout);
            multipleServerPerformanceTask.setThreadCount(threadCount);
            // done turns the asynchronous onComplete into the return value of this blocking call.
            final CountDownLatch done = new CountDownLatch(1);
            multipleServerPerformanceTask.start(new MultipleServerPerformanceTask.Callback() {
                @Override
                public void onSingleResult(int index, MultipleServerPerformanceTask.SingleResult singleResult) {

                }

                @Override
                public void onComplete(MultipleServerPerformanceTask.Result result) {
                    lastResult = result;
                    done.countDown();
                }
            });

            try {
                done.await();
                List<MultipleServerPerformanceTask.SingleResult> results = lastResult.getSuccesses();
                // Counts only successful probes, against minCount clamped to the server count. With
                // minCount 4, at least 4 servers and 3 successes, the result stays unsuccessful and has no model.
                if (results != null && results.size() >= Math.min(minCount, serverInfos.size())) {
                    // 任务成功
                    result.setSuccess(true);
                    // Collects the models of the successful probes in completion order;
                    // ServerLoadBalanceModel.create sorts them by delay.
                    List<ServerPerformanceModel> performanceModels = new ArrayList<>();
                    for (int i = 0; i < results.size(); i++) {
                        performanceModels.add(results.get(i).getModel());
                    }
                    // create receives the full server list, so servers that failed are appended
                    // after the ranked ones.
                    result.setModel(ServerLoadBalanceModel.create(serverInfos, performanceModels));
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Restores the interrupt flag for the caller, and the Result stays unsuccessful.
                Thread.currentThread().interrupt();
            } finally {
                running.set(false);
            }
        }
        return result;
    }

    /** 配置函数 **/
    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }

    public void setPerTaskTimeout(int perTaskTimeout) {
        this.perTaskTimeout = perTaskTimeout;
    }

    public void setTimeout(int timeout) {
        this.timeoutMs = timeout;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    /**
     * 执行结果
     */
    public static class Result {
        public boolean success; // 执行结果：true：成功；false：失败
        public ServerLoadBalanceModel model; // 服务器负载结果

        public ServerLoadBalanceModel getModel() {
            return model;
        }

        public void setModel(ServerLoadBalanceModel model) {
            this.model = model;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public boolean isSuccess() {
            return success;
        }
    }

}

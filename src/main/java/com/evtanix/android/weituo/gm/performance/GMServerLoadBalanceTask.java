/*
 * Runs a GMMultipleServerPerformanceTask over the given servers and blocks the caller until it
 * reports, then turns the successful measurements into a GMServerLoadBalanceModel. The outcome
 * counts as a success only when at least minResults servers were measured successfully. Otherwise
 * the returned Result keeps success false and a null model.
 */
package com.evtanix.android.weituo.gm.performance;

import com.evtanix.lib.communication.server.ServerInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public class GMServerLoadBalanceTask {
    public List<ServerInfo> servers;
    public GMMultipleServerPerformanceTask.Result result = null;
    public AtomicBoolean started = new AtomicBoolean(false);

    public int poolSize = 6;
    /**
     * Computed once at construction as (int)(6 * 0.8) = 4; later calls to setPoolSize do not
     * change it.
     */
    public int minResults = (int) (poolSize * 0.8);
    public int waitTimeout = 5 * 1000;
    public int perTaskTimeout = 5 * 1000;

    public GMServerLoadBalanceTask(ServerInfo... servers) {
        this(Arrays.asList(servers));
    }

    public GMServerLoadBalanceTask(List<ServerInfo> servers) {
        this.servers = new ArrayList<>(servers);
    }

    /**
     * One-shot: a second call skips the work and returns a new Result with success false and no
     * model. The calling thread blocks until onComplete fires; the await has no limit of its own,
     * and the waiter inside the multiple-server task bounds it by waitTimeout.
     */
    public Result balance() {
        Result result = new Result();
        if (started.compareAndSet(false, true)) {
            GMMultipleServerPerformanceTask tsk = new GMMultipleServerPerformanceTask(servers);
            // minResults is also the number of finished measurements that wakes the waiter. For
            // example, 6 servers and minResults 4 end the wait after any 4 finish, and if only 3
            // of those succeeded the check below fails.
            tsk.setRequiredResults(minResults);
            tsk.setWaitTimeout(waitTimeout);
            tsk.setPerTaskTimeout(perTaskTimeout);
            tsk.setPoolSize(poolSize);

            final CountDownLatch latch = new CountDownLatch(1);
            tsk.start(new GMMultipleServerPerformanceTask.Callback() {
                @Override
                public void onComplete(GMMultipleServerPerformanceTask.Result r) {
                    // Written on a pool thread before countDown, so the await below makes the
                    // assignment visible here.
                    GMServerLoadBalanceTask.this.result = r;
                    latch.countDown();
                }

                @Override
                public void onSingleResult(int index, GMMultipleServerPerformanceTask.SingleResult singleResult) {
                    //not implemented
                }
            });

            try {
                latch.await();
                List<GMMultipleServerPerformanceTask.SingleResult> successResults = this.result.getSuccessResults();
                // Counts successes only; measurements that finished but failed do not count.
                if (successResults != null && successResults.size() >= minResults) {
                    result.setSuccess(true);
                    final List<GMServerPerformanceModel> models = new ArrayList<>();
                    for (int i = 0; i < successResults.size(); i++) {
                        final GMServerPerformanceModel model = successResults.get(i).getModel();
                        models.add(model);
                    }
                    // build gets the full server list, so servers without a successful measurement
                    // still appear at the end of the ranking.
                    final GMServerLoadBalanceModel lbModel = GMServerLoadBalanceModel.build(servers, models);
                    result.setModel(lbModel);
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the returned Result stays unsuccessful.
                Thread.currentThread().interrupt();
                e.printStackTrace();
            }
        }
        return result;
    }

    public void setPoolSize(int poolSize) {
        this.poolSize = poolSize;
    }

    public void setPerTaskTimeout(int perTaskTimeout) {
        this.perTaskTimeout = perTaskTimeout;
    }

    public void setWaitTimeout(int waitTimeout) {
        this.waitTimeout = waitTimeout;
    }

    public void setMinResults(int minResults) {
        this.minResults = minResults;
    }

    public static class Result {
        public GMServerLoadBalanceModel model;
        public boolean success;

        public GMServerLoadBalanceModel getModel() {
            return model;
        }

        public void setModel(GMServerLoadBalanceModel model) {
            this.model = model;
        }

        public void setSuccess(final boolean success) {
            this.success = success;
        }

        public boolean isSuccess() {
            return success;
        }
    }
}

/*
 * Shares one ThreadPoolExecutor across the app. getInstance lazily creates the single instance
 * through the nested holder class, whose class initialization the JVM runs only once even under
 * concurrent calls. Both execute methods hand their work to that executor.
 */
package com.obdatro.imaster.utils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager<T> {




    static class SingleTon{
        private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    }

    private ThreadPoolExecutor mExecutor;
    BlockingQueue workQueue = new LinkedBlockingQueue();

    private final static int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    //核心池大小
    private final static int corePoolSize = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    //线程池最大容量
    private final static int maximumPoolSize = CPU_COUNT * 2 + 1;
    //线程池空闲线程存活时间
    private final static int keepAliveTime = 30;
    private ThreadPoolManager(){
        initExecutor();
    }
    private void initExecutor() {
        mExecutor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize,
                keepAliveTime, TimeUnit.SECONDS, workQueue);
    }
    public static ThreadPoolManager getInstance(){
        return SingleTon.INSTANCE;
    }

    public void execute(Runnable r){
        mExecutor.execute(r);
    }

    /**
     * Returns the Future from submit; its get() blocks until the task ends and rethrows any task
     * failure wrapped in ExecutionException.
     */
    public Future<T> execute(MyCallable<T> r){
        return mExecutor.submit(r);
    }



}

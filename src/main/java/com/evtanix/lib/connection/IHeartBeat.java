package com.evtanix.lib.connection;

/**
 * 心跳任务，包含心跳包发送，设置间隔等行为
 */
public interface IHeartBeat {
    /**
     * 心跳任务回调，此方法需要外部实现具体的发心跳包逻辑
     */
    void beat();

    /**
     * 设置心跳间隔，用来控制定时任务的执行间隔
     */
    void setInterval(long period);

    /**
     * 将心跳任务添加到心跳调度器中
     */
    void attachScheduler(IHeartbeatScheduler scheduler);

    /**
     * 将心跳任务从心跳调度器中删除
     */
    void detachScheduler(IHeartbeatScheduler scheduler);

    /**
     * 替换新的scheduler
     */
    void replaceScheduler(IHeartbeatScheduler scheduler);
    /**
     * 停止定时器时回调
     */
    void cancel();
}

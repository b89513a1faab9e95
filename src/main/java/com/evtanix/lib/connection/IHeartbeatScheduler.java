package com.evtanix.lib.connection;

/**
 * 定时任务，同时包含了一组心跳任务，在tick方法中调用IHeartBeat的beat方法
 */
public interface IHeartbeatScheduler {

    /**
     * 外部调用，控制心跳的调度
     */
    void tick();

    /**
     * 重新设置定时器的执行间隔，单位为毫秒
     */
    void setPeriod(long tick);

    /**
     * 添加一个心跳任务
     */
    void addHeartBeat(IHeartBeat heartBeat);

    /**
     * 删除所有心跳任务
     */
    void removeAll();

    /**
     * 判断当前是否运行中
     * @return true:运行中
     */
    boolean isRunning();

    /**
     * 暂停心跳任务
     */
    void pause();

    /**
     * 恢复心跳
     */
    void resume();

    /**
     * 开始运行心跳调度器
     */
    void start();

    /**
     * 停止心跳调度器
     */
    void stop();

}

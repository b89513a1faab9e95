package com.evtanix.fun.database.interfaces;

/**
 * 数据库相关信息
 */
public interface IDatabaseHandler {
    boolean isReady();
    boolean isLoggedIn();

    /**
     * 返回登录用户名
     */
    String getUsername();
}

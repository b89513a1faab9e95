package com.evtanix.android.hangqing.service.hqauth;

import com.evtanix.android.hangqing.service.hqauth.session.AuthProcessListener;
import com.evtanix.middleware.environment.UserChangeListener;

/**
 * 行情模块鉴权接口
 */
public interface HangQingAuthService {

    /**
     * 是否用户有所需的行情授权项
     * @param type 授权项类型
     * @return 是否有权限
     */
    boolean hasPermission(int type);

    /**
     * 获取服务器会话签名
     * @return sid
     */
    String getSid();

    /**
     * 获取applet版本
     * @return applet版本
     */
    String getAppletVersion();

    /**
     * 获取用户id
     * @return 用户id
     */
    String getUserid();

    /**
     * 获取UA
     * @return ua
     */
    String getUA();

    /**
     * 是否临时用户
     *
     * @return 是否临时
     */
    boolean isTemporary();

    /**
     * 添加权限发生变化后的通知事件
     *
     * @param authProcessor 消息事件回调
     */
    void addAuthProcessListener(AuthProcessListener authProcessor);

    /**
     * 移除权限发生变化后的通知事件
     *
     * @param authProcessor 消息事件回调
     */
    void removeAuthProcessListener(AuthProcessListener authProcessor);

    /**
     * User-change listeners are registered apart from AuthProcessListener; add and remove them in
     * pairs.
     */
    void addUserChangeListener(UserChangeListener changeListener);

    void removeUserChangeListener(UserChangeListener changeListener);
}

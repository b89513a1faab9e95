package com.evtanix.sdksupport.interact;

/**
 * 交互错误码，协议中错误码
 */
public interface Result {
    /**
     * Codes are plain ints, not an enum. The GM certificate failures are negative, while the
     * account mismatch uses 9990.
     */
    int FAIL = 0;
    int SUCCESS = 1;//成功
    int WEITUO_LOGOUT = 2; // 前置未登陆退出
    int TIMEOUT = 3;//超时
    int CANCEL = 4;//取消
    int DISCONNECTED = 5; //其他设备登陆

    //国密证书相关
    int GM_APPLY_CERTIFICATION_SUCCESS = 6;//申请证书成功
    int GM_RESET_CERTIFICATION_SUCCESS = 7;//重置证书成功
    int GM_NOT_APPLY_CERTIFICATION = -1;//未申请证书
    int GM_CERTIFICATION_EXPIRED = -2;//本地证书过期
    int GM_PIN_EMPTY = -3;//PIN 为空
    int GM_PIN_OVER_LIMIT = -4;//PIN 超过限次
    int GM_PIN_ERROR = -5;//本地证书PIN错误
    int GM_CODE_ERROR_REMOTE_CERTIFICATION_INVALID = -6;//远程证书失效
    int GM_APPLY_CERTIFICATION_FAILED = -7;//申请证书失败
    int GM_RESET_CERTIFICATION_FAILED = -8;//重置证书失败
    int GM_CODE_ERROR_ACCOUNT_ERROR = 9990;//账号不一致
}

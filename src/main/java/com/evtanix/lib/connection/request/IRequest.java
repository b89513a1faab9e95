package com.evtanix.lib.connection.request;

/**
 * <h3>请求对象的包装接口.</h3>
 * <br>
 * 约定所有的请求对象都必须要实现的契约.
 */
public interface IRequest {
    /**
     * 获取请求序列号
     *
     * @return 请求序列号
     */
    int getSequence();

    /**
     * 设置请求序列号
     *
     * @param sequence 请求序列号
     */
    void setSequence(int sequence);
}

package com.evtanix.lib.communication;

import com.evtanix.lib.communication.request.RequestParams;

/**
 * 表示可接受发送请求
 *
 */
public interface IRequestRouter {

    /**
     * @return boolean, 返回true表示事件被消费
     */
    boolean routeRequest(RequestParams requestParams);

}

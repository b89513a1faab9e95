package com.evtanix.lib.communication;

import com.evtanix.middleware.data.StuffBaseStruct;

/**
 * 报文处理器{@link #acceptStruct(StuffBaseStruct)},报文"接收"能力
 * <p>
 */
public interface IStructReceiver {
    /**
     * 接收报文
     */
    boolean acceptStruct(StuffBaseStruct responseStruct);

    /**
     * 过滤特定的{@code responseStruct}
     *
     * @param responseStruct 接收到的数据对象
     */
    boolean filterStruct(StuffBaseStruct responseStruct);

    /**
     * 获取当前receiver的名称，用于区分不同的receiver
     *
     * @return 名称
     */
    String getReceiverName();

}

package com.evtanix.lib.connection;

import java.io.IOException;

/**
 * 此抽象基于Java IO库的socket编写
 */
public interface IConnectionIO {

    /**
     * 从网络读取数据
     *
     * @param b buffer
     * @return 读取的长度
     */
    int read(byte[] b) throws Exception;

    /**
     * 往网络写数据
     *
     * @param b buffer
     */
    void write2(byte[] b) throws Exception;

    /**
     * 刷新数据
     */
    void flush()throws IOException;

    /**
     * 关闭输出流
     */
    void shutdownOutput() throws IOException;

    /**
     * 判断socket的输出流是否被关闭
     */
    boolean isShutdown();
}

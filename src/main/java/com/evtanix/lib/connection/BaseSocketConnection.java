/*
 * Holds the state and pipeline plumbing shared by socket connections. The public fire methods
 * forward to the pipeline, and close is just a disconnect carrying a ManuallyDisconnectException.
 * Subclasses must assign unsafe and pipeline, because every forwarding method dereferences
 * pipeline. getStatus returns sessionId, getId returns the raw connectionSpec, and isConnected
 * reports the ready flag that setAutoRead writes.
 */
package com.evtanix.lib.connection;

import com.evtanix.lib.connection.exception.ManuallyDisconnectException;
import com.evtanix.lib.connection.option.ConnectionOptions;
import com.evtanix.lib.connection.option.IIOOptions;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class BaseSocketConnection implements IConnection {

    /**
     * 连接规格：低 30 位为协议，高两位为连接类型。
     */
    public static class ConnectionSpec {

        public static final int PROTOCOL_BITS = 30;

        public static final int PROTOCOL_1 = 1;
        public static final int PROTOCOL_2 = 2;
        public static final int PROTOCOL_3 = 3;
        public static final int PROTOCOL_4 = 4;
        public static final int PROTOCOL_5 = 5;

        public static final int TYPE_FLAG_LOW = 0b01 << PROTOCOL_BITS;
        public static final int TYPE_FLAG_HIGH = 0b10 << PROTOCOL_BITS;
        public static final int TYPE_MASK = TYPE_FLAG_LOW | TYPE_FLAG_HIGH;

        public static int getProtocol(int spec) {
            // 0x3fffffff keeps the low 30 bits, matching PROTOCOL_BITS. Example:
            // combine(PROTOCOL_3, TYPE_FLAG_HIGH) gives 0x80000003, which is negative as an int;
            // getProtocol then returns 3 and getType returns 0x80000000.
            return spec & 0x3fffffff;
        }

        public static int getType(int spec) {
            return spec & TYPE_MASK;
        }

        /**
         * Each argument is masked to its own field, so a protocol value wider than 30 bits cannot
         * spill into the type bits.
         */
        public static int combine(@ProtocolType int protocol, int type) {
            return (protocol & 0x3fffffff) | (type & TYPE_MASK);
        }

        /**
         * With source-only retention, these annotations are not kept in class files.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface ProtocolType {}

        @Retention(RetentionPolicy.SOURCE)
        public @interface ConnectionType {}
    }

    /**
     * 是否连接已空闲。
     */
    public volatile boolean idle = true;
    public volatile boolean connectPending = false;
    public volatile boolean ready = false;
    /**
     * 连接协议和参数选择，详见 {@link ConnectionSpec}
     */
    public int connectionSpec;

    public volatile ConnectionInfo connectionInfo;
    /**
     * 由子类创建一个实例。
     */
    public IUnsafe unsafe;
    /**
     * 连接流水线。
     */
    public IConnectionPipeline pipeline;
    public int sessionId;
    /**
     * 连接线程。
     */
    public Thread connectionThread;

    /*
     * 连接属性，如超时时间、缓冲区大小。若未设置，则使用默认值。
     */
    public volatile IIOOptions options;
    { // 在 init 块中完成对 options 的初始化
        // The instance initializer runs before any constructor body, so options is set by the time
        // a subclass constructor runs; setOptions can replace it later.
        if (options == null) {
            options = ConnectionOptions.createDefault();
        }
    }

    /**
     * 公开的关闭接口。
     */
    @Override
    public void close() {
        // Goes through the pipeline instead of closing directly, so handlers see the
        // ManuallyDisconnectException.
        fireDisconnect(new ManuallyDisconnectException());
    }

    /**
     * 组装连接线程名称。
     */
    public String buildThreadName(String mPrefixThreadName) {
        // Example: sequence 7 with prefix "Read" gives "Connection#7# Read".
        String sequence = String.valueOf(options.getConnectionSeq());
        return String.format("Connection#%s# " + mPrefixThreadName, sequence);
    }

    @Override
    public String toString() {
        return "Connection{" + options.getConnectionSeq() + "}";
    }

    @Override
    public void fireConnect(ConnectionInfo info) {
        pipeline.fireConnect(info);
    }

    @Override
    public void fireWrite(Object obj) {
        pipeline.fireWrite(obj);
    }

    @Override
    public void fireDisconnect(Exception exc) {
        pipeline.fireDisconnect(exc);
    }

    @Override
    public IConnectionPipeline getPipeline() {
        return pipeline;
    }

    @Override
    public void setOptions(IIOOptions options) {
        this.options = options;
    }

    @Override
    public void setAutoRead(boolean autoRead) {
        // autoRead is stored as the ready flag, which isConnected reports.
        ready = autoRead;
    }

    @Override
    public int getStatus() {
        return sessionId;
    }

    @Override
    public int getId() {
        return connectionSpec;
    }

    @Override
    public boolean isConnected() {
        return ready;
    }

    @Override
    public IIOOptions getOptions() {
        return options;
    }

    /**
     * 获取 unsafe 实例。
     */
    @Override
    public IUnsafe unsafe() {
        return unsafe;
    }

    @Override
    public ConnectionInfo getInfo() {
        return connectionInfo;
    }
}

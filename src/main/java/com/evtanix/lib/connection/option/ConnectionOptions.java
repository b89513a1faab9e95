/*
 * Holds socket settings as plain public fields, and each IIOOptions getter returns its field
 * unchanged. createDefault fills most of the fields. The nested Builder starts from those
 * defaults, from a given ConnectionOptions, or from a configuration's options, then mutates that
 * one object through chained setters. build returns that same instance, so later setter calls
 * still change an object that has already been built.
 */
package com.evtanix.lib.connection.option;

import com.evtanix.lib.connection.config.IConfiguration;

import java.nio.ByteOrder;

/**
 * 一些通信连接参数配置
 */
public class ConnectionOptions implements IIOOptions {
    public int maxReadDataMB;          // 允许读最大数据量
    public int connectTimeout;         //连接超时时间 ms
    public int readTimeout;           //读超时时间 ms
    public int writeTimeout;          // 写超时时间 ms
    public int sendBuffLen;            // 写缓冲区大小 byte
    public int revBuffLen;             // 读缓冲区大小 byte
    public ByteOrder writeOrder;       // 写字节序
    public ByteOrder readByteOrder;    // 读字节序
    public boolean tcpNoDelay;         // if false then use Nagle's algorithm
    public int connectionSeq;          // 生命周期而为一个标记一个连接 > 0


    /**
     * readTimeout and writeTimeout are not assigned here, so they keep Java's int default of 0.
     * connectionSeq starts at -1, outside the > 0 range noted on the field, until setConnectionSeq
     * replaces it.
     */
    public static ConnectionOptions createDefault() {
        ConnectionOptions param = new ConnectionOptions();
        param.maxReadDataMB = 5;
        param.connectTimeout = 0;
        param.sendBuffLen = 1024;
        // 1024 * 10 = 10240 bytes, ten times the 1024-byte send buffer.
        param.revBuffLen = 1024 * 10;
        param.writeOrder = ByteOrder.BIG_ENDIAN;
        param.readByteOrder = ByteOrder.BIG_ENDIAN;
        param.tcpNoDelay = false;
        param.connectionSeq = -1;
        return param;
    }

    @Override
    public int getMaxReadDataMB() {
        return maxReadDataMB;
    }

    @Override
    public int getConnectTimeout() {
        return this.connectTimeout;
    }

    @Override
    public int getReadTimeout() {
        return readTimeout;
    }

    @Override
    public int getWriteTimeout() {
        return this.writeTimeout;
    }

    @Override
    public int getSendBuffLen() {
        return this.sendBuffLen;
    }

    @Override
    public int getRevBuffLen() {
        return this.revBuffLen;
    }


    @Override
    public ByteOrder getWriteOrder() {
        return this.writeOrder;
    }

    @Override
    public ByteOrder getReadByteOrder() {
        return this.readByteOrder;
    }

    @Override
    public boolean isTcpNoDelay() {
        return tcpNoDelay;
    }

    @Override
    public int getConnectionSeq() {
        return connectionSeq;
    }

    public static class Builder {


        /**
         * This is the one instance that every setter mutates and build returns; when the builder
         * is created from a ConnectionOptions, the caller's own object is changed.
         */
        public ConnectionOptions options;

        /**
         * Starts from a fresh createDefault instance, so it shares nothing with other builders.
         */
        public Builder() {
            this(ConnectionOptions.createDefault());
        }

        public Builder(ConnectionOptions options) {
            this.options = options;
        }

        public Builder(IConfiguration configuration) {
            this(configuration.getOptions());
        }


        /**
         * No setter checks its value; negative sizes or a null ByteOrder are stored as given.
         */
        public Builder setMaxReadDataMB(int val) {
            options.maxReadDataMB = val;
            return this;
        }

        public Builder setConnectTimeout(int timeoutMillis) {
            options.connectTimeout = timeoutMillis;
            return this;
        }

        public Builder setSendBuffLen(int val) {
            options.sendBuffLen = val;
            return this;
        }

        public Builder setRevBuffLen(int val) {
            options.revBuffLen = val;
            return this;
        }


        public Builder setWriteOrder(ByteOrder val) {
            options.writeOrder = val;
            return this;
        }

        public Builder setReadByteOrder(ByteOrder val) {
            options.readByteOrder = val;
            return this;
        }

        public Builder setTcpNoDelay(boolean tcpNoDelay) {
            options.tcpNoDelay = tcpNoDelay;
            return this;
        }

        public Builder setConnectionSeq(int seq) {
            options.connectionSeq = seq;
            return this;
        }


        public Builder setWriteTimeout(int val) {
            options.writeTimeout = val;
            return this;
        }

        public Builder setReadTimeout(int readTimeout) {
            options.readTimeout = readTimeout;
            return this;
        }

        /**
         * Delegates to setWriteOrder, so both methods overwrite the same writeOrder field.
         */
        public Builder setWriteOrderAlt(ByteOrder writeOrder) {
            setWriteOrder(writeOrder);
            return this;
        }


        public ConnectionOptions build() {
            return options;
        }
    }

}

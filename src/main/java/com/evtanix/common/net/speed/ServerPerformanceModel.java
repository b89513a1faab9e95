/*
 * Holds one server's probe result. It stores the host and port of the address that answered, plus
 * MOBI_DELAY and MOBI_VALID, which Gson fills from the reply JSON. localDelay holds the measured
 * connect time.
 */
package com.evtanix.common.net.speed;

import com.google.gson.annotations.SerializedName;

/**
 * 服务器测速结果模型
 */
public class ServerPerformanceModel {
    // 远程连接服务器地址
    public String host;
    // 远程服务器端口
    public int port;
    // 远程服务器延时
    @SerializedName("MOBI_DELAY")
    public int mobiDelay;
    // 测速结果有效时长（小时）
    @SerializedName("MOBI_VALID")
    public int mobiValid;
    public int localDelay; // 本地测速结果

    public ServerPerformanceModel() {
    }

    // copy
    public ServerPerformanceModel(ServerPerformanceModel copy) {
        // Copies every field except localDelay, which stays 0; a null argument leaves all fields
        // at their defaults.
        if (copy != null) {
            this.host = copy.host;
            this.port = copy.port;
            this.mobiDelay = copy.mobiDelay;
            this.mobiValid = copy.mobiValid;
        }
    }

    public int getLocalDelay() {
        return localDelay;
    }

    public void setLocalDelay(int localDelay) {
        this.localDelay = localDelay;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getMobiDelay() {
        return mobiDelay;
    }

    public void setMobiDelay(int mobiDelay) {
        this.mobiDelay = mobiDelay;
    }

    public String getHost() {
        return host;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getPort() {
        return port;
    }

    public void setMobiValid(int mobiValid) {
        this.mobiValid = mobiValid;
    }

    /**
     * The sum used for ranking servers; for example, localDelay 40 and mobiDelay 60 give 100.
     */
    public int getTotalDelay() {
        return localDelay + mobiDelay;
    }

    public int getMobiValid() {
        return mobiValid;
    }
}

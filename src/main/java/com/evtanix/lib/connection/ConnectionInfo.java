/*
 * Holds the settings for one connection: local and remote socket addresses, a raw address string,
 * a connect delay, a candidate address list, the chosen addressInfo and user fields. Instances are
 * meant to be filled through a nested builder. Each builder writes into the single ConnectionInfo
 * held by BaseBuilder and returns it from build(). The builders differ in how addressInfo is set:
 * NormalBuilder derives it from an InetSocketAddress, GMBuilder and GMMinorBuilder build it from
 * hsslIp and hsslPort, and GRPCBuilder copies a given SocketAddressInfo and mirrors its host and
 * port into hsslIp and hsslPort.
 */
package com.evtanix.lib.connection;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * 连接信息
 */
public class ConnectionInfo {


    //本地地址
    public SocketAddress localAddress;
    //待连接的远程地址
    public SocketAddress remoteAddress;

    //远程dns地址
    public String rawAddress;

    //延迟连接的时间
    public long connectDelay = 4000;

    //包含所有地址的列表
    public List<SocketAddressInfo> addressList = new ArrayList<>(2);
    /**
     * The single address the connection uses; it stays null unless a builder sets it.
     */
    public SocketAddressInfo addressInfo;

    //用户信息
    public String hsslIp = "";
    /**
     * Defaults to 0 when no builder sets it, so the GM builders then build addressInfo with port
     * 0.
     */
    public int hsslPort;
    public String pinCode;
    public String tradeAccount;
    public String spare;




    public ConnectionInfo() {


    }


    public static class NormalBuilder extends BaseBuilder {


        public NormalBuilder withRemoteAddress(SocketAddress remoteAddress) {
            connectionInfo.remoteAddress = remoteAddress;
            // Only an InetSocketAddress gives a host and port; any other SocketAddress leaves
            // addressInfo unchanged, which is null on a fresh builder.
            if (remoteAddress instanceof InetSocketAddress) {
                InetSocketAddress socketAddress = (InetSocketAddress) remoteAddress;
                connectionInfo.addressInfo = new SocketAddressInfo(socketAddress.getHostString(), socketAddress.getPort());
            }
            return this;
        }

        public NormalBuilder withLocalAddress(SocketAddress localAddress) {
            connectionInfo.localAddress = localAddress;
            return this;
        }

        /**
         * Same effect as the base method, but returning NormalBuilder keeps its own methods
         * available in a chain.
         */
        @Override
        public NormalBuilder withRawAddress(String rawAddress) {

            connectionInfo.rawAddress = rawAddress;
            return this;
        }


    }


    public static class GMBuilder extends BaseBuilder {


        public GMBuilder withAddressList(List<SocketAddressInfo> addressList) {
            // Keeps the caller's list object in place of the default empty list, so later changes
            // to that list show here.
            connectionInfo.addressList = addressList;
            return this;
        }


        public GMBuilder withHsslIp(String hsslIp) {
            connectionInfo.hsslIp = hsslIp;
            return this;
        }

        public GMBuilder withPinCode(String pinCode) {
            connectionInfo.pinCode = pinCode;
            return this;
        }

        public GMBuilder withTradeAccount(String tradeAccount) {
            connectionInfo.tradeAccount = tradeAccount;
            return this;
        }

        public GMBuilder withHsslPort(int hsslPort) {
            connectionInfo.hsslPort = hsslPort;
            return this;
        }


        @Override
        public ConnectionInfo build() {


            // Built at build time from whatever hsslIp and hsslPort hold then, so the with calls
            // may come in any order; it replaces any earlier addressInfo.
            connectionInfo.addressInfo = new SocketAddressInfo(connectionInfo.hsslIp, connectionInfo.hsslPort);

            return super.build();
        }


    }


    public static class GMMinorBuilder extends BaseBuilder {


        public GMMinorBuilder withHsslPort(int hsslPort) {
            connectionInfo.hsslPort = hsslPort;
            return this;
        }

        public GMMinorBuilder withHsslIp(String hsslIp) {
            connectionInfo.hsslIp = hsslIp;
            return this;
        }


        @Override
        public ConnectionInfo build() {

            // Same build-time derivation as GMBuilder, from hsslIp and hsslPort.
            connectionInfo.addressInfo = new SocketAddressInfo(connectionInfo.hsslIp, connectionInfo.hsslPort);

            return super.build();
        }


    }


    public static class GRPCBuilder extends BaseBuilder {


        public GRPCBuilder withAddressInfo(SocketAddressInfo addressInfo) {
            // A null argument throws NullPointerException at getHost below; host and port are
            // copied so the hssl getters match addressInfo.
            connectionInfo.addressInfo = addressInfo;

            connectionInfo.hsslIp = addressInfo.getHost();
            connectionInfo.hsslPort = addressInfo.getPort();

            return this;
        }


        @Override
        public ConnectionInfo build() {


            // addressInfo stays null if withAddressInfo was never called.
            return super.build();
        }


    }


    public abstract static class BaseBuilder {
        /**
         * build returns this same instance, so using the builder after build changes the object
         * already returned.
         */
        public ConnectionInfo connectionInfo = new ConnectionInfo();

        /**
         * Returns BaseBuilder, so a chain that calls this loses access to subclass methods unless
         * it casts or calls this last.
         */
        public BaseBuilder withConnectDelay(long connectDelay) {
            connectionInfo.connectDelay = connectDelay;

            return this;
        }

        public BaseBuilder withRawAddress(String rawAddress) {
            connectionInfo.rawAddress = rawAddress;
            return this;
        }


        public ConnectionInfo build() {

            return connectionInfo;

        }

    }


    @Deprecated
    public ConnectionInfo(SocketAddress remoteAddress, String rawAddress, SocketAddress localAddress) {
        // Only these three fields are set; addressInfo stays null and connectDelay keeps 4000.
        super();
        this.remoteAddress = remoteAddress;
        this.rawAddress = rawAddress;
        this.localAddress = localAddress;
    }

    /**
     * 延迟连接
     */
    public long getConnectDelay() {
        return connectDelay;
    }

    /**
     * 设置延迟连接
     */
    @Deprecated
    public void setConnectDelay(long doConnectDelay) {
        this.connectDelay = doConnectDelay;
    }

    public List<SocketAddressInfo> getAddressList() {
        return addressList;
    }

    public String getHsslIp() {
        return hsslIp;
    }


    public int getHsslPort() {
        return hsslPort;
    }

    public SocketAddress getLocalAddress() {
        return localAddress;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getRawAddress() {
        return rawAddress;
    }

    public SocketAddress getRemoteAddress() {
        return remoteAddress;
    }


    public SocketAddressInfo getAddressInfo() {
        return addressInfo;
    }

    public String getTradeAccount() {
        return tradeAccount;
    }
}

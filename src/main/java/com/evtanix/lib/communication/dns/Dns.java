package com.evtanix.lib.communication.dns;

import com.evtanix.lib.communication.server.ServerInfo;

/** Turns a server's host into the IPv4 and IPv6 addresses to connect to. */
public interface Dns {

    /** The addresses of the server; either may be null. */
    Result lookup(ServerInfo info);

    /** {@link #lookup} that never fails: a null server or a lookup error gives an empty result. */
    default Result resolve(ServerInfo info) {
        if (info == null) {
            return new Result(null, null);
        }
        try {
            Result r = lookup(info);
            return r != null ? r : new Result(null, null);
        } catch (RuntimeException e) {
            return new Result(null, null);
        }
    }

    /** One IPv4 and one IPv6 address (either may be null). */
    class Result {
        private final String ipv4;
        private final String ipv6;

        public Result(String ipv4, String ipv6) {
            this.ipv4 = ipv4;
            this.ipv6 = ipv6;
        }

        public String getIpv4() {
            return ipv4;
        }

        public String getIpv6() {
            return ipv6;
        }

        @Override
        public String toString() {
            return "Result{ipv4=" + ipv4 + ", ipv6=" + ipv6 + '}';
        }
    }
}

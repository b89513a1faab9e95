package com.evtanix.lib.communication.connections.gm;

import android.content.Context;

import com.evtanix.lib.communication.server.ServerInfo;
import com.evtanix.lib.communication.server.ServerInfoParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the GM (national-crypto) server list from an address file in the assets, in the same
 * server format as the other address files. The backup list is a separate copy of the parsed
 * servers, kept unchanged while the working list gets reordered or filtered.
 */
public final class GMServerInfoParser {

    private GMServerInfoParser() {
    }

    public static Result parse(Context context, String addressFile) {
        List<ServerInfo> parsed = ServerInfoParser.parseFromAssets(context, addressFile);
        if (parsed == null) {
            parsed = Collections.emptyList();
        }
        return new Result(new ArrayList<>(parsed), new ArrayList<>(parsed));
    }

    /** The servers of one address file. */
    public static final class Result {
        private final List<ServerInfo> servers;
        private final List<ServerInfo> backupServers;

        public Result(List<ServerInfo> servers, List<ServerInfo> backupServers) {
            this.servers = servers;
            this.backupServers = backupServers;
        }

        public List<ServerInfo> getServers() {
            return servers;
        }

        public List<ServerInfo> getBackupServers() {
            return backupServers;
        }
    }
}

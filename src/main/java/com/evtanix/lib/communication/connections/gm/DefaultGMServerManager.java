/*
 * Holds the primary and backup GM server lists parsed from a named address file. Both lists stay
 * null until init succeeds, and init only logs and returns when the context or file name is
 * missing. Callers receive the stored lists themselves, so removals made here or by callers affect
 * every reader.
 */
package com.evtanix.lib.communication.connections.gm;

import android.content.Context;
import android.text.TextUtils;

import com.evtanix.lib.communication.Log4Lib;
import com.evtanix.lib.communication.server.ServerInfo;

import java.util.List;

public class DefaultGMServerManager implements IGMServerManager {

    public static final String TAG = "DefaultGMServerManager";

    public final Context context;
    public final String addressFile;
    /**
     * Stored as given, with no range check against the server list.
     */
    public int selectedIndex;

    public List<ServerInfo> serverList;
    public List<ServerInfo> backupServerList;

    public DefaultGMServerManager(Context context, String addressFile) {
        this.context = context;
        this.addressFile = addressFile;
    }

    @Override
    public List<ServerInfo> getServers() {
        return serverList;
    }

    @Override
    public List<ServerInfo> getBackupServerList() {
        return backupServerList;
    }

    /**
     * Removes by position from the primary list only. An out-of-range index, or a list not yet
     * parsed, is ignored.
     */
    @Override
    public void removeServer(int typeIndex) {
        if (serverList != null
                && typeIndex >= 0
                && typeIndex < serverList.size()) {
            serverList.remove(typeIndex);
        }
    }

    @Override
    public void init() {
        if (context == null) {
            Log4Lib.logWarnWithTag(TAG, "mContext is null,cannot init!");
            return;
        }
        if (TextUtils.isEmpty(addressFile)) {
            Log4Lib.logWarnWithTag(TAG, "mAddressFile is null,cannot init!");
            return;
        }
        // Calling init again replaces both lists with a fresh parse.
        GMServerInfoParser.Result result = GMServerInfoParser.parse(context, addressFile);
        serverList = result.getServers();
        backupServerList = result.getBackupServers();
    }

    @Override
    public int getSelectedType() {
        return this.selectedIndex;
    }

    @Override
    public void setSelectedType(int selectType) {
        this.selectedIndex = selectType;
    }
}

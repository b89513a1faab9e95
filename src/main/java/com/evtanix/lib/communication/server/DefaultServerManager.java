/*
 * Holds the servers of one type: init reads an XML asset through ServerUtils and keeps only
 * entries whose type equals serverType. Without a context or asset name init does nothing, and an
 * unreadable asset only prints a stack trace, so getServers can stay null. selectedType is stored
 * for ServerUtils.getSelectedServer, which uses it as a list index.
 */
package com.evtanix.lib.communication.server;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.InputStream;
import java.util.List;

public class DefaultServerManager implements IServerManager {
    public static final String TAG = "DefaultServerManager";
    public List<ServerInfo> servers;

    public int serverType;
    public int selectedType;
    public Context context;
    public String assetsFile;

    public DefaultServerManager(Context context, int serverType, String assetsFile) {

        this.serverType = serverType;
        this.context = context;
        this.assetsFile = assetsFile;
    }

    @Override
    public void removeServer(int index) {
        // Null lists and out-of-range indexes are ignored.
        if (servers != null && index >= 0 && index < servers.size()) {
            servers.remove(index);
        }
    }

    @Override
    public void init() {

        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(assetsFile)) {
            return;
        }

        try {
            AssetManager assetManager = context.getAssets();
            InputStream inputStream = assetManager.open(assetsFile);
            // The parser closes the asset stream itself.
            servers = ServerUtils.parseStream(inputStream);
            // filterServers yields null, not an empty list, when nothing matches.
            servers = ServerUtils.filterServers(servers, new ServerUtils.Filter() {
                @Override
                public boolean accept(ServerInfo serverInfo) {
                    return serverInfo.getType() == serverType;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getSelectedType() {
        return selectedType;
    }

    public void setServers(List<ServerInfo> servers) {
        this.servers = servers;
    }

    @Override
    public void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
    }



    @Override
    public List<ServerInfo> getServers() {
        return servers;
    }
}

package com.drateto.core.listener;

import com.drateto.core.network.NetworkManager;

/**
 * Level listener that is also told when the site region ("china"/"other") changes.
 */
public interface LevelAndIpChangedListener extends NetworkManager.IInfoLevelListener {
    void ipChanged(String ipType);
}

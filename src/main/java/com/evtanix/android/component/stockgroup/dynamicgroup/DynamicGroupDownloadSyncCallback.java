package com.evtanix.android.component.stockgroup.dynamicgroup;

/**
 * Told when the dynamic groups finished downloading and syncing. The manager calls
 * {@link #onSyncComplete()}; listeners override whichever of the two names they use.
 */
public interface DynamicGroupDownloadSyncCallback {

    default void onSyncComplete() {
        onSynced();
        onSyncFinished();
    }

    default void onSynced() {
    }

    default void onSyncFinished() {
    }
}

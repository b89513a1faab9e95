/*
 * Pairs a runtime permission callback with its permission list, so the grant can be re-checked and
 * reported when the app details screen returns.
 */
package com.evtanix.lib.utils.permission;

public class RuntimePermissionModel {
    public PermissionRequestManager.OnPermissionRequestResultCallback callback;

    public String[] permissions;

    public RuntimePermissionModel(PermissionRequestManager.OnPermissionRequestResultCallback callback,
                                  String[] permissions) {
        this.callback = callback;
        this.permissions = permissions;
    }

    /**
     * Requires a callback and at least one permission; otherwise handleRuntimeModel skips the
     * callback.
     */
    public boolean isValid() {
        return callback != null && permissions != null && permissions.length > 0;
    }
}

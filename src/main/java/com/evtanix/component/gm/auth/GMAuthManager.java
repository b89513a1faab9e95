/*
 * Process-wide singleton that starts an authentication run. auth cancels any earlier task and then
 * checks, in turn, that a default connection manager exists and is logged in, that the account is
 * usable, that a passport is present, and that the userid inside the passport equals the account.
 * Only then does it create and start a GMAuthTask. Each failure reaches the caller through a
 * wrapper that also reports onAuthFinished(false).
 */
package com.evtanix.component.gm.auth;

import android.text.TextUtils;

import com.evtanix.component.gm.certification.GMConnectionHelper;
import com.evtanix.lib.communication.IConnectionManager;

public class GMAuthManager {

    /**
     * Holds the most recent task; it is replaced only when every precheck passes, and it is
     * cancelled at the start of the next auth call.
     */
    public GMAuthTask authTask;

    public static class GMAuthManagerHolder {
        public static final GMAuthManager INSTANCE = new GMAuthManager();
    }

    public static GMAuthManager getInstance() {
        return GMAuthManagerHolder.INSTANCE;
    }

    public synchronized void auth(GMAuthParam param, GMAuthCallback callback) {
        if (authTask != null) {
            authTask.cancel();
        }
        // The caller's callback may be null; every failure also tells the environment connection
        // manager that authentication ended unsuccessfully.
        final GMAuthCallback wrappedCallback = new GMAuthCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.onFailure();
                }
                GMConnectionHelper.getEnvConnectionManager().onAuthFinished(false);
            }
        };
        IConnectionManager connectionManager = GMConnectionHelper.getDefaultConnectionManager();
        if (connectionManager == null) {
            wrappedCallback.onFailure();
            return;
        }
        if (!connectionManager.isLoggedIn()) {
            wrappedCallback.onFailure();
            return;
        }
        if (isIgnoredAccount(param.getAccount())) {
            wrappedCallback.onFailure();
            return;
        }
        byte[] passport = param.getPassport();
        if (passport == null) {
            wrappedCallback.onFailure();
            return;
        }

        if (verifyUserId(passport, param.getAccount())) {
            authTask = new GMAuthTask(param, new GMAuthTask.Callback() {
                @Override
                public void onSuccess() {
                    wrappedCallback.onSuccess();
                }

                @Override
                public void onFailure() {
                    wrappedCallback.onFailure();
                }
            });
            authTask.start();
        } else {
            wrappedCallback.onFailure();
        }
    }

    /**
     * 校验passport中userId 和登录帐号是否一致
     */
    public final boolean verifyUserId(byte[] passport, String account) {
        if (!TextUtils.equals(account, extractUserId(passport))) {
            return false;
        }
        return true;
    }

    /**
     * Decodes the passport as GBK text made of CRLF-separated key=value lines and returns the
     * value from the first line whose key is exactly userid. For example, "name=x\r\nuserid=u1"
     * gives u1, while "userid=a=b" and "userid=" split into 3 and 1 parts and are skipped. Returns
     * null when nothing matches or decoding fails.
     */
    public final String extractUserId(byte[] passport) {
        if (passport == null) {
            return null;
        }
        try {
            final String str = new String(passport, "GBK");
            final String[] array = str.split("\r\n");
            for (String s : array) {
                final String[] lineArr = s.split("=");
                if (lineArr == null || lineArr.length != 2) {
                    continue;
                }
                if ("userid".equals(lineArr[0])) {
                    return lineArr[1];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Null or empty accounts, and accounts ending in mt_, are rejected before any passport check.
     */
    public final boolean isIgnoredAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            return true;
        }
        if (account.endsWith("mt_")) {
            return true;
        }
        return false;
    }

}

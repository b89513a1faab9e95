/*
 * Lazily created singleton holding one timestamp; a zero timestamp means not authenticated.
 */
package com.drateto.core.session;

/**
 * Tracks the registered session: whether and since when the app is authenticated.
 */
public class SessionManager {
    /**
     * Both fields are volatile so the double-checked creation and the timestamp reads see other
     * threads' writes.
     */
    private static volatile SessionManager instance;
    private volatile long authenticatedAt;

    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    public void onAuthenticated() {
        // Each call overwrites the time with that of the latest login.
        authenticatedAt = System.currentTimeMillis();
    }

    public boolean isAuthenticated() {
        return authenticatedAt > 0;
    }

    public long getAuthenticatedAt() {
        return authenticatedAt;
    }
}

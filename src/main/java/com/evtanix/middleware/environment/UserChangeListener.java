package com.evtanix.middleware.environment;

/** Hears when the logged-in user (account name) changes. */
public interface UserChangeListener {
    void onNameChanged(String oldUser, String newUser);

    /** Hears when the session id of the user changes; listeners that do not care keep this no-op. */
    default void onSidChanged(String oldSid, String newSid) {
    }

    /** Whether one listener instance may be registered more than once. */
    default boolean isMultiable() {
        return false;
    }

    /** The tag the listener registers under. */
    default String getUserLicense() {
        return null;
    }
}

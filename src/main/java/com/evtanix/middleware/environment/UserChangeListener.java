package com.evtanix.middleware.environment;

/** Hears when the logged-in user (account name) changes. */
public interface UserChangeListener {
    void onNameChanged(String oldUser, String newUser);
}

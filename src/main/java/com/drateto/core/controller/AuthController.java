package com.drateto.core.controller;

import com.drateto.core.network.Network;

/**
 * Whether quote requests still have to wait for the app's registration with the quote site.
 */
public class AuthController {

    /** true until a registration has succeeded (authStatus 0) */
    public static boolean isAuthRequired() {
        return Network.authStatus != 0;
    }
}

package com.soltetra.evsavel.main;

/** SDK-wide options handed to initSDKOption and kept by the SDK (no option is read yet). */
public class EvsaVelSDKOption {
}

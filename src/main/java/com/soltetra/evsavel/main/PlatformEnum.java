package com.soltetra.evsavel.main;

/** Which platform the SDK talks to; buffers are Base64-wrapped only for PLATFORM_ELSE. */
public class PlatformEnum {

    public enum PlatformType {
        PLATFORM_ELSE,
        PLATFORM_ELSE_PINGAN
    }
}

package com.obdatro.imaster.basics.environment;

public final class R {
    private R() {
    }
}

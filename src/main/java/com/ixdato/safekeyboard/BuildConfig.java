package com.ixdato.safekeyboard;

public final class BuildConfig {
}

package com.drateto.core.response;

import com.drateto.core.CheckVersion;

/**
 * Reply of the version check.
 */
public class CheckVersionResponse extends Response {
    public CheckVersion info;
}

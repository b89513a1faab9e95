package com.drateto.core;

import com.drateto.core.util.SseSerializable;

/**
 * One menu entry the quote server sends to the app after registration.
 */
public class GetAppMenu implements SseSerializable {
    public String name;
    public String url;
    public String type;
}

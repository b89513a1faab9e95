package com.drateto.core;

import com.drateto.core.util.SseSerializable;

/**
 * Newest app version the quote site knows: description, download address, version and status.
 */
public class CheckVersion implements SseSerializable {
    public String desc;
    public String download;
    public String ver;
    public String status;
}

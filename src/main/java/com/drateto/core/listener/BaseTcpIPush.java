package com.drateto.core.listener;

import com.drateto.core.util.SseSerializable;

/**
 * Common type of all receivers of TCP quote pushes registered with the NetworkManager.
 */
public interface BaseTcpIPush extends SseSerializable {
}

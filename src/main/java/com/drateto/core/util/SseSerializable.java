package com.drateto.core.util;

import java.io.Serializable;

/**
 * Marker for the quote SDK's beans, requests and callbacks that may be kept or passed around as
 * serialised objects.
 */
public interface SseSerializable extends Serializable {
}

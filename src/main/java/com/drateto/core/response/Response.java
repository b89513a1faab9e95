package com.drateto.core.response;

import com.drateto.core.util.SseSerializable;

/**
 * Base of all parsed quote responses handed to IResponseCallback.
 */
public class Response implements SseSerializable {
}

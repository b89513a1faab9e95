package com.jalvirex.mobile.video.constants;

/**
 * Marks the classes that build the message callbacks of the video-opening requests (the
 * "actions"); they are looked up by this type.
 */
public interface ActionConstant {
}

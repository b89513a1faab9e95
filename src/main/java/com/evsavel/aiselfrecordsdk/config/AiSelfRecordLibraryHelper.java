package com.evsavel.aiselfrecordsdk.config;

/**
 * Session state shared by the self-recording pages: logged in to the video service, in a room.
 */
public class AiSelfRecordLibraryHelper {

    /** True after a successful login, until logout or link close. */
    public static volatile boolean isLogin = false;

    /** True after entering the room, until leaving it. */
    public static volatile boolean isInRoom = false;
}

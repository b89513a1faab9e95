package com.evtanix.router.core;

/** Keys of the request fields the router itself reads and writes. */
public final class RouterFields {

    /** Bundle of Intent extras ({@link UriRequest#getExtra()}). */
    public static final String INTENT_EXTRA = "com.evtanix.router.activity.intent_extra";
    /** Integer flags added to the started Intent. */
    public static final String INTENT_FLAGS = "com.evtanix.router.activity.flags";
    /** Integer request code: the activity is started for a result. */
    public static final String REQUEST_CODE = "com.evtanix.router.activity.request_code";
    /** int[]{enterAnim, exitAnim} applied after the activity starts. */
    public static final String ANIMATION = "com.evtanix.router.activity.animation";
    /** Boolean: the request came from outside the app (an external link). */
    public static final String FROM_EXTERNAL = "com.evtanix.router.core.from_external";
    /** Integer result code written when routing completes. */
    public static final String RESULT_CODE = "com.evtanix.router.core.result_code";
    /** Boolean: run the handlers without their interceptors. */
    public static final String SKIP_INTERCEPTORS = "com.evtanix.router.core.skip_interceptors";

    private RouterFields() {
    }
}

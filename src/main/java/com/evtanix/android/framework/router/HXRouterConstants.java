/*
 * Holds the keys, schemes and hosts that the router's requests, handlers and interceptor share.
 * Request builders write parameters under these keys and the handlers read them back, so any
 * changed value must still match on both sides.
 */
package com.evtanix.android.framework.router;

public final class HXRouterConstants {

    public static final String frameIdExtra = "com.evtanix.router.frame.frame_id";

    public static final String eqParamExtra = "com.evtanix.router.frame.eq_param";

    public static final String activityUrlExtra = "com.evtanix.android.router.activity.key.extra.url";

    public static final String routerStrategyKey = "router_strategy";

    public static final String emptyString = "";

    public static final String unknownStrategy = "unKnown";

    public static final String chargeStrategy = "charge";

    public static final byte version = 1;

    public static final String clientScheme = "client";

    public static final String sdkScheme = "sdk";

    public static final String innerActivityRouter = "inner.activity.router";

    public static final String frameRouterHost = "hxsecurity.frame.router";

    public static final String backRouterHost = "hxsecurity.back.router";

    public static final String exitRouterHost = "hxsecurity.exit.router";

    public static final String frameRouterUri = clientScheme + "://" + frameRouterHost;

    public static final String backRouterUri = clientScheme + "://" + backRouterHost;

    public static final String exitRouterUri = clientScheme + "://" + exitRouterHost;

    public static final String innerActivityRouterUri = clientScheme + "://" + innerActivityRouter;

    public static final String sdkGotoUri = sdkScheme + "://goto";

    /**
     * HXGotoFrameHandler skips query keys that start with this prefix or with extraParamPrefix
     * when it copies query values into the page's EQParam, so those keys carry only routing
     * options.
     */
    public static final String routerParamPrefix = "rp_";

    public static final String extraParamPrefix = "ep_";

    /**
     * Each flag key below is "rp_" plus a suffix. HXGotoFrameHandler reads it as a query parameter
     * and turns a value of "true" into an HXIntent flag bit.
     */
    public static final String forceUseCurrentStackFlag = routerParamPrefix + "flag_force_use_current_stack";

    public static final String finishSelfFlag = routerParamPrefix + "flag_finish_self";

    public static final String recreateFlag = routerParamPrefix + "flag_recreate";

    public static final String backToLastTabFlag = routerParamPrefix + "flag_back_to_last_tab";

    public static final String finishWhenBackToLastTabFlag = routerParamPrefix + "flag_finish_when_back_to_last_tab";

    public static final String flagPushToStackDirectly = routerParamPrefix + "flag_push_to_stack_directly";
    public static final String flagRecoverIntent = routerParamPrefix + "flag_recover_intent";

    public static final String hqLoginPage = "hq_login";
    public static final String webViewPage = "web_view";

    public static final String fileManagerPage = "file_manager";
    
    /**
     * HXRouterHelper.newLaunchRequest appends this name after innerActivityRouterUri and a slash.
     */
    public static final String logoPage = "logo";

    public static final String mainPage = "main";
    
    public static final String landPage = "land";

    /**
     * These are parameter keys for the unknown-strategy request (market_id, switch_type) and for
     * the charge request (create_param_by, ctrl_id).
     */
    public static final String marketId = "market_id";

    public static final String switchType = "switch_type";

    public static final String createParamBy = "create_param_by";

    public static final String ctrlId = "ctrl_id";
}

/*
 * Stand-in for cn.sharesdk.framework.ShareSDK (MobTech ShareSDK, not served by Maven Central).
 * Only initSDK(Context), as com.jalvirex.ShareManager.util calls it; no platform is registered.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    private static Context context;

    public static void initSDK(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }
}

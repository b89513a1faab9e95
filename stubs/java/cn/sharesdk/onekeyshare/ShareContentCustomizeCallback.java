/*
 * Stand-in for cn.sharesdk.onekeyshare.ShareContentCustomizeCallback (MobTech ShareSDK one-key
 * share module, not served by Maven Central): called with a platform and its params before it shares.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {

    void onShare(Platform platform, Platform.ShareParams params);
}

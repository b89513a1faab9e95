/*
 * Stand-in for cn.sharesdk.framework.Platform (MobTech ShareSDK, not served by Maven Central).
 * Only the members com.jalvirex.ShareManager.util calls: the SHARE_IMAGE share type, share(params)
 * and ShareParams.setShareType. No share platform exists behind it.
 */
package cn.sharesdk.framework;

public abstract class Platform {

    public static final int SHARE_IMAGE = 2;

    public abstract void share(ShareParams params);

    public static class ShareParams {

        private int shareType;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public int getShareType() {
            return shareType;
        }
    }
}

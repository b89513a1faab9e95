/*
 * Deprecated manager kinds as ints from -1 to 2, with the annotation kept only in source, like the
 * deprecated IHXUiManager.getType.
 */
package com.evtanix.android.framework.provider.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Deprecated
@Retention(RetentionPolicy.SOURCE)
public @interface HXUiManagerType {
    public static final int TYPE_UNDEFINED = -1;
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_FULLSCREEN = 1;
    public static final int TYPE_POPUP = 2;
}

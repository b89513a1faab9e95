package com.obdatro.imaster.launch;

import android.net.NetworkInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's network info, with a subtype name as a phone's network info has one: Robolectric's default mobile
 * network leaves it null, where the app's network reader (`NetWorkUtil.getNetName`, read by the crash capture)
 * takes it as a name. Registered for every test in robolectric.properties.
 */
@Implements(NetworkInfo.class)
public class ShadowNamedNetworkInfo extends ShadowNetworkInfo {

    @RealObject
    private NetworkInfo realNetworkInfo;

    @Implementation
    protected String getSubtypeName() {
        String name = ReflectionHelpers.getField(realNetworkInfo, "mSubtypeName");
        return name == null ? "" : name;
    }
}

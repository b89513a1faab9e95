/*
 * Holds a Resources through ProxyResource, in a reassignable originResources property.
 */
package com.evtanix.lib.hxui.font

import android.content.res.Resources

class HXUIFontResources(var originResources: Resources): ProxyResource(originResources)

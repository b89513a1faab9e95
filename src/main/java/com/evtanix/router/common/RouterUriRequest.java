/*
 * Extends UriRequest with fluent setters that return RouterUriRequest, so calls chain without
 * casts. Intent extras go into one Bundle that is created on first use and stored under
 * INTENT_EXTRA. Flags, request code and animation are stored as plain request fields for whichever
 * handler starts the activity to read. navigation() hands the finished request to Router.startUri.
 */
package com.evtanix.router.common;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.evtanix.router.Router;
import com.evtanix.router.core.RouterFields;
import com.evtanix.router.core.UriRequest;

import java.io.Serializable;

/**
 * A request built by app code: fluent setters for Intent extras, flags, request code and
 * animation, and navigation() to start it through the Router.
 */
public class RouterUriRequest extends UriRequest {

    public RouterUriRequest(Context context, String uri) {
        super(context, uri);
    }

    public RouterUriRequest(Context context, Uri uri) {
        super(context, uri);
    }

    /**
     * Both overrides only narrow the return type; storage is still the base field map.
     */
    @Override
    public RouterUriRequest putField(String key, Object value) {
        super.putField(key, value);
        return this;
    }

    @Override
    public RouterUriRequest putFieldIfAbsent(String key, Object value) {
        super.putFieldIfAbsent(key, value);
        return this;
    }

    /** Starts the request. */
    public void navigation() {
        Router.startUri(this);
    }

    /** The extras bundle, created on first use. */
    private Bundle extras() {
        // getExtra gives null both when no field is set and when the field holds a non-Bundle
        // value; either way a new Bundle is stored. Later puts change this same stored Bundle, so
        // it never needs to be stored again.
        Bundle extra = getExtra();
        if (extra == null) {
            extra = new Bundle();
            super.putField(RouterFields.INTENT_EXTRA, extra);
        }
        return extra;
    }

    public RouterUriRequest putExtras(Bundle extras) {
        // A null bundle is ignored; for keys already present, putAll keeps the incoming values.
        if (extras != null) {
            extras().putAll(extras);
        }
        return this;
    }

    public RouterUriRequest putExtra(String key, String value) {
        extras().putString(key, value);
        return this;
    }

    public RouterUriRequest putExtra(String key, boolean value) {
        extras().putBoolean(key, value);
        return this;
    }

    public RouterUriRequest putExtra(String key, int value) {
        extras().putInt(key, value);
        return this;
    }

    public RouterUriRequest putExtra(String key, long value) {
        extras().putLong(key, value);
        return this;
    }

    public RouterUriRequest putExtra(String key, double value) {
        extras().putDouble(key, value);
        return this;
    }

    public RouterUriRequest putExtra(String key, Parcelable value) {
        extras().putParcelable(key, value);
        return this;
    }

    public RouterUriRequest putExtra(String key, Serializable value) {
        extras().putSerializable(key, value);
        return this;
    }

    public RouterUriRequest putExtra(String key, Bundle value) {
        extras().putBundle(key, value);
        return this;
    }

    /** Starts the activity for a result with this request code (needs an Activity context). */
    public RouterUriRequest activityRequest(int requestCode) {
        // Stored as an Integer; calling this again replaces the earlier code.
        super.putField(RouterFields.REQUEST_CODE, requestCode);
        return this;
    }

    /** Adds Intent flags to those already set. */
    public RouterUriRequest setIntentFlags(int flags) {
        // OR keeps earlier flags: setIntentFlags(0x10) then setIntentFlags(0x04) leaves 0x14. A
        // missing or non-Integer field counts as 0.
        int old = getIntField(RouterFields.INTENT_FLAGS, 0);
        super.putField(RouterFields.INTENT_FLAGS, old | flags);
        return this;
    }

    public RouterUriRequest overridePendingTransition(int enterAnim, int exitAnim) {
        // Kept as a two-element array, enter first; a second call replaces the pair.
        super.putField(RouterFields.ANIMATION, new int[]{enterAnim, exitAnim});
        return this;
    }
}

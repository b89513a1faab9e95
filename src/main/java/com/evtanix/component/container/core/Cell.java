/*
 * Models one item of the container: its identity (bizId, type), links to its Group and service
 * manager, a JSONObject of source data, an optional CellStyle and a lazily created Bundle of
 * values set in code. The typed getters read the Bundle first and fall back to the json, so a
 * value put with putString2, putInt2 or putBoolean2 hides the json value under the same key.
 * Absent or unreadable values give null or the caller's default. notifyAdapter asks the
 * ContainerAdapter from the service manager to refresh this cell, and getNullCell hands out one
 * shared NaNCell that never reports a type.
 */
package com.evtanix.component.container.core;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtanix.component.container.core.adapter.ContainerAdapter;
import com.evtanix.component.container.core.service.IServiceManager;

import org.json.JSONException;
import org.json.JSONObject;

public class Cell {

    /**
     * One instance shared by every caller of getNullCell, so state set on it is seen by all of
     * them.
     */
    private static final NaNCell nullCell = new NaNCell();

    public static NaNCell getNullCell() {
        return nullCell;
    }

    private String bizId;

    private String type;

    private Group group;

    private IServiceManager serviceManager;

    private JSONObject json;

    private CellStyle style;

    public Cell() {

    }

    public Cell(String stringType) {
        this.type = stringType;
    }

    /**
     * Null until first needed; getDataExtras creates it, on reads as well as writes.
     */
    private Bundle dataExtras;

    private Bundle getDataExtras() {
        if (dataExtras == null) {
            dataExtras = new Bundle();
        }
        return dataExtras;
    }

    @Nullable
    public String getBizId() {
        return bizId;
    }

    public void setBizId(@Nullable String bizId) {
        this.bizId = bizId;
    }

    @Nullable
    public String getType() {
        return type;
    }

    public void setType(@Nullable String type) {
        this.type = type;
    }

    @Nullable
    public Group getGroup() {
        return group;
    }

    public void setGroup(@Nullable Group group) {
        this.group = group;
    }

    @Nullable
    public IServiceManager getServiceManager() {
        return serviceManager;
    }

    public void setServiceManager(@Nullable IServiceManager serviceManager) {
        this.serviceManager = serviceManager;
    }

    @Nullable
    public JSONObject getJson() {
        return json;
    }

    public void setJson(@Nullable JSONObject json) {
        this.json = json;
    }

    @Nullable
    public CellStyle getStyle() {
        return style;
    }

    public void setStyle(@Nullable CellStyle style) {
        this.style = style;
    }

    /**
     * The json value under the key, or null when there is no json or the key is missing.
     */
    @Nullable
    public String getJsonString(@NonNull String name) {
        // Unlike getString2, this reads only the json and ignores values put in code.
        if (json == null || !json.has(name)) {
            return null;
        }
        try {
            return json.getString(name);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Does nothing unless the cell has a service manager, as handed over by Group.bindCell, and
     * that manager returns a ContainerAdapter.
     */
    public void notifyAdapter() {
        if (serviceManager != null) {
            ContainerAdapter adapter = serviceManager.getService(ContainerAdapter.class);
            if (adapter != null) {
                adapter.refreshCell(this);
            }
        }
    }

    /**
     * Returns this so puts can be chained, e.g. cell.putString2(a, x).putInt2(b, 1).
     */
    public Cell putString2(@NonNull String name, @Nullable String content) {
        getDataExtras().putString(name, content);
        return this;
    }

    @Nullable
    public String getString2(@NonNull String name) {
        // containsKey decides the source: after putString2(name, null) the result is null and the
        // json is not consulted.
        if (getDataExtras().containsKey(name)) {
            return getDataExtras().getString(name);
        } else {
            if (json != null) {
                try {
                    // A JSONException from the json lookup is swallowed and the method returns
                    // null.
                    return json.getString(name);
                } catch (JSONException e) {
                }
            }
        }
        return null;
    }

    @NonNull
    public String getStringOrEmpty(@NonNull String name) {
        String value = getString2(name);
        return value != null ? value : "";
    }

    @NonNull
    public String getStringOr(@NonNull String name, @NonNull String defaultValue) {
        String value = getString2(name);
        return value != null ? value : defaultValue;
    }

    public Cell putInt2(@NonNull String name, int value) {
        getDataExtras().putInt(name, value);
        return this;
    }

    /**
     * Missing or unreadable values become 0, so a stored 0 and an absent key look the same;
     * getIntOrNull tells them apart.
     */
    public int getInt2(@NonNull String name) {
        Integer value = getIntOrNull(name);
        return value != null ? value : 0;
    }

    @Nullable
    public Integer getIntOrNull(@NonNull String name) {
        if (getDataExtras().containsKey(name)) {
            return getDataExtras().getInt(name);
        } else {
            if (json != null) {
                try {
                    return json.getInt(name);
                } catch (JSONException e) {
                }
            }
        }
        return null;
    }

    public int getIntOr(@NonNull String name, int defaultValue) {
        Integer value = getIntOrNull(name);
        return value != null ? value : defaultValue;
    }

    /**
     * True when either source holds the key, even if the typed getters would return null for its
     * value.
     */
    public boolean hasValue(@NonNull String name) {
        if (getDataExtras().containsKey(name)) {
            return true;
        } else {
            if (json != null) {
                return json.has(name);
            }
        }
        return false;
    }

    public Cell putBoolean2(@NonNull String name, boolean value) {
        getDataExtras().putBoolean(name, value);
        return this;
    }

    /**
     * Absent or unreadable values read as false.
     */
    public boolean getBoolean2(@NonNull String name) {
        Boolean value = getBooleanOrNull(name);
        return value != null ? value : false;
    }

    @Nullable
    public Boolean getBooleanOrNull(@NonNull String name) {
        if (getDataExtras().containsKey(name)) {
            return getDataExtras().getBoolean(name);
        } else {
            if (json != null) {
                try {
                    return json.getBoolean(name);
                } catch (JSONException e) {
                }
            }
        }
        return null;
    }

    public boolean getBooleanOr(@NonNull String name, boolean defaultValue) {
        Boolean value = getBooleanOrNull(name);
        return value != null ? value : defaultValue;
    }

    public Cell putParcelable2(@NonNull String name, @Nullable Parcelable parcelable) {
        getDataExtras().putParcelable(name, parcelable);
        return this;
    }

    /**
     * Reads only the extras; json values are never returned here.
     */
    @Nullable
    public <T extends Parcelable> T getParcelable2(@NonNull String name, @NonNull Class<T> clazz) {
        return getDataExtras().getParcelable(name);
    }

    public void putAll2(@NonNull Bundle bundle) {
        getDataExtras().putAll(bundle);
    }

    /**
     * Null and empty types both count as no type.
     */
    public boolean hasType() {
        return !TextUtils.isEmpty(type);
    }

    /**
     * Placeholder cell whose hasType is false even when a type has been set on it.
     */
    public static class NaNCell extends Cell {
        @Override
        public boolean hasType() {
            return false;
        }
    }

}

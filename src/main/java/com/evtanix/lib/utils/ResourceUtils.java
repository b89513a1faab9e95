package com.evtanix.lib.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads text from the assets and raw resources, and finds resources by name. */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /** An asset as UTF-8 text; null when missing or unreadable. */
    public static String readAssetFile(String path) {
        Context c = Utils.getApp();
        if (c == null || TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            byte[] data = FileUtils.readAll(c.getAssets().open(path));
            return data == null ? null : new String(data, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static String readAssetsFile(String path) {
        return readAssetFile(path);
    }

    public static String readAssets2String(String path) {
        return readAssetFile(path);
    }

    public static String readTextFile(String path) {
        return readAssetFile(path);
    }

    public static String readFileContent(String path) {
        return readAssetFile(path);
    }

    /** Short name of {@link #readAssetFile}. */
    public static String o(String path) {
        return readAssetFile(path);
    }

    /** A raw resource as UTF-8 text; null when missing. */
    public static String readRawResource(int rawId) {
        Context c = Utils.getApp();
        if (c == null) {
            return null;
        }
        try {
            InputStream in = c.getResources().openRawResource(rawId);
            byte[] data = FileUtils.readAll(in);
            return data == null ? null : new String(data, StandardCharsets.UTF_8);
        } catch (android.content.res.Resources.NotFoundException e) {
            return null;
        }
    }

    /** The id of a resource of the app by type and name; 0 when there is none. */
    public static int getIdentifier(String name, String type) {
        Context c = Utils.getApp();
        if (c == null || TextUtils.isEmpty(name)) {
            return 0;
        }
        return c.getResources().getIdentifier(name, type, c.getPackageName());
    }

    public static int getDrawableIdByName(String name) {
        return getIdentifier(name, "drawable");
    }

    /** Short name of {@link #getDrawableIdByName}. */
    public static int d(String name) {
        return getDrawableIdByName(name);
    }
}

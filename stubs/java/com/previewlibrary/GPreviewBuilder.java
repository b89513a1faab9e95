// Stand-in for the image preview library com.previewlibrary (JCenter, not served by any registry): only the members this app calls.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/** Opens a preview activity (GPreviewActivity or a subclass) on a list of images. */
public class GPreviewBuilder {

    public enum IndicatorType {
        Dot, Number
    }

    static final String KEY_PATHS = "preview_paths";
    static final String KEY_POSITION = "preview_position";
    static final String KEY_SINGLE_FLING = "preview_single_fling";
    static final String KEY_TYPE = "preview_type";

    private final Activity activity;
    private final Intent intent = new Intent();
    private Class<?> target = GPreviewActivity.class;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public GPreviewBuilder to(Class<?> className) {
        target = className;
        return this;
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> list) {
        // Only each item's URL is passed on, unlike the library, which hands the whole items,
        // including their thumbnail bounds, to the preview so it can animate from them.
        ArrayList<String> paths = new ArrayList<>();
        if (list != null) {
            for (T info : list) {
                paths.add(info.getUrl());
            }
        }
        intent.putStringArrayListExtra(KEY_PATHS, paths);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        intent.putExtra(KEY_POSITION, index);
        return this;
    }

    public GPreviewBuilder setSingleFling(boolean singleFling) {
        intent.putExtra(KEY_SINGLE_FLING, singleFling);
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        intent.putExtra(KEY_TYPE, type.name());
        return this;
    }

    public void start() {
        intent.setClass(activity, target);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }
}

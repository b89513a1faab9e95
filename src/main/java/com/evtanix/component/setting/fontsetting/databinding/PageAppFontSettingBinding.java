/*
 * Binds the views of the page_app_font_setting layout. inflate creates the layout, adds it to a
 * parent if asked, and passes it to bind. bind looks up the font resize bar, the content image and
 * the top text view by id. It then either returns a binding that holds all three with the root
 * linear layout, or throws on the first view it cannot find, so a binding never holds a null view.
 */
package com.evtanix.component.setting.fontsetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.setting.fontsetting.FontResizeView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * Instances are built only by bind, after every view lookup has succeeded.
 */
public final class PageAppFontSettingBinding implements ViewBinding {
    @NonNull
    private final HXUILinearLayout rootView;

    @NonNull
    public final FontResizeView fontSetBar;

    @NonNull
    public final HXUIImageView fontSettingContentImg;

    @NonNull
    public final HXUITextView fontTopTextView;

    private PageAppFontSettingBinding(@NonNull HXUILinearLayout rootView,
            @NonNull FontResizeView fontSetBar, @NonNull HXUIImageView fontSettingContentImg,
            @NonNull HXUITextView fontTopTextView) {
        this.rootView = rootView;
        this.fontSetBar = fontSetBar;
        this.fontSettingContentImg = fontSettingContentImg;
        this.fontTopTextView = fontTopTextView;
    }

    @Override
    @NonNull
    public HXUILinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageAppFontSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageAppFontSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes inflate return the layout's own root, not the parent;
        // a given parent only supplies layout params. attachToParent true needs a non-null parent
        // for the addView below.
        View root = inflater.inflate(R.layout.page_app_font_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageAppFontSettingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.fontSetBar;
            FontResizeView fontSetBar = ViewBindings.findChildViewById(rootView, id);
            if (fontSetBar == null) {
                break missingId;
            }

            id = R.id.font_setting_content_img;
            HXUIImageView fontSettingContentImg = ViewBindings.findChildViewById(rootView, id);
            if (fontSettingContentImg == null) {
                break missingId;
            }

            id = R.id.font_top_textView;
            HXUITextView fontTopTextView = ViewBindings.findChildViewById(rootView, id);
            if (fontTopTextView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not an HXUILinearLayout.
            return new PageAppFontSettingBinding((HXUILinearLayout) rootView, fontSetBar,
                    fontSettingContentImg, fontTopTextView);
        }
        // For example, if fontSetBar is found but the content image is not, id still holds
        // R.id.font_setting_content_img here, and the top text view is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the views of the home-page list-item layout, so callers avoid repeated
 * lookups. An instance is made by one of the inflate overloads, which inflate the layout resource
 * and pass its root to bind, or by calling bind directly on an existing view. bind looks up five
 * children by id in a fixed order and builds the instance only when all of them are found.
 * Otherwise it throws with the resource name of the first missing id. Every field is final and
 * points into the same view tree that getRoot returns.
 */
package com.evtanix.component.wt.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * 首页列表条目
 */
public final class HxWtSingleItemBusinessBinding implements ViewBinding {
    /**
     * bind casts the passed view to this type, so the layout's top-level element must be an
     * HXUIRelativeLayout or a ClassCastException is thrown.
     */
    @NonNull
    private final HXUIRelativeLayout rootView;

    /**
     * 首页列表条目后箭头
     */
    @NonNull
    public final HXUIImageView ivImgArrow;

    /**
     * 首页列表模块图标
     */
    @NonNull
    public final HXUIImageView ivMenuIcon;

    /**
     * 首页列表条目内容2
     */
    @NonNull
    public final HXUIAutoAdaptContentTextView tvMenuComment;

    /**
     * 首页列表条目内容2 前面固定文字
     */
    @NonNull
    public final HXUITextView tvMenuCommentPrefix;

    /**
     * 首页列表条目内容1
     */
    @NonNull
    public final HXUITextView tvMenuText;

    /**
     * Private so instances only come from bind, which has already checked that each argument is
     * non-null.
     */
    private HxWtSingleItemBusinessBinding(@NonNull HXUIRelativeLayout rootView,
                                          @NonNull HXUIImageView ivImgArrow,
                                          @NonNull HXUIImageView ivMenuIcon,
                                          @NonNull HXUIAutoAdaptContentTextView tvMenuComment,
                                          @NonNull HXUITextView tvMenuCommentPrefix,
                                          @NonNull HXUITextView tvMenuText) {
        this.rootView = rootView;
        this.ivImgArrow = ivImgArrow;
        this.ivMenuIcon = ivMenuIcon;
        this.tvMenuComment = tvMenuComment;
        this.tvMenuCommentPrefix = tvMenuCommentPrefix;
        this.tvMenuText = tvMenuText;
    }

    @Override
    @NonNull
    public HXUIRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HxWtSingleItemBusinessBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no parent from which to build layout parameters
        // for the root, so the caller is responsible for placing the returned view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxWtSingleItemBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root rather than the parent,
        // which is what bind expects; the parent is still passed so that layout parameters suited
        // to it are created.
        View root = inflater.inflate(R.layout.hx_wt_single_item_business, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxWtSingleItemBusinessBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
        // Each failed lookup breaks out of this labeled block to the shared error path; reaching
        // the return means all five views were found.
        missingId:
        {
            id = R.id.iv_img_arrow;
            // ViewBindings.findChildViewById searches below rootView but not rootView itself, and
            // it returns null when rootView is not a ViewGroup, which also leads to the error
            // path.
            HXUIImageView ivImgArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivImgArrow == null) {
                break missingId;
            }

            id = R.id.iv_menu_icon;
            HXUIImageView ivMenuIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivMenuIcon == null) {
                break missingId;
            }

            id = R.id.tv_menu_comment;
            HXUIAutoAdaptContentTextView tvMenuComment = ViewBindings.findChildViewById(rootView, id);
            if (tvMenuComment == null) {
                break missingId;
            }

            id = R.id.tv_menu_comment_prefix;
            HXUITextView tvMenuCommentPrefix = ViewBindings.findChildViewById(rootView, id);
            if (tvMenuCommentPrefix == null) {
                break missingId;
            }

            id = R.id.tv_menu_text;
            HXUITextView tvMenuText = ViewBindings.findChildViewById(rootView, id);
            if (tvMenuText == null) {
                break missingId;
            }

            return new HxWtSingleItemBusinessBinding((HXUIRelativeLayout) rootView, ivImgArrow,
                    ivMenuIcon, tvMenuComment, tvMenuCommentPrefix, tvMenuText);
        }
        // Example: if iv_img_arrow is found but iv_menu_icon is not, id is R.id.iv_menu_icon and
        // the message ends with its full resource name, of the form package:id/iv_menu_icon. Later
        // lookups are never attempted, so only one missing id is reported per call.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

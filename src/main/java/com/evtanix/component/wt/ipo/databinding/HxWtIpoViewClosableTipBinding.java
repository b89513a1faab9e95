/*
 * Binds a closable tip layout by inflating it straight into a caller-given parent and treating
 * that parent as the root. Unlike the other bindings, there is a single inflate method, and it
 * requires a parent. bind then finds the close image and the content text among the parent's
 * descendants. If either is absent, bind throws a NullPointerException naming the missing id.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtIpoViewClosableTipBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final HXUITextView tvContent;

    private HxWtIpoViewClosableTipBinding(@NonNull View rootView, @NonNull ImageView ivClose,
            @NonNull HXUITextView tvContent) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HxWtIpoViewClosableTipBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Unlike the other inflate methods, this one cannot run without a container, so a null
        // parent is rejected at once.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's views to parent, so they become its
        // children. That is why parent, not the return value, is bound next.
        inflater.inflate(R.layout.hx_wt_ipo_view_closable_tip, parent);
        return bind(parent);
    }

    @NonNull
    public static HxWtIpoViewClosableTipBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivClose;
            // The lookup covers all of parent's descendants, including any that were there before
            // this inflate.
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tvContent;
            HXUITextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // No cast is needed, since the root is stored as plain View.
            return new HxWtIpoViewClosableTipBinding(rootView, ivClose, tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the spinner_expand_view_item layout, an HXUILinearLayout root holding one text view,
 * tv_content. inflate creates the tree, attaches it only when asked, and passes it to bind, which
 * throws a NullPointerException naming tv_content if that view is absent.
 */
package com.evtanix.component.wt.etf.rpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class SpinnerExpandViewItemBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUITextView tvContent;

  private SpinnerExpandViewItemBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUITextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerExpandViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerExpandViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_expand_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerExpandViewItemBinding bind(@NonNull View rootView) {
    // findViewById also checks the root itself, so a root carrying this id would be returned as
    // tvContent.
    int id = R.id.tv_content;
    @Nullable
    HXUITextView tvContent = rootView.findViewById(id);
    if (tvContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be an HXUILinearLayout; otherwise bind throws
    // ClassCastException after the lookup succeeded.
    return new SpinnerExpandViewItemBinding((HXUILinearLayout) rootView, tvContent);
  }
}

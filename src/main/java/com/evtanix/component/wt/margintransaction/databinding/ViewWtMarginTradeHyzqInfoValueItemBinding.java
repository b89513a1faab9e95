/*
 * Binds a two-text row layout, a title and a value, to typed fields. inflate creates the view tree
 * from the layout resource and passes its root to bind. bind finds both text views by id and
 * either returns the binding or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

/**
 * References are set once in the private constructor, so instances come only from bind.
 */
public final class ViewWtMarginTradeHyzqInfoValueItemBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIFontFitTextView tvTitle;

  @NonNull
  public final HXUIFontFitTextView tvValue;

  private ViewWtMarginTradeHyzqInfoValueItemBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIFontFitTextView tvTitle, @NonNull HXUIFontFitTextView tvValue) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWtMarginTradeHyzqInfoValueItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWtMarginTradeHyzqInfoValueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the new root; when attachToParent is true the root
    // is added manually, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_wt_margin_trade_hyzq_info_value_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWtMarginTradeHyzqInfoValueItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the failure path can report which view is missing.
    int id;
    // tv_title is checked before tv_value, so if both are missing the error names tv_title.
    missingId: {
      id = R.id.tv_title;
      HXUIFontFitTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      HXUIFontFitTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be an HXUILinearLayout; another root type throws
      // ClassCastException here.
      return new ViewWtMarginTradeHyzqInfoValueItemBinding((HXUILinearLayout) rootView, tvTitle,
          tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

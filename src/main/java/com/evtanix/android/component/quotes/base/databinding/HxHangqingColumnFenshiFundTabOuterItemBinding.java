/*
 * Binds the outer fund item layout, a content container, a fund name text and the root row, to
 * final fields. inflate creates the view tree without attaching it, adds it to the parent on
 * request, then calls bind. bind checks content and then fund_name, and throws a
 * NullPointerException naming the first absent id.
 */
package com.evtanix.android.component.quotes.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIFontFitTextView2;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxHangqingColumnFenshiFundTabOuterItemBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUILinearLayout content;

  @NonNull
  public final HXUIFontFitTextView2 fundName;

  @NonNull
  public final HXUILinearLayout outerItem;

  private HxHangqingColumnFenshiFundTabOuterItemBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUILinearLayout content, @NonNull HXUIFontFitTextView2 fundName,
      @NonNull HXUILinearLayout outerItem) {
    this.rootView = rootView;
    this.content = content;
    this.fundName = fundName;
    this.outerItem = outerItem;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingColumnFenshiFundTabOuterItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingColumnFenshiFundTabOuterItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the root gets layout params from it, but attaching is left to
    // the addView below. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.hx_hangqing_column_fenshi_fund_tab_outer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingColumnFenshiFundTabOuterItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content;
      HXUILinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fund_name;
      HXUIFontFitTextView2 fundName = rootView.findViewById(id);
      if (fundName == null) {
        break missingId;
      }

      // outerItem and rootView are the same object, the root cast to HXUILinearLayout. A cast
      // failure here is a ClassCastException, not the missing-view error.
      HXUILinearLayout outerItem = (HXUILinearLayout) rootView;

      return new HxHangqingColumnFenshiFundTabOuterItemBinding((HXUILinearLayout) rootView, content,
          fundName, outerItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

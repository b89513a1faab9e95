/*
 * Gives typed access to the views of the hx_hangqing_bankuai_fastrise layout, whose root is a
 * FastRiseComponent. Inflation first creates the tree detached, adds it to the parent only on
 * request, and then delegates to bind. bind resolves six child views by ID in a fixed order.
 * Either all six are found and stored together with the root, or a NullPointerException names the
 * first ID that is missing, so no partly filled binding can be returned.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.bankuai.fastrise.FastRiseComponent;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingBankuaiFastriseBinding implements ViewBinding {
  @NonNull
  private final FastRiseComponent rootView;

  @NonNull
  public final LinearLayout labelBarContent;

  @NonNull
  public final HXUIImageView rightArrow;

  @NonNull
  public final RelativeLayout rightClick;

  @NonNull
  public final HXUITextView rightMore;

  @NonNull
  public final RecyclerView rvFastriseItem;

  @NonNull
  public final HXUITextView showText;

  private HxHangqingBankuaiFastriseBinding(@NonNull FastRiseComponent rootView,
      @NonNull LinearLayout labelBarContent, @NonNull HXUIImageView rightArrow,
      @NonNull RelativeLayout rightClick, @NonNull HXUITextView rightMore,
      @NonNull RecyclerView rvFastriseItem, @NonNull HXUITextView showText) {
    this.rootView = rootView;
    this.labelBarContent = labelBarContent;
    this.rightArrow = rightArrow;
    this.rightClick = rightClick;
    this.rightMore = rightMore;
    this.rvFastriseItem = rvFastriseItem;
    this.showText = showText;
  }

  @Override
  @NonNull
  public FastRiseComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingBankuaiFastriseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingBankuaiFastriseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Whether the view is attached is decided by
    // attachToParent, and passing false leaves the view unattached for whoever adds it later.
    View root = inflater.inflate(R.layout.hx_hangqing_bankuai_fastrise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingBankuaiFastriseBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a break leaves this block it names exactly the
    // view that was not found. Lookups after the first failure are never attempted.
    missingId: {
      id = R.id.label_bar_content;
      LinearLayout labelBarContent = rootView.findViewById(id);
      if (labelBarContent == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      HXUIImageView rightArrow = rootView.findViewById(id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.right_click;
      RelativeLayout rightClick = rootView.findViewById(id);
      if (rightClick == null) {
        break missingId;
      }

      id = R.id.right_more;
      HXUITextView rightMore = rootView.findViewById(id);
      if (rightMore == null) {
        break missingId;
      }

      id = R.id.rv_fastrise_item;
      RecyclerView rvFastriseItem = rootView.findViewById(id);
      if (rvFastriseItem == null) {
        break missingId;
      }

      id = R.id.show_text;
      HXUITextView showText = rootView.findViewById(id);
      if (showText == null) {
        break missingId;
      }

      // Casting to FastRiseComponent requires that type as the layout's root element. A different
      // root throws ClassCastException instead of the missing-view error.
      return new HxHangqingBankuaiFastriseBinding((FastRiseComponent) rootView, labelBarContent,
          rightArrow, rightClick, rightMore, rvFastriseItem, showText);
    }
    // For example, if only rightMore is absent, the first three lookups succeed and the fourth
    // breaks with id set to R.id.right_more. getResourceName then turns that into a
    // package:type/name string ending in id/right_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

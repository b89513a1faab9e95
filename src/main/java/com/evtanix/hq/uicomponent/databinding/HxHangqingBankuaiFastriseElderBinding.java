/*
 * Binds the hx_hangqing_bankuai_fastrise_elder layout to a holder with the same six child fields
 * and the same FastRiseComponent root as the fastrise binding, so both share field names. inflate
 * creates the tree unattached, adds it to the parent only when asked, and hands it to bind. bind
 * looks up the six IDs in order and either returns a fully populated holder or throws a
 * NullPointerException naming the first ID it could not find.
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

public final class HxHangqingBankuaiFastriseElderBinding implements ViewBinding {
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

  private HxHangqingBankuaiFastriseElderBinding(@NonNull FastRiseComponent rootView,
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
  public static HxHangqingBankuaiFastriseElderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingBankuaiFastriseElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This resource differs from the fastrise binding's, but it must define the same six IDs and
    // the same root type, or bind fails.
    View root = inflater.inflate(R.layout.hx_hangqing_bankuai_fastrise_elder, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingBankuaiFastriseElderBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips construction and falls through to the error path. At that
    // point id holds the most recent, failed ID, because every assignment comes before its lookup.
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

      // This cast fails with ClassCastException if the elder layout's root is not a
      // FastRiseComponent, even when all six children were found.
      return new HxHangqingBankuaiFastriseElderBinding((FastRiseComponent) rootView,
          labelBarContent, rightArrow, rightClick, rightMore, rvFastriseItem, showText);
    }
    // For example, if label_bar_content is absent, the very first check breaks, and the message
    // ends in id/label_bar_content. No later ID is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the trade confirm dialog layout: a relative layout root with seven text children, one of
 * them an auto-adapting text view and the rest plain. inflate builds the tree from the layout
 * resource and hands it to bind. bind then fetches each child by id in a fixed order and stops at
 * the first one it cannot find. A binding therefore exists only when all seven children are
 * present, and callers reach them through public final fields.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class ViewWtNdrrTradeConfimDialogBinding implements ViewBinding {
  @NonNull
  private final HXUIRelativeLayout rootView;

  @NonNull
  public final HXUITextView tvTips;

  @NonNull
  public final HXUITextView tvTitleMoney;

  @NonNull
  public final HXUITextView tvTitleName;

  @NonNull
  public final HXUITextView tvTitleRate;

  @NonNull
  public final HXUITextView tvValueMoney;

  /**
   * This is the only child with a different type from the others; if the layout puts a plain text
   * view under this id, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final HXUIAutoAdaptContentTextView tvValueName;

  @NonNull
  public final HXUITextView tvValueRate;

  /**
   * The constructor is private and is reached only from bind, after every lookup has returned a
   * non-null view, so no field can be null.
   */
  private ViewWtNdrrTradeConfimDialogBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull HXUITextView tvTips, @NonNull HXUITextView tvTitleMoney,
      @NonNull HXUITextView tvTitleName, @NonNull HXUITextView tvTitleRate,
      @NonNull HXUITextView tvValueMoney, @NonNull HXUIAutoAdaptContentTextView tvValueName,
      @NonNull HXUITextView tvValueRate) {
    this.rootView = rootView;
    this.tvTips = tvTips;
    this.tvTitleMoney = tvTitleMoney;
    this.tvTitleName = tvTitleName;
    this.tvTitleRate = tvTitleRate;
    this.tvValueMoney = tvValueMoney;
    this.tvValueName = tvValueName;
    this.tvValueRate = tvValueRate;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no parent to produce layout params from,
   * and the view is left unattached for the caller to place.
   */
  @NonNull
  public static ViewWtNdrrTradeConfimDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWtNdrrTradeConfimDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params here; it is attached in the next step when
    // the caller asks for it.
    View root = inflater.inflate(R.layout.view_wt_ndrr_trade_confim_dialog, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWtNdrrTradeConfimDialogBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The lookups run in declaration order and the first missing one wins: if both tv_tips and
      // tv_value_rate are absent, the exception names tv_tips and the remaining lookups are
      // skipped.
      id = R.id.tv_tips;
      HXUITextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title_money;
      HXUITextView tvTitleMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMoney == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      HXUITextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.tv_title_rate;
      HXUITextView tvTitleRate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRate == null) {
        break missingId;
      }

      id = R.id.tv_value_money;
      HXUITextView tvValueMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvValueMoney == null) {
        break missingId;
      }

      id = R.id.tv_value_name;
      HXUIAutoAdaptContentTextView tvValueName = ViewBindings.findChildViewById(rootView, id);
      if (tvValueName == null) {
        break missingId;
      }

      id = R.id.tv_value_rate;
      HXUITextView tvValueRate = ViewBindings.findChildViewById(rootView, id);
      if (tvValueRate == null) {
        break missingId;
      }

      // The root is cast to HXUIRelativeLayout, so a root of another view type throws
      // ClassCastException even when all seven children were found.
      return new ViewWtNdrrTradeConfimDialogBinding((HXUIRelativeLayout) rootView, tvTips,
          tvTitleMoney, tvTitleName, tvTitleRate, tvValueMoney, tvValueName, tvValueRate);
    }
    // This point is reached only by a break, when id holds the child that was last looked up and
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the full resource name, not
    // returned as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the our-info layout, an HXUILinearLayout root holding an HXUIBondTradingDropDownChoose
 * widget, a linear layout, a text view and three more text views, two of them
 * HXUIAutoAdaptContentTextView. inflate only produces the root and hands it to bind, which
 * resolves every child once, in field order, and stores it in a final field. A missing id stops
 * binding with a NullPointerException naming it. A view of the wrong class under an id fails
 * differently, with a ClassCastException at that lookup's assignment, because the generic result
 * is cast to the declared type there.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.bondtransaction.widget.HXUIBondTradingDropDownChoose;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxuiBondTradingOurInfoBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * A custom widget from the widget package; this holder only keeps the reference and adds no
   * behavior of its own.
   */
  @NonNull
  public final HXUIBondTradingDropDownChoose chooseOurInfo;

  @NonNull
  public final HXUILinearLayout llOurInfoNormalDialog;

  @NonNull
  public final HXUITextView tvOurInfoNormalDialog;

  /**
   * Code and name use the auto-adapting text view class while the title uses plain HXUITextView,
   * so each id must carry the matching class in the layout.
   */
  @NonNull
  public final HXUIAutoAdaptContentTextView tvSimpleStyleCode;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvSimpleStyleName;

  @NonNull
  public final HXUITextView tvSimpleStyleTitle;

  private HxuiBondTradingOurInfoBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIBondTradingDropDownChoose chooseOurInfo,
      @NonNull HXUILinearLayout llOurInfoNormalDialog,
      @NonNull HXUITextView tvOurInfoNormalDialog,
      @NonNull HXUIAutoAdaptContentTextView tvSimpleStyleCode,
      @NonNull HXUIAutoAdaptContentTextView tvSimpleStyleName,
      @NonNull HXUITextView tvSimpleStyleTitle) {
    this.rootView = rootView;
    this.chooseOurInfo = chooseOurInfo;
    this.llOurInfoNormalDialog = llOurInfoNormalDialog;
    this.tvOurInfoNormalDialog = tvOurInfoNormalDialog;
    this.tvSimpleStyleCode = tvSimpleStyleCode;
    this.tvSimpleStyleName = tvSimpleStyleName;
    this.tvSimpleStyleTitle = tvSimpleStyleTitle;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxuiBondTradingOurInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent is passed and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxuiBondTradingOurInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater and is done by hand below; a true flag with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.hxui_bond_trading_our_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxuiBondTradingOurInfoBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error names it.
    int id;
    missingId: {
      // Checked first, so a layout missing choose_our_info reports it whatever else is absent; a
      // view of another class here throws ClassCastException on assignment instead.
      id = R.id.choose_our_info;
      HXUIBondTradingDropDownChoose chooseOurInfo = ViewBindings.findChildViewById(rootView, id);
      if (chooseOurInfo == null) {
        break missingId;
      }

      id = R.id.ll_our_info_normal_dialog;
      HXUILinearLayout llOurInfoNormalDialog = ViewBindings.findChildViewById(rootView, id);
      if (llOurInfoNormalDialog == null) {
        break missingId;
      }

      id = R.id.tv_our_info_normal_dialog;
      HXUITextView tvOurInfoNormalDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvOurInfoNormalDialog == null) {
        break missingId;
      }

      id = R.id.tv_simple_style_code;
      // Must be an HXUIAutoAdaptContentTextView or subclass; a plain text view under this id fails
      // the assignment's cast.
      HXUIAutoAdaptContentTextView tvSimpleStyleCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleStyleCode == null) {
        break missingId;
      }

      id = R.id.tv_simple_style_name;
      HXUIAutoAdaptContentTextView tvSimpleStyleName = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleStyleName == null) {
        break missingId;
      }

      id = R.id.tv_simple_style_title;
      HXUITextView tvSimpleStyleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleStyleTitle == null) {
        break missingId;
      }

      // All six children are present; the root cast requires the layout's top element to be an
      // HXUILinearLayout.
      return new HxuiBondTradingOurInfoBinding((HXUILinearLayout) rootView, chooseOurInfo,
          llOurInfoNormalDialog, tvOurInfoNormalDialog, tvSimpleStyleCode, tvSimpleStyleName,
          tvSimpleStyleTitle);
    }
    // id names the lookup that failed, since each break follows straight after its own assignment;
    // for example, a missing tv_simple_style_name is reported by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

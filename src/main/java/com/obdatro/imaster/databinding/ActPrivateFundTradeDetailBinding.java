/*
 * Binds the act_private_fund_trade_detail layout to typed fields. Either inflate overload builds
 * the tree from that layout and hands its root to bind. bind looks up fifteen child views by id
 * and passes them, with the root, to the private constructor. Since bind is the only caller of
 * that constructor, every public field holds a view found under the root that getRoot returns. The
 * first lookup that comes back null ends the sequence and raises a NullPointerException naming
 * that id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActPrivateFundTradeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView iconEnd;

  @NonNull
  public final ImageView iconProcess;

  @NonNull
  public final ImageView iconStart;

  /**
   * Typed as plain View, as is line2, so bind accepts a view of any class under these ids.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProcess;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTradeType;

  private ActPrivateFundTradeDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull ImageView iconEnd, @NonNull ImageView iconProcess, @NonNull ImageView iconStart,
      @NonNull View line1, @NonNull View line2, @NonNull BaseTitle title, @NonNull TextView tvCode,
      @NonNull TextView tvEnd, @NonNull TextView tvName, @NonNull TextView tvProcess,
      @NonNull TextView tvStart, @NonNull TextView tvStatus, @NonNull TextView tvTotal,
      @NonNull TextView tvTradeType) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.iconEnd = iconEnd;
    this.iconProcess = iconProcess;
    this.iconStart = iconStart;
    this.line1 = line1;
    this.line2 = line2;
    this.title = title;
    this.tvCode = tvCode;
    this.tvEnd = tvEnd;
    this.tvName = tvName;
    this.tvProcess = tvProcess;
    this.tvStart = tvStart;
    this.tvStatus = tvStatus;
    this.tvTotal = tvTotal;
    this.tvTradeType = tvTradeType;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPrivateFundTradeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout parameters declared on the layout's root are not applied and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPrivateFundTradeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent, while the parent still supplies layout parameters. Attaching is done by hand
    // afterwards, so bind always gets that root. attachToParent true needs a non-null parent, as
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.act_private_fund_trade_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPrivateFundTradeDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, skipping the return at its end, so control
    // falls to the throw with id still holding the missing view's id. Since findChildViewById is
    // generic, a view that exists under an id but has another class fails with ClassCastException
    // at the assignment, not at the null check.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.icon_end;
      ImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = R.id.icon_process;
      ImageView iconProcess = ViewBindings.findChildViewById(rootView, id);
      if (iconProcess == null) {
        break missingId;
      }

      id = R.id.icon_start;
      ImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_process;
      TextView tvProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvProcess == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_trade_type;
      TextView tvTradeType = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeType == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of another type throws
      // ClassCastException here, after all lookups have passed.
      return new ActPrivateFundTradeDetailBinding((LinearLayout) rootView, btnCancel, iconEnd,
          iconProcess, iconStart, line1, line2, title, tvCode, tvEnd, tvName, tvProcess, tvStart,
          tvStatus, tvTotal, tvTradeType);
    }
    // getResourceName turns the number into its package:type/entry form, so if tv_code were the
    // missing view the message would end in id/tv_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

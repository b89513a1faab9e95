/*
 * Holds typed references to the sixteen required children of the act_fund_trade_detail layout and
 * to its LinearLayout root. The inflate overloads create the view tree and pass its root to bind,
 * which can also take an already inflated tree. bind searches for each child by id in the order
 * the fields are declared, which is alphabetical by id, and stops at the first one missing. Apart
 * from these final references the class keeps no state.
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

public final class ActFundTradeDetailBinding implements ViewBinding {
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
   * Typed as plain View, so any kind of view carrying this id satisfies the lookup in bind; the
   * same holds for line2.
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
  public final TextView tvMatch;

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

  /**
   * Private and reached only from bind once all sixteen lookups have succeeded, which is why every
   * field can be marked non-null.
   */
  private ActFundTradeDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull ImageView iconEnd, @NonNull ImageView iconProcess, @NonNull ImageView iconStart,
      @NonNull View line1, @NonNull View line2, @NonNull BaseTitle title, @NonNull TextView tvCode,
      @NonNull TextView tvEnd, @NonNull TextView tvMatch, @NonNull TextView tvName,
      @NonNull TextView tvProcess, @NonNull TextView tvStart, @NonNull TextView tvStatus,
      @NonNull TextView tvTotal, @NonNull TextView tvTradeType) {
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
    this.tvMatch = tvMatch;
    this.tvName = tvName;
    this.tvProcess = tvProcess;
    this.tvStart = tvStart;
    this.tvStatus = tvStatus;
    this.tvTotal = tvTotal;
    this.tvTradeType = tvTradeType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFundTradeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFundTradeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which is what bind expects,
    // while the parent, if any, still supplies the root's layout params. Attaching happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.act_fund_trade_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFundTradeDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and keeps its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // The lookup result is cast to the declared type at this assignment, so a view with this id
      // that is not a Button throws ClassCastException instead of taking the missing-view path.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.icon_end;
      ImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      // Example: if icon_process and tv_status were both absent, the block breaks here with id set
      // to icon_process. tv_status is never looked up, and the exception names only icon_process.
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

      id = R.id.tv_match;
      TextView tvMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvMatch == null) {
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

      // The root cast assumes a LinearLayout root; any other root type throws ClassCastException
      // even though every child was found.
      return new ActFundTradeDetailBinding((LinearLayout) rootView, btnCancel, iconEnd, iconProcess,
          iconStart, line1, line2, title, tvCode, tvEnd, tvMatch, tvName, tvProcess, tvStart,
          tvStatus, tvTotal, tvTradeType);
    }
    // id still holds the last value assigned before the break, which is the missing view's id;
    // getResourceName turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the act_private_fund_trade_result layout. An inflate overload builds the view tree and
 * passes its root to bind, which finds eight child views by id and stores them with the root
 * through the private constructor. Lookups run in field order and stop at the first miss, which is
 * reported as a NullPointerException carrying the resource name, so a built instance never holds a
 * null field.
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

public final class ActPrivateFundTradeResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView msg1Tv;

  @NonNull
  public final TextView msg2Tv;

  @NonNull
  public final TextView orderCommitMsgTv;

  @NonNull
  public final Button queryRecordBtn;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final BaseTitle title;

  /**
   * Typed as plain View, so any view class under the id view is accepted.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, after all eight lookups have succeeded.
   */
  private ActPrivateFundTradeResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivStatus, @NonNull TextView msg1Tv, @NonNull TextView msg2Tv,
      @NonNull TextView orderCommitMsgTv, @NonNull Button queryRecordBtn,
      @NonNull TextView textView9, @NonNull BaseTitle title, @NonNull View view) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.msg1Tv = msg1Tv;
    this.msg2Tv = msg2Tv;
    this.orderCommitMsgTv = orderCommitMsgTv;
    this.queryRecordBtn = queryRecordBtn;
    this.textView9 = textView9;
    this.title = title;
    this.view = view;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPrivateFundTradeResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached and without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPrivateFundTradeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the layout root itself instead of the
    // parent. The manual addView then attaches it when requested, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.act_private_fund_trade_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPrivateFundTradeResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // On the first null result the break skips the constructor call below, leaving id set to the
    // failed lookup; once an earlier view is missing, no later view is searched for.
    missingId: {
      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.msg1_tv;
      TextView msg1Tv = ViewBindings.findChildViewById(rootView, id);
      if (msg1Tv == null) {
        break missingId;
      }

      id = R.id.msg2_tv;
      TextView msg2Tv = ViewBindings.findChildViewById(rootView, id);
      if (msg2Tv == null) {
        break missingId;
      }

      id = R.id.order_commit_msg_tv;
      TextView orderCommitMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (orderCommitMsgTv == null) {
        break missingId;
      }

      id = R.id.query_record_btn;
      Button queryRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (queryRecordBtn == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ActPrivateFundTradeResultBinding((LinearLayout) rootView, ivStatus, msg1Tv,
          msg2Tv, orderCommitMsgTv, queryRecordBtn, textView9, title, view);
    }
    // Converts the numeric id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

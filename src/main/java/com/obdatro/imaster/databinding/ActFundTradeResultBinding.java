/*
 * Holds typed references to the status image, message texts, query button, title and two further
 * views of the act_fund_trade_result layout, plus its LinearLayout root. A caller either inflates
 * the layout through one of the inflate overloads, both of which end in bind, or passes an already
 * inflated root to bind directly. bind accepts the tree only if all eight children are found;
 * otherwise it throws, naming the first missing id.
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

public final class ActFundTradeResultBinding implements ViewBinding {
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
   * Typed as plain View, so a view of any class with the id view satisfies the lookup in bind.
   */
  @NonNull
  public final View view;

  private ActFundTradeResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStatus,
      @NonNull TextView msg1Tv, @NonNull TextView msg2Tv, @NonNull TextView orderCommitMsgTv,
      @NonNull Button queryRecordBtn, @NonNull TextView textView9, @NonNull BaseTitle title,
      @NonNull View view) {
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFundTradeResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; the
    // three-argument form is needed when the root's layout attributes must be honoured.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFundTradeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root. Adding it by hand
    // afterwards gives the same attached result but keeps bind's argument correct. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.act_fund_trade_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFundTradeResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and keeps its id for the error message.
    int id;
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

      // Last lookup; if every earlier child exists but this one does not, the message ends in
      // id/view.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // All eight children are present here; the cast to LinearLayout still throws
      // ClassCastException if the bound tree's root is another type.
      return new ActFundTradeResultBinding((LinearLayout) rootView, ivStatus, msg1Tv, msg2Tv,
          orderCommitMsgTv, queryRecordBtn, textView9, title, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

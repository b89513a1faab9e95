/*
 * Binds the fragment_credit_new_stock_result layout: a title view, a button, a sign image and two
 * message TextViews under a LinearLayout root. inflate builds the tree and bind locates the five
 * children by id, returning a binding only if each one is found.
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
import com.obdatro.imaster.ctrade.views.CTradeTitleView;

public final class FragmentCreditNewStockResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnQueryKnow;

  @NonNull
  public final ImageView ivCreditSign;

  @NonNull
  public final CTradeTitleView title;

  @NonNull
  public final TextView tvCreditMsg;

  @NonNull
  public final TextView tvStockResultInfo;

  /**
   * Private; only bind calls it, after each of the five lookups has returned non-null.
   */
  private FragmentCreditNewStockResultBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnQueryKnow, @NonNull ImageView ivCreditSign,
      @NonNull CTradeTitleView title, @NonNull TextView tvCreditMsg,
      @NonNull TextView tvStockResultInfo) {
    this.rootView = rootView;
    this.btnQueryKnow = btnQueryKnow;
    this.ivCreditSign = ivCreditSign;
    this.title = title;
    this.tvCreditMsg = tvCreditMsg;
    this.tvStockResultInfo = tvStockResultInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditNewStockResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditNewStockResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, is used only to derive layout params during inflation; attachment happens
    // below and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_credit_new_stock_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditNewStockResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported in the exception.
    int id;
    // Check order is button, image, title, message, result info; a missing image with everything
    // else present reports iv_credit_sign, and if the button were missing as well only
    // btn_query_know would be reported.
    missingId: {
      id = R.id.btn_query_know;
      Button btnQueryKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnQueryKnow == null) {
        break missingId;
      }

      id = R.id.iv_credit_sign;
      ImageView ivCreditSign = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditSign == null) {
        break missingId;
      }

      // R.id.title is shared with other bindings here; the lookup is confined to rootView's
      // descendants, so it resolves to this layout's CTradeTitleView.
      id = R.id.title;
      CTradeTitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_credit_msg;
      TextView tvCreditMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditMsg == null) {
        break missingId;
      }

      id = R.id.tv_stock_result_info;
      TextView tvStockResultInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvStockResultInfo == null) {
        break missingId;
      }

      return new FragmentCreditNewStockResultBinding((LinearLayout) rootView, btnQueryKnow,
          ivCreditSign, title, tvCreditMsg, tvStockResultInfo);
    }
    // Reached only through a break; id then holds the id whose lookup returned null, turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

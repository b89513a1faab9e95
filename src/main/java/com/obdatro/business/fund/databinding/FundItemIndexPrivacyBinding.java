/*
 * Wraps an inflated layout with a LinearLayout root and exposes three text views, tvBuy1 to
 * tvBuy3, as final fields. The inflate methods create the view tree and pass its root to bind.
 * bind checks tv_buy1, tv_buy2 and tv_buy3 in that order and builds the instance only when all
 * three are present.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.fund.R;

public final class FundItemIndexPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBuy1;

  @NonNull
  public final TextView tvBuy2;

  @NonNull
  public final TextView tvBuy3;

  /**
   * The arguments must arrive in the same order as the fields. All are TextView, so the compiler
   * cannot catch two swapped arguments.
   */
  private FundItemIndexPrivacyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBuy1,
      @NonNull TextView tvBuy2, @NonNull TextView tvBuy3) {
    this.rootView = rootView;
    this.tvBuy1 = tvBuy1;
    this.tvBuy2 = tvBuy2;
    this.tvBuy3 = tvBuy3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundItemIndexPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes produce no layout params. A container that
    // adds the view later gives it default params instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundItemIndexPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false inside inflate so the call returns the layout root for bind. The
    // optional attach happens separately, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fund_item_index_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundItemIndexPrivacyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_buy1;
      TextView tvBuy1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy1 == null) {
        break missingId;
      }

      id = R.id.tv_buy2;
      TextView tvBuy2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy2 == null) {
        break missingId;
      }

      id = R.id.tv_buy3;
      TextView tvBuy3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy3 == null) {
        break missingId;
      }

      // The constructor runs only after all three lookups succeed, so no field is ever left null.
      return new FundItemIndexPrivacyBinding((LinearLayout) rootView, tvBuy1, tvBuy2, tvBuy3);
    }
    // The failed ID becomes a full resource name before it goes into the message. If tv_buy2 is
    // missing, tv_buy1 has passed, tv_buy3 is never looked up, and the error names tv_buy2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

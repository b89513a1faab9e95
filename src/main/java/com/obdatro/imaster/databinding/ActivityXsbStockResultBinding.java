/*
 * Binds the activity_xsb_stock_result layout to typed fields: a LinearLayout root holding a
 * button, an InScrollViewListView, a BaseTitle and a TextView. Both inflate overloads end in bind,
 * which finds the four views in order and either builds the binding or throws with the first
 * missing ID.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.widget.InScrollViewListView;

public final class ActivityXsbStockResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnQueryRecord;

  @NonNull
  public final InScrollViewListView listXsbStockResult;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvInquiryTip;

  /**
   * Private: only bind constructs an instance, after all four lookups succeed, so no field is ever
   * null.
   */
  private ActivityXsbStockResultBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnQueryRecord, @NonNull InScrollViewListView listXsbStockResult,
      @NonNull BaseTitle title, @NonNull TextView tvInquiryTip) {
    this.rootView = rootView;
    this.btnQueryRecord = btnQueryRecord;
    this.listXsbStockResult = listXsbStockResult;
    this.title = title;
    this.tvInquiryTip = tvInquiryTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXsbStockResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXsbStockResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root rather than the parent. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_xsb_stock_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXsbStockResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sets id before searching, so breaking out of this block leaves id on the
    // missing view. For example, if only tv_inquiry_tip is absent, the first three lookups succeed
    // and the error names tv_inquiry_tip.
    missingId: {
      id = R.id.btn_query_record;
      Button btnQueryRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnQueryRecord == null) {
        break missingId;
      }

      id = R.id.list_xsb_stock_result;
      InScrollViewListView listXsbStockResult = ViewBindings.findChildViewById(rootView, id);
      if (listXsbStockResult == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_inquiry_tip;
      TextView tvInquiryTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInquiryTip == null) {
        break missingId;
      }

      return new ActivityXsbStockResultBinding((LinearLayout) rootView, btnQueryRecord,
          listXsbStockResult, title, tvInquiryTip);
    }
    // Converts id to its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

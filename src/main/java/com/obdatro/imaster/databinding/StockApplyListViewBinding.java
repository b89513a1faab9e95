/*
 * Collects the views of the stock_apply_list_view layout, seven children under a LinearLayout
 * root, into one object. inflate creates the tree detached, optionally adds it to a parent, then
 * passes it to bind; bind looks the seven IDs up in declaration order and builds the instance only
 * when all are present. The first missing ID ends the lookups and raises NullPointerException
 * carrying that ID's resource name.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class StockApplyListViewBinding implements ViewBinding {
  /**
   * Same object bind received, returned by getRoot after the cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogLeftBtn;

  @NonNull
  public final TextView dialogRightBtn;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView ivCheckProtocol;

  @NonNull
  public final ListView listStockListview;

  /**
   * A second LinearLayout found below the root, not the root itself; both share a class but are
   * separate views.
   */
  @NonNull
  public final LinearLayout llProtocolLayout;

  @NonNull
  public final TextView tvProtocolTitle;

  private StockApplyListViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogLeftBtn, @NonNull TextView dialogRightBtn,
      @NonNull TextView dialogTitle, @NonNull ImageView ivCheckProtocol,
      @NonNull ListView listStockListview, @NonNull LinearLayout llProtocolLayout,
      @NonNull TextView tvProtocolTitle) {
    this.rootView = rootView;
    this.dialogLeftBtn = dialogLeftBtn;
    this.dialogRightBtn = dialogRightBtn;
    this.dialogTitle = dialogTitle;
    this.ivCheckProtocol = ivCheckProtocol;
    this.listStockListview = listStockListview;
    this.llProtocolLayout = llProtocolLayout;
    this.tvProtocolTitle = tvProtocolTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockApplyListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attach, so the returned root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockApplyListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build layout params for that
    // container without adding the root yet.
    View root = inflater.inflate(R.layout.stock_apply_list_view, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockApplyListViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is kept outside the block so the code after it knows which lookup failed.
    missingId: {
      // If only dialog_title is missing, both button lookups succeed, id becomes
      // R.id.dialog_title, and the four later IDs are never checked.
      id = R.id.dialog_left_btn;
      TextView dialogLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogLeftBtn == null) {
        break missingId;
      }

      id = R.id.dialog_right_btn;
      TextView dialogRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogRightBtn == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.iv_check_protocol;
      ImageView ivCheckProtocol = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckProtocol == null) {
        break missingId;
      }

      id = R.id.list_stock_listview;
      ListView listStockListview = ViewBindings.findChildViewById(rootView, id);
      if (listStockListview == null) {
        break missingId;
      }

      id = R.id.ll_protocol_layout;
      LinearLayout llProtocolLayout = ViewBindings.findChildViewById(rootView, id);
      if (llProtocolLayout == null) {
        break missingId;
      }

      id = R.id.tv_protocol_title;
      TextView tvProtocolTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new StockApplyListViewBinding((LinearLayout) rootView, dialogLeftBtn, dialogRightBtn,
          dialogTitle, ivCheckProtocol, listStockListview, llProtocolLayout, tvProtocolTitle);
    }
    // Only reachable by break, so id here is always the first ID found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

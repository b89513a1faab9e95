/*
 * Holds typed references to the stock_dialog_check_view layout's views: three TextViews, an
 * ImageView, a ListView, a nested LinearLayout and one more TextView beneath a LinearLayout root.
 * The field set and lookup order match StockApplyListViewBinding, but each R.id is resolved inside
 * the tree inflated from this class's own layout. inflate builds that tree and forwards its root
 * to bind, which either returns a complete instance or throws at the first ID it cannot find.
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

public final class StockDialogCheckViewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind fills it with rootView cast to LinearLayout.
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

  @NonNull
  public final LinearLayout llProtocolLayout;

  @NonNull
  public final TextView tvProtocolTitle;

  /**
   * Private constructor reached only after all seven lookups in bind succeed.
   */
  private StockDialogCheckViewBinding(@NonNull LinearLayout rootView,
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
  public static StockDialogCheckViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root has no container-based layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockDialogCheckViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so root is this layout's top view, not parent, before bind
    // runs.
    View root = inflater.inflate(R.layout.stock_dialog_check_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockDialogCheckViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still set to that lookup's ID.
    missingId: {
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

      // Reaching this step means the two buttons and dialog_title were found; a missing
      // iv_check_protocol would end the checks here and leave the last three unexamined.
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

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new StockDialogCheckViewBinding((LinearLayout) rootView, dialogLeftBtn,
          dialogRightBtn, dialogTitle, ivCheckProtocol, listStockListview, llProtocolLayout,
          tvProtocolTitle);
    }
    // getResourceName yields the readable package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

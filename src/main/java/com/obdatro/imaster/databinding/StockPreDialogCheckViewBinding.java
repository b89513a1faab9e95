/*
 * Gathers the eight child views of the stock_pre_dialog_check_view layout, under a LinearLayout
 * root, into one object. Compared with StockDialogCheckViewBinding it adds dialogTitleDivider,
 * looked up between dialog_title and iv_check_protocol. inflate builds the tree without attaching
 * it and passes it to bind; bind resolves each ID in turn and either returns a complete instance
 * or throws NullPointerException naming the first absent ID.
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

public final class StockPreDialogCheckViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds rootView after bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogLeftBtn;

  @NonNull
  public final TextView dialogRightBtn;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Declared as plain View, so any widget class with the dialog_title_divider ID satisfies the
   * lookup.
   */
  @NonNull
  public final View dialogTitleDivider;

  @NonNull
  public final ImageView ivCheckProtocol;

  @NonNull
  public final ListView listStockListview;

  @NonNull
  public final LinearLayout llProtocolLayout;

  @NonNull
  public final TextView tvProtocolTitle;

  /**
   * Private; only bind calls it, with all eight views already non-null.
   */
  private StockPreDialogCheckViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogLeftBtn, @NonNull TextView dialogRightBtn,
      @NonNull TextView dialogTitle, @NonNull View dialogTitleDivider,
      @NonNull ImageView ivCheckProtocol, @NonNull ListView listStockListview,
      @NonNull LinearLayout llProtocolLayout, @NonNull TextView tvProtocolTitle) {
    this.rootView = rootView;
    this.dialogLeftBtn = dialogLeftBtn;
    this.dialogRightBtn = dialogRightBtn;
    this.dialogTitle = dialogTitle;
    this.dialogTitleDivider = dialogTitleDivider;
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
  public static StockPreDialogCheckViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockPreDialogCheckViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is this layout's own LinearLayout rather than
    // parent.
    View root = inflater.inflate(R.layout.stock_pre_dialog_check_view, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockPreDialogCheckViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each miss jump straight to the throw with id naming that miss.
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

      // Example: when the divider is missing but the three views before it exist, id becomes
      // R.id.dialog_title_divider, the break skips the last four lookups, and the message names
      // the divider.
      id = R.id.dialog_title_divider;
      View dialogTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleDivider == null) {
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

      // A rootView that is not a LinearLayout makes this cast throw ClassCastException.
      return new StockPreDialogCheckViewBinding((LinearLayout) rootView, dialogLeftBtn,
          dialogRightBtn, dialogTitle, dialogTitleDivider, ivCheckProtocol, listStockListview,
          llProtocolLayout, tvProtocolTitle);
    }
    // getResourceName turns id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

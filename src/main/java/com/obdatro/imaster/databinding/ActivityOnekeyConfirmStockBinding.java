/*
 * Binds the activity_onekey_confirm_stock layout, rooted at a FrameLayout, to seven typed views
 * including a CheckBox and a BaseTitle. The inflate overloads create the tree and pass it to bind,
 * and bind can also be called directly on a tree inflated elsewhere. bind resolves the ids one by
 * one and either returns a fully populated binding or throws a NullPointerException that names the
 * first id it could not find.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActivityOnekeyConfirmStockBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same object bind received, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView listStockConfirmListview;

  @NonNull
  public final LinearLayout llDataList;

  @NonNull
  public final CheckBox readCheckBox;

  @NonNull
  public final RelativeLayout rlOperationArea;

  @NonNull
  public final TextView textOnekeyConfirm;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvProtocolContent;

  private ActivityOnekeyConfirmStockBinding(@NonNull FrameLayout rootView,
      @NonNull ListView listStockConfirmListview, @NonNull LinearLayout llDataList,
      @NonNull CheckBox readCheckBox, @NonNull RelativeLayout rlOperationArea,
      @NonNull TextView textOnekeyConfirm, @NonNull BaseTitle title,
      @NonNull TextView tvProtocolContent) {
    this.rootView = rootView;
    this.listStockConfirmListview = listStockConfirmListview;
    this.llDataList = llDataList;
    this.readCheckBox = readCheckBox;
    this.rlOperationArea = rlOperationArea;
    this.textOnekeyConfirm = textOnekeyConfirm;
    this.title = title;
    this.tvProtocolContent = tvProtocolContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnekeyConfirmStockBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnekeyConfirmStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root itself;
    // attaching, if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.activity_onekey_confirm_stock, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnekeyConfirmStockBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its id in {@code id}.
    int id;
    // The first id checked is list_stock_confirm_listview; a failure there skips all six later
    // lookups.
    missingId: {
      id = R.id.list_stock_confirm_listview;
      ListView listStockConfirmListview = ViewBindings.findChildViewById(rootView, id);
      if (listStockConfirmListview == null) {
        break missingId;
      }

      id = R.id.ll_data_list;
      LinearLayout llDataList = ViewBindings.findChildViewById(rootView, id);
      if (llDataList == null) {
        break missingId;
      }

      id = R.id.read_checkBox;
      CheckBox readCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (readCheckBox == null) {
        break missingId;
      }

      id = R.id.rl_operation_area;
      RelativeLayout rlOperationArea = ViewBindings.findChildViewById(rootView, id);
      if (rlOperationArea == null) {
        break missingId;
      }

      id = R.id.text_onekey_confirm;
      TextView textOnekeyConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textOnekeyConfirm == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_protocol_content;
      TextView tvProtocolContent = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolContent == null) {
        break missingId;
      }

      // All seven lookups succeeded to get here; a root of any type other than FrameLayout would
      // fail this cast.
      return new ActivityOnekeyConfirmStockBinding((FrameLayout) rootView,
          listStockConfirmListview, llDataList, readCheckBox, rlOperationArea, textOnekeyConfirm,
          title, tvProtocolContent);
    }
    // Turns the int id left by the failed step into a readable resource name, so a missing
    // read_checkBox yields a message ending in id/read_checkBox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

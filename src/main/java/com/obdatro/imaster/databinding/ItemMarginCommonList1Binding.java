/*
 * Inflates or wraps the margin list item layout and exposes ten of its children: two LinearLayout
 * containers, three text views and five row cells, two of which use AutofitTextView from the
 * me.grantland widget library. inflate builds the tree and passes it to bind. bind fetches each
 * child by id in field order and builds the instance only when every one is present; otherwise it
 * throws an exception naming the first missing id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

import me.grantland.widget.AutofitTextView;

public final class ItemMarginCommonList1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnContainerLl;

  @NonNull
  public final LinearLayout dataContainerLl;

  @NonNull
  public final TextView marginCommonBtn;

  @NonNull
  public final TextView marginCommonBtn1;

  @NonNull
  public final TextView marginCommonBtn2;

  /**
   * Declared as AutofitTextView, so the layout must use that class for tv_row11; a plain TextView
   * under this id fails the cast in bind.
   */
  @NonNull
  public final AutofitTextView tvRow11;

  @NonNull
  public final TextView tvRow12;

  @NonNull
  public final AutofitTextView tvRow21;

  @NonNull
  public final TextView tvRow31;

  @NonNull
  public final TextView tvRow41;

  /**
   * Private, so bind is the only way to get an instance, and every argument it receives has
   * already passed a null check.
   */
  private ItemMarginCommonList1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnContainerLl, @NonNull LinearLayout dataContainerLl,
      @NonNull TextView marginCommonBtn, @NonNull TextView marginCommonBtn1,
      @NonNull TextView marginCommonBtn2, @NonNull AutofitTextView tvRow11,
      @NonNull TextView tvRow12, @NonNull AutofitTextView tvRow21, @NonNull TextView tvRow31,
      @NonNull TextView tvRow41) {
    this.rootView = rootView;
    this.btnContainerLl = btnContainerLl;
    this.dataContainerLl = dataContainerLl;
    this.marginCommonBtn = marginCommonBtn;
    this.marginCommonBtn1 = marginCommonBtn1;
    this.marginCommonBtn2 = marginCommonBtn2;
    this.tvRow11 = tvRow11;
    this.tvRow12 = tvRow12;
    this.tvRow21 = tvRow21;
    this.tvRow31 = tvRow31;
    this.tvRow41 = tvRow41;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarginCommonList1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarginCommonList1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent only decides whether the item is added to parent
    // afterwards, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_margin_common_list1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarginCommonList1Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Ten lookups follow, each setting id first; for example, if data_container_ll and tv_row41
      // are both missing, the block ends at data_container_ll and only that name is reported.
      id = R.id.btn_container_ll;
      LinearLayout btnContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (btnContainerLl == null) {
        break missingId;
      }

      id = R.id.data_container_ll;
      LinearLayout dataContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (dataContainerLl == null) {
        break missingId;
      }

      id = R.id.margin_common_btn;
      TextView marginCommonBtn = ViewBindings.findChildViewById(rootView, id);
      if (marginCommonBtn == null) {
        break missingId;
      }

      id = R.id.margin_common_btn1;
      TextView marginCommonBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (marginCommonBtn1 == null) {
        break missingId;
      }

      id = R.id.margin_common_btn2;
      TextView marginCommonBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (marginCommonBtn2 == null) {
        break missingId;
      }

      id = R.id.tv_row11;
      // The generic lookup casts to the type of the variable, so here the view must be an
      // AutofitTextView or a ClassCastException escapes instead of the missing-view error.
      AutofitTextView tvRow11 = ViewBindings.findChildViewById(rootView, id);
      if (tvRow11 == null) {
        break missingId;
      }

      id = R.id.tv_row12;
      TextView tvRow12 = ViewBindings.findChildViewById(rootView, id);
      if (tvRow12 == null) {
        break missingId;
      }

      id = R.id.tv_row21;
      AutofitTextView tvRow21 = ViewBindings.findChildViewById(rootView, id);
      if (tvRow21 == null) {
        break missingId;
      }

      id = R.id.tv_row31;
      TextView tvRow31 = ViewBindings.findChildViewById(rootView, id);
      if (tvRow31 == null) {
        break missingId;
      }

      id = R.id.tv_row41;
      TextView tvRow41 = ViewBindings.findChildViewById(rootView, id);
      if (tvRow41 == null) {
        break missingId;
      }

      return new ItemMarginCommonList1Binding((LinearLayout) rootView, btnContainerLl,
          dataContainerLl, marginCommonBtn, marginCommonBtn1, marginCommonBtn2, tvRow11, tvRow12,
          tvRow21, tvRow31, tvRow41);
    }
    // getResourceName gives the full package:type/entry name, so the message names the missing
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

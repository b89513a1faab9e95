/*
 * Binds ten required children of the fragment_cnv_bond_pre_apply layout, under a RelativeLayout
 * root: a button, a list, several containers and text and image views. Both inflate overloads end
 * in bind, which checks all ten children in a fixed order before building an instance. Unlike the
 * other bindings here, each lookup reads the shared id variable instead of a constant, so
 * assigning id is what selects the view. The first child not found is named in a
 * NullPointerException.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

/**
 * A view binding for a fragment's layout file.
 *
 * @see ViewBinding
 */
public final class FragmentCnvBondPreApplyBinding implements ViewBinding {
  /**
   * The root here is a RelativeLayout, unlike the LinearLayout roots of most sibling bindings.
   * bind casts to it, so a layout with another root type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below holds the view found under the matching ID. All ten are non-null,
   * because the constructor is reached only after every lookup succeeds.
   */
  @NonNull
  public final Button btnPreApply;

  @NonNull
  public final FrameLayout flPreApply;

  @NonNull
  public final ImageView imgSelectItem;

  @NonNull
  public final ListView listPreApplyStock;

  @NonNull
  public final LinearLayout llBottomLayout;

  @NonNull
  public final LinearLayout llPreapplySetTime;

  @NonNull
  public final LinearLayout llSelectLayout;

  @NonNull
  public final RelativeLayout rlOperationArea;

  @NonNull
  public final TextView tvSelectItem;

  @NonNull
  public final TextView tvSetTime;

  /**
   * Parameter order must match the argument order of the single call in bind. Swapping two
   * parameters of the same type, such as the three LinearLayouts, would compile but bind the wrong
   * views.
   */
  private FragmentCnvBondPreApplyBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnPreApply, @NonNull FrameLayout flPreApply, @NonNull ImageView imgSelectItem,
      @NonNull ListView listPreApplyStock, @NonNull LinearLayout llBottomLayout,
      @NonNull LinearLayout llPreapplySetTime, @NonNull LinearLayout llSelectLayout,
      @NonNull RelativeLayout rlOperationArea, @NonNull TextView tvSelectItem,
      @NonNull TextView tvSetTime) {
    this.rootView = rootView;
    this.btnPreApply = btnPreApply;
    this.flPreApply = flPreApply;
    this.imgSelectItem = imgSelectItem;
    this.listPreApplyStock = listPreApplyStock;
    this.llBottomLayout = llBottomLayout;
    this.llPreapplySetTime = llPreapplySetTime;
    this.llSelectLayout = llSelectLayout;
    this.rlOperationArea = rlOperationArea;
    this.tvSelectItem = tvSelectItem;
    this.tvSetTime = tvSetTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCnvBondPreApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached and has no layout parameters from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCnvBondPreApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent, which is what
    // bind expects. Attaching is done after this call.
    View root = inflater.inflate(R.layout.fragment_cnv_bond_pre_apply, parent, false);
    // addView is called on parent directly, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCnvBondPreApplyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // Ten checks follow, each of the same form. The first null exits the block with id set to that
    // view's ID.
    missingId: {
      // id must be set before each lookup, because the lookup reads id. Moving an assignment after
      // its lookup would search for the previous view's ID and report the wrong name on failure.
      id = R.id.btn_pre_apply;
      // The generic return is assigned to Button. If the view with this ID is of an incompatible
      // class, the assignment throws ClassCastException instead of breaking.
      Button btnPreApply = ViewBindings.findChildViewById(rootView, id);
      if (btnPreApply == null) {
        break missingId;
      }

      id = R.id.fl_pre_apply;
      FrameLayout flPreApply = ViewBindings.findChildViewById(rootView, id);
      if (flPreApply == null) {
        break missingId;
      }

      id = R.id.img_select_item;
      ImageView imgSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectItem == null) {
        break missingId;
      }

      id = R.id.list_pre_apply_stock;
      ListView listPreApplyStock = ViewBindings.findChildViewById(rootView, id);
      if (listPreApplyStock == null) {
        break missingId;
      }

      id = R.id.ll_bottom_layout;
      LinearLayout llBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_preapply_set_time;
      LinearLayout llPreapplySetTime = ViewBindings.findChildViewById(rootView, id);
      if (llPreapplySetTime == null) {
        break missingId;
      }

      id = R.id.ll_select_layout;
      LinearLayout llSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSelectLayout == null) {
        break missingId;
      }

      // rl_operation_area is looked up among the descendants, so it cannot be the root
      // RelativeLayout itself.
      id = R.id.rl_operation_area;
      RelativeLayout rlOperationArea = ViewBindings.findChildViewById(rootView, id);
      if (rlOperationArea == null) {
        break missingId;
      }

      id = R.id.tv_select_item;
      TextView tvSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectItem == null) {
        break missingId;
      }

      // The last check. If tv_select_item and tv_set_time are both absent, the earlier
      // tv_select_item check breaks first and is the one reported.
      id = R.id.tv_set_time;
      TextView tvSetTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSetTime == null) {
        break missingId;
      }

      // Reached only when all ten lookups have succeeded.
      return new FragmentCnvBondPreApplyBinding((RelativeLayout) rootView, btnPreApply, flPreApply,
          imgSelectItem, listPreApplyStock, llBottomLayout, llPreapplySetTime, llSelectLayout,
          rlOperationArea, tvSelectItem, tvSetTime);
    }
    // Only a break reaches this point, so id names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

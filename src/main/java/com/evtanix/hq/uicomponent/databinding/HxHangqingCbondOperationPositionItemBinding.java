/*
 * Binds the hx_hangqing_cbond_operation_position_item layout, whose root is an HXUILinearLayout,
 * and exposes its image view and its title text view. inflate creates the tree, optionally
 * attaches it to a parent, then calls bind. bind resolves both children by id and throws, naming
 * the first one that is absent.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * Layout binding for {@link com.evtanix.lib.hxui.widget.basic.HXUILinearLayout}.
 */
public final class HxHangqingCbondOperationPositionItemBinding implements ViewBinding {
  /**
   * Held as HXUILinearLayout because bind casts the root to that class, and getRoot returns it
   * with that type.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView ivOperationImage;

  @NonNull
  public final HXUITextView tvOperationTittle;

  private HxHangqingCbondOperationPositionItemBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView ivOperationImage, @NonNull HXUITextView tvOperationTittle) {
    this.rootView = rootView;
    this.ivOperationImage = ivOperationImage;
    this.tvOperationTittle = tvOperationTittle;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingCbondOperationPositionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root is unattached and the caller adds it wherever it
    // is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingCbondOperationPositionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching only after inflation means bind always runs on the inflated root itself, never on
    // parent, whatever value attachToParent has.
    View root = inflater.inflate(R.layout.hx_hangqing_cbond_operation_position_item, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingCbondOperationPositionItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      // If iv_operation_image is missing, tv_operation_tittle is never looked up and the error
      // names iv_operation_image.
      id = R.id.iv_operation_image;
      HXUIImageView ivOperationImage = rootView.findViewById(id);
      if (ivOperationImage == null) {
        break missingId;
      }

      id = R.id.tv_operation_tittle;
      HXUITextView tvOperationTittle = rootView.findViewById(id);
      if (tvOperationTittle == null) {
        break missingId;
      }

      return new HxHangqingCbondOperationPositionItemBinding((HXUILinearLayout) rootView,
          ivOperationImage, tvOperationTittle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

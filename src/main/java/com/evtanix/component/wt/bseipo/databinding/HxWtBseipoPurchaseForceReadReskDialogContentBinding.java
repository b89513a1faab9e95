/*
 * Binds the hx_wt_bseipo_purchase_force_read_resk_dialog_content layout to an HXUILinearLayout
 * root holding a SkinTextView under tv_content and an HXUIView under v_divider. inflate creates
 * the tree from that resource and hands it to bind. bind checks tv_content first and v_divider
 * second, and throws NullPointerException naming the first id it cannot find. A returned binding
 * always has both fields non-null.
 */
package com.evtanix.component.wt.bseipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.theme.skin.SkinTextView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxWtBseipoPurchaseForceReadReskDialogContentBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final SkinTextView tvContent;

  @NonNull
  public final HXUIView vDivider;

  private HxWtBseipoPurchaseForceReadReskDialogContentBinding(@NonNull HXUILinearLayout rootView,
      @NonNull SkinTextView tvContent, @NonNull HXUIView vDivider) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtBseipoPurchaseForceReadReskDialogContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      // tv_content is looked up first, so if both views are missing the exception names tv_content
      // and not v_divider.
      id = R.id.tv_content;
      SkinTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // Reached only when tv_content was found. If v_divider is missing, id holds v_divider at the
      // break, and that id goes into the message.
      HXUIView vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root must be an HXUILinearLayout, or the cast throws ClassCastException.
      return new HxWtBseipoPurchaseForceReadReskDialogContentBinding((HXUILinearLayout) rootView,
          tvContent, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HxWtBseipoPurchaseForceReadReskDialogContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller attaches getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtBseipoPurchaseForceReadReskDialogContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the addView below attaches the tree only when
    // attachToParent is true, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.hx_wt_bseipo_purchase_force_read_resk_dialog_content,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

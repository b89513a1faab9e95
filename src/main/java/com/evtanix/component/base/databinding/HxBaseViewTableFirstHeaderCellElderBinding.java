/*
 * Binds an elder header cell layout whose root is the text view itself, so tvHeader and the root
 * are one object. inflate builds the view and passes it to bind. bind rejects null and casts the
 * root; it looks up no child ids.
 */
package com.evtanix.component.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxBaseViewTableFirstHeaderCellElderBinding implements ViewBinding {
  @NonNull
  private final HXUITextView rootView;

  /**
   * Refers to the same view as rootView, since both come from the one cast in bind.
   */
  @NonNull
  public final HXUITextView tvHeader;

  private HxBaseViewTableFirstHeaderCellElderBinding(@NonNull HXUITextView rootView,
      @NonNull HXUITextView tvHeader) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public HXUITextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxBaseViewTableFirstHeaderCellElderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers that pass true for attachToParent must pass a non-null parent, because addView is
   * called on it.
   */
  @NonNull
  public static HxBaseViewTableFirstHeaderCellElderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the text view root, which is what bind casts; a non-null parent
    // still gives it layout params.
    View root = inflater.inflate(R.layout.hx_base_view_table_first_header_cell_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxBaseViewTableFirstHeaderCellElderBinding bind(@NonNull View rootView) {
    // A null that gets past the annotation fails here with "rootView" as the message, rather than
    // at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not an HXUITextView; no child is searched for.
    HXUITextView tvHeader = (HXUITextView) rootView;

    return new HxBaseViewTableFirstHeaderCellElderBinding((HXUITextView) rootView, tvHeader);
  }
}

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
import com.obdatro.imaster.ui.widget.WheelView;

/**
 * A view binding for {@link LinearLayout} that references each
 * ID'd View inflated from {@code R.layout.view_whell_common_dialog}.
 *
 * <p>The variables' names are based on provided IDs in the layout file.
 */
public final class ViewWhellCommonDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The content View of the layout file.
   *
   * @see LinearLayout
   */
  @NonNull
  public final LinearLayout flInnerLayout;

  /**
   * The content View of the layout file.
   *
   * @see LinearLayout
   */
  @NonNull
  public final LinearLayout llPopWheel;

  /**
   * The content View of the layout file.
   *
   * @see TextView
   */
  @NonNull
  public final TextView tvCancel;

  /**
   * The content View of the layout file.
   *
   * @see TextView
   */
  @NonNull
  public final TextView tvSubmit;

  /**
   * The content View of the layout file.
   *
   * @see WheelView
   */
  @NonNull
  public final WheelView wheelView;

  private ViewWhellCommonDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flInnerLayout, @NonNull LinearLayout llPopWheel,
      @NonNull TextView tvCancel, @NonNull TextView tvSubmit, @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.flInnerLayout = flInnerLayout;
    this.llPopWheel = llPopWheel;
    this.tvCancel = tvCancel;
    this.tvSubmit = tvSubmit;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWhellCommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWhellCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind gets the inflated root and not the parent. Passing a
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.view_whell_common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWhellCommonDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // On a break, id names the first of ll_pop_wheel, tv_cancel, tv_submit, wheel_view that was
    // not found. The root is never part of that check.
    missingId: {
      // flInnerLayout is the root itself, cast rather than looked up. It can never be reported
      // missing and is always the same object as rootView.
      LinearLayout flInnerLayout = (LinearLayout) rootView;

      id = R.id.ll_pop_wheel;
      LinearLayout llPopWheel = ViewBindings.findChildViewById(rootView, id);
      if (llPopWheel == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.wheel_view;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // The root is cast a second time here. Both rootView and flInnerLayout end up pointing to
      // the same LinearLayout.
      return new ViewWhellCommonDialogBinding((LinearLayout) rootView, flInnerLayout, llPopWheel,
          tvCancel, tvSubmit, wheelView);
    }
    // The resource name, not the raw integer, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

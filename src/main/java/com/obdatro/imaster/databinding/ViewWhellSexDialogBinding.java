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
 * ID'd View inflated from {@code R.layout.view_whell_sex_dialog}.
 *
 * <p>The variables' names are based on provided IDs in the layout file.
 */
public final class ViewWhellSexDialogBinding implements ViewBinding {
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
  public final WheelView wvChooseSex;

  private ViewWhellSexDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flInnerLayout, @NonNull LinearLayout llPopWheel,
      @NonNull TextView tvCancel, @NonNull TextView tvSubmit, @NonNull WheelView wvChooseSex) {
    this.rootView = rootView;
    this.flInnerLayout = flInnerLayout;
    this.llPopWheel = llPopWheel;
    this.tvCancel = tvCancel;
    this.tvSubmit = tvSubmit;
    this.wvChooseSex = wvChooseSex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWhellSexDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWhellSexDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root. Attaching happens
    // separately, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.view_whell_sex_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWhellSexDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A break leaves id on the first missing view among ll_pop_wheel, tv_cancel, tv_submit and
    // wv_choose_sex, checked in that order.
    missingId: {
      // flInnerLayout is the root view itself, cast and not searched for. It can never be the
      // missing view and is identical to rootView.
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

      id = R.id.wv_choose_sex;
      WheelView wvChooseSex = ViewBindings.findChildViewById(rootView, id);
      if (wvChooseSex == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if bind is given a root that is not a LinearLayout.
      // Both the root and flInnerLayout fields get this same object.
      return new ViewWhellSexDialogBinding((LinearLayout) rootView, flInnerLayout, llPopWheel,
          tvCancel, tvSubmit, wvChooseSex);
    }
    // Looks up the id's resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

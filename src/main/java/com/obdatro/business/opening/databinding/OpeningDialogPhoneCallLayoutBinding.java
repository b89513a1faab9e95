/*
 * Binds the opening_dialog_phone_call_layout resource: a FrameLayout root plus two required
 * TextViews, held as typed final references. Both inflate overloads funnel into bind, which finds
 * each child by id and either returns the filled holder or throws, so the private constructor is
 * reached only with every view present.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.opening.R;

@SuppressWarnings("ALL")
public final class OpeningDialogPhoneCallLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView openingDialogCallTv;

  @NonNull
  public final TextView openingDialogNoCallTv;

  private OpeningDialogPhoneCallLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView openingDialogCallTv, @NonNull TextView openingDialogNoCallTv) {
    this.rootView = rootView;
    this.openingDialogCallTv = openingDialogCallTv;
    this.openingDialogNoCallTv = openingDialogNoCallTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningDialogPhoneCallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningDialogPhoneCallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's LayoutParams; attaching
    // happens below instead, so the returned view is always the layout's own root, and
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.opening_dialog_phone_call_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningDialogPhoneCallLayoutBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so the exception below names the first missing view.
    int id;
    missingId: {
      id = R.id.opening_dialog_call_tv;
      TextView openingDialogCallTv = ViewBindings.findChildViewById(rootView, id);
      if (openingDialogCallTv == null) {
        break missingId;
      }

      id = R.id.opening_dialog_no_call_tv;
      TextView openingDialogNoCallTv = ViewBindings.findChildViewById(rootView, id);
      if (openingDialogNoCallTv == null) {
        break missingId;
      }

      return new OpeningDialogPhoneCallLayoutBinding((FrameLayout) rootView, openingDialogCallTv,
          openingDialogNoCallTv);
    }
    // Reached only by break; for example, if the call TextView is found but
    // opening_dialog_no_call_tv is not, id still holds that second id and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

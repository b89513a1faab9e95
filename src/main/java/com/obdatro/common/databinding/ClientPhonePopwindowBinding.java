/*
 * Holds typed references to the views of the client_phone_popwindow layout: a cancel button, a
 * first-phone button, an inner LinearLayout, and the root, exposed twice as rootView and main.
 * inflate creates the layout and passes its root to bind, which finds each child by id in turn.
 * The first one not found ends binding with a NullPointerException carrying its resource name.
 */
package com.obdatro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.common.R;

/**
 * ClientPhonePopwindowBinding viewBinding
 */
public final class ClientPhonePopwindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnFirstPhone;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final LinearLayout popLayout;

  private ClientPhonePopwindowBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnFirstPhone, @NonNull RelativeLayout main,
      @NonNull LinearLayout popLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnFirstPhone = btnFirstPhone;
    this.main = main;
    this.popLayout = popLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientPhonePopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientPhonePopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout params; addView then attaches
    // the view only when asked, and then the parent must not be null.
    View root = inflater.inflate(R.layout.client_phone_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientPhonePopwindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the view currently being looked up, so the message after the block reports the
    // first absent one; a missing btn_cancel stops binding before btn_first_phone is checked.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_first_phone;
      Button btnFirstPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnFirstPhone == null) {
        break missingId;
      }

      // The root itself serves as main, so it can never be missing and needs no id check.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.pop_layout;
      LinearLayout popLayout = ViewBindings.findChildViewById(rootView, id);
      if (popLayout == null) {
        break missingId;
      }

      // Both rootView and main receive the same RelativeLayout instance.
      return new ClientPhonePopwindowBinding((RelativeLayout) rootView, btnCancel, btnFirstPhone,
          main, popLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

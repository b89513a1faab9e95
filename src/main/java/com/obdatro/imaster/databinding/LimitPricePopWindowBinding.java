/*
 * Binds limit_price_pop_window: a cancel button, a custom ListContainerLayout and a pop layout,
 * under a RelativeLayout root that is also exposed as main. bind looks up three children by id,
 * takes main from the root by a cast, and throws naming the first id not found.
 */
package com.obdatro.imaster.databinding;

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

import com.obdatro.imaster.R;
import com.obdatro.imaster.widget.ListContainerLayout;

public final class LimitPricePopWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ListContainerLayout listContainerLayout;

  /**
   * Same view as rootView, so main and getRoot always refer to one object.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final LinearLayout popLayout;

  private LimitPricePopWindowBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull ListContainerLayout listContainerLayout, @NonNull RelativeLayout main,
      @NonNull LinearLayout popLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.listContainerLayout = listContainerLayout;
    this.main = main;
    this.popLayout = popLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LimitPricePopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LimitPricePopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.limit_price_pop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LimitPricePopWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.list_container_layout;
      // The lookup result is cast to the app's own ListContainerLayout class, so a view with this
      // id of another class fails with ClassCastException.
      ListContainerLayout listContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (listContainerLayout == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById skips the root; if the root is not a
      // RelativeLayout this throws before pop_layout is checked.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.pop_layout;
      LinearLayout popLayout = ViewBindings.findChildViewById(rootView, id);
      if (popLayout == null) {
        break missingId;
      }

      // The cast of rootView repeats the one already held in main, so both arguments are the same
      // instance.
      return new LimitPricePopWindowBinding((RelativeLayout) rootView, btnCancel,
          listContainerLayout, main, popLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

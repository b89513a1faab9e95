/*
 * Binds the act_tm_list layout, a LinearLayout root with a BaseTitle and an fm_container
 * FrameLayout. inflate creates the view tree and calls bind. bind resolves baseTitle and then
 * fm_container, in that order. It throws with the missing id's name as soon as one is absent, so
 * no binding is ever returned with a null field.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.ui.views.BaseTitle;
import com.jalvirex.android.quotation.R;

@Keep
public final class ActTmListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final FrameLayout fmContainer;

  private ActTmListBinding(@NonNull LinearLayout rootView, @NonNull BaseTitle baseTitle,
      @NonNull FrameLayout fmContainer) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.fmContainer = fmContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTmListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses the parent for layout parameters because attach is false. The manual
    // attach below needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_tm_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTmListBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id, which names the missing view below.
    int id;
    missingId: {
      // baseTitle is looked up first, so when both views are absent, only baseTitle is named. A
      // view with this id that is not a BaseTitle throws ClassCastException on this assignment.
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.fm_container;
      FrameLayout fmContainer = ViewBindings.findChildViewById(rootView, id);
      if (fmContainer == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A non-LinearLayout root with both ids
      // fails here.
      return new ActTmListBinding((LinearLayout) rootView, baseTitle, fmContainer);
    }
    // id holds the id that broke out of the block. getResourceName turns it into the readable name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

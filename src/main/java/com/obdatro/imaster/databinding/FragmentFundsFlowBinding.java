/*
 * Binds the fragment_funds_flow layout, a LinearLayout root with a ListView and a BaseTitle child.
 * Both inflate overloads route through bind, which requires both children before the private
 * constructor stores them.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class FragmentFundsFlowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView fundsFlowList;

  @NonNull
  public final BaseTitle title;

  private FragmentFundsFlowBinding(@NonNull LinearLayout rootView,
      @NonNull ListView fundsFlowList, @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.fundsFlowList = fundsFlowList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFundsFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFundsFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only shapes layout params, then adds the root itself if
    // asked; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_funds_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFundsFlowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks the list before the title, so when both are missing the message names
    // funds_flow_list.
    missingId: {
      id = R.id.funds_flow_list;
      ListView fundsFlowList = ViewBindings.findChildViewById(rootView, id);
      if (fundsFlowList == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentFundsFlowBinding((LinearLayout) rootView, fundsFlowList, title);
    }
    // id still holds the failing lookup's id here, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

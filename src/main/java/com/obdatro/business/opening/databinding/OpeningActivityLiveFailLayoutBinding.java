/*
 * Holds typed references to the failed liveness check screen: the tool bar and the two text views
 * that act as the retry and witness choices. Both inflate overloads lead to bind, the only place
 * views are resolved. bind either returns a complete binding or throws NullPointerException naming
 * the missing id. Callers read the public fields and attach their own click handling, since
 * nothing here reacts to input.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obdatro.basics.uikit.databinding.UikitTopBarLayoutBinding;
import com.obdatro.business.opening.R;

/** Binding for the failed liveness check screen: try again, or switch to video witness. */
public final class OpeningActivityLiveFailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UikitTopBarLayoutBinding toolBarLayout;

  @NonNull
  public final TextView openingLiveAginTv;

  @NonNull
  public final TextView openingWitness;

  private OpeningActivityLiveFailLayoutBinding(@NonNull LinearLayout rootView, @NonNull UikitTopBarLayoutBinding toolBarLayout, @NonNull TextView openingLiveAginTv, @NonNull TextView openingWitness) {
    this.rootView = rootView;
    this.toolBarLayout = toolBarLayout;
    this.openingLiveAginTv = openingLiveAginTv;
    this.openingWitness = openingWitness;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningActivityLiveFailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningActivityLiveFailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the parent only supplies layout params. The addView below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.opening_activity_live_fail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningActivityLiveFailLayoutBinding bind(@NonNull View rootView) {
    // Looks the views up in a fixed order and reports the first one that is missing.
    int id;
    missingId: {
      id = R.id.tool_bar_layout;
      View toolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLayout == null) {
        break missingId;
      }
      UikitTopBarLayoutBinding binding_toolBarLayout = UikitTopBarLayoutBinding.bind(toolBarLayout);

      // Lookups run in declaration order, so when several views are absent the tool bar is
      // reported before either text view.
      id = R.id.opening_live_agin_tv;
      TextView openingLiveAginTv = ViewBindings.findChildViewById(rootView, id);
      if (openingLiveAginTv == null) {
        break missingId;
      }

      id = R.id.opening_witness;
      TextView openingWitness = ViewBindings.findChildViewById(rootView, id);
      if (openingWitness == null) {
        break missingId;
      }

      // Every lookup succeeded by this point, so the constructor receives only non-null views,
      // matching the @NonNull fields.
      return new OpeningActivityLiveFailLayoutBinding((LinearLayout) rootView, binding_toolBarLayout, openingLiveAginTv, openingWitness);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

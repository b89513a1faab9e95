/*
 * Wraps the fragment_hq_min_select_pop view tree in a typed holder that exposes four
 * RelativeLayout children, named Five, Fifteen, Thirty and Sixty. inflate builds the tree and
 * hands its root to bind, which looks up the four IDs and builds the instance only if all of them
 * exist. The fields are final, so an instance keeps referring to the tree it was bound from.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class FragmentHqMinSelectPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout fragmentHqMinSelectFifteen;

  @NonNull
  public final RelativeLayout fragmentHqMinSelectFive;

  @NonNull
  public final RelativeLayout fragmentHqMinSelectSixty;

  @NonNull
  public final RelativeLayout fragmentHqMinSelectThirty;

  private FragmentHqMinSelectPopBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout fragmentHqMinSelectFifteen,
      @NonNull RelativeLayout fragmentHqMinSelectFive,
      @NonNull RelativeLayout fragmentHqMinSelectSixty,
      @NonNull RelativeLayout fragmentHqMinSelectThirty) {
    this.rootView = rootView;
    this.fragmentHqMinSelectFifteen = fragmentHqMinSelectFifteen;
    this.fragmentHqMinSelectFive = fragmentHqMinSelectFive;
    this.fragmentHqMinSelectSixty = fragmentHqMinSelectSixty;
    this.fragmentHqMinSelectThirty = fragmentHqMinSelectThirty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHqMinSelectPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHqMinSelectPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the parent only supplies layout parameters,
    // and addView does the attaching, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_hq_min_select_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHqMinSelectPopBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run alphabetically by ID (fifteen, five, sixty, thirty), and the first failure ends
    // the search. For example, if five and sixty are both missing, fifteen is found, five fails,
    // and the error names fragment_hq_min_select_five.
    missingId: {
      id = R.id.fragment_hq_min_select_fifteen;
      RelativeLayout fragmentHqMinSelectFifteen = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHqMinSelectFifteen == null) {
        break missingId;
      }

      id = R.id.fragment_hq_min_select_five;
      RelativeLayout fragmentHqMinSelectFive = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHqMinSelectFive == null) {
        break missingId;
      }

      id = R.id.fragment_hq_min_select_sixty;
      RelativeLayout fragmentHqMinSelectSixty = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHqMinSelectSixty == null) {
        break missingId;
      }

      id = R.id.fragment_hq_min_select_thirty;
      RelativeLayout fragmentHqMinSelectThirty = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHqMinSelectThirty == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null; the root must be a LinearLayout for
      // this cast to succeed.
      return new FragmentHqMinSelectPopBinding((LinearLayout) rootView, fragmentHqMinSelectFifteen,
          fragmentHqMinSelectFive, fragmentHqMinSelectSixty, fragmentHqMinSelectThirty);
    }
    // id still holds the ID whose lookup failed, and getResourceName gives its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

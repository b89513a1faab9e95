/*
 * Binds the popup layout to its LinearLayout root and three text views. Either inflate overload
 * loads the layout and hands the root to bind. bind resolves the three views by id in a fixed
 * order and constructs the binding only when all exist. Otherwise it throws a NullPointerException
 * with the missing id's name.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;

public final class PopComplexRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvComplexAfterRight;

  @NonNull
  public final TextView tvComplexBeforeRight;

  @NonNull
  public final TextView tvExRight;

  private PopComplexRightBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvComplexAfterRight, @NonNull TextView tvComplexBeforeRight,
      @NonNull TextView tvExRight) {
    this.rootView = rootView;
    this.tvComplexAfterRight = tvComplexAfterRight;
    this.tvComplexBeforeRight = tvComplexBeforeRight;
    this.tvExRight = tvExRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopComplexRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopComplexRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root, which bind needs, while the
    // parent still supplies matching layout params. A true attachToParent needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.pop_complex_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopComplexRightBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so a single path reports it.
    int id;
    missingId: {
      // Order matters for the report: if tv_complex_after_right is present but
      // tv_complex_before_right and tv_ex_right are not, only tv_complex_before_right is named.
      TextView tvComplexAfterRight = rootView.findViewById(R.id.tv_complex_after_right);
      if (tvComplexAfterRight == null) {
        id = R.id.tv_complex_after_right;
        break missingId;
      }

      TextView tvComplexBeforeRight = rootView.findViewById(R.id.tv_complex_before_right);
      if (tvComplexBeforeRight == null) {
        id = R.id.tv_complex_before_right;
        break missingId;
      }

      TextView tvExRight = rootView.findViewById(R.id.tv_ex_right);
      if (tvExRight == null) {
        id = R.id.tv_ex_right;
        break missingId;
      }

      // Reached only after all three lookups succeed. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new PopComplexRightBinding((LinearLayout) rootView, tvComplexAfterRight,
          tvComplexBeforeRight, tvExRight);
    }
    // The name is in package:type/entry form, so the message ends in something like
    // ":id/tv_ex_right".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

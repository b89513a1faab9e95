/*
 * Binds a layout with a LinearLayout root and one required TextView, vol. inflate loads the layout
 * and attaches it to a parent when asked, and bind finds vol by id. If vol is absent, bind throws
 * a NullPointerException with its resource name; otherwise it casts the root and builds the
 * binding.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class TurnoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vol;

  /**
   * Only bind calls this private constructor, once vol has been found, so vol is never null.
   */
  private TurnoverBinding(@NonNull LinearLayout rootView, @NonNull TextView vol) {
    this.rootView = rootView;
    this.vol = vol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TurnoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TurnoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, is handed to bind; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.turnover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TurnoverBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.vol;
      TextView vol = ViewBindings.findChildViewById(rootView, id);
      // With a single lookup, a failure here always reports the id of vol.
      if (vol == null) {
        break missingId;
      }

      // The root is cast only after vol is found, so a root that is not a LinearLayout fails here
      // with a ClassCastException.
      return new TurnoverBinding((LinearLayout) rootView, vol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

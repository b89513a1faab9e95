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

/**
 * Binds the popup layout to its LinearLayout root and four text views. Either inflate overload
 * loads the layout and passes the root to bind. bind finds the four views by id and builds the
 * binding only if none is missing. A missing view ends bind with a NullPointerException naming its
 * resource id.
 */
public final class PopMinuteLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMinute15;

  @NonNull
  public final TextView tvMinute30;

  @NonNull
  public final TextView tvMinute5;

  @NonNull
  public final TextView tvMinute60;

  private PopMinuteLineBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMinute15,
      @NonNull TextView tvMinute30, @NonNull TextView tvMinute5, @NonNull TextView tvMinute60) {
    this.rootView = rootView;
    this.tvMinute15 = tvMinute15;
    this.tvMinute30 = tvMinute30;
    this.tvMinute5 = tvMinute5;
    this.tvMinute60 = tvMinute60;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMinuteLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMinuteLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, with params from the
    // parent. If attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.pop_minute_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMinuteLineBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so a single path reports it.
    int id;
    missingId: {
      // Lookups run in the order 15, 30, 5, 60, not numeric order, and the first miss is reported.
      // If tv_minute_5 and tv_minute_60 are both absent, the message names tv_minute_5.
      TextView tvMinute15 = rootView.findViewById(R.id.tv_minute_15);
      if (tvMinute15 == null) {
        id = R.id.tv_minute_15;
        break missingId;
      }

      TextView tvMinute30 = rootView.findViewById(R.id.tv_minute_30);
      if (tvMinute30 == null) {
        id = R.id.tv_minute_30;
        break missingId;
      }

      TextView tvMinute5 = rootView.findViewById(R.id.tv_minute_5);
      if (tvMinute5 == null) {
        id = R.id.tv_minute_5;
        break missingId;
      }

      TextView tvMinute60 = rootView.findViewById(R.id.tv_minute_60);
      if (tvMinute60 == null) {
        id = R.id.tv_minute_60;
        break missingId;
      }

      // The constructor takes the views in the same 15, 30, 5, 60 order as its parameters. The
      // cast requires a LinearLayout root.
      return new PopMinuteLineBinding((LinearLayout) rootView, tvMinute15, tvMinute30, tvMinute5,
          tvMinute60);
    }
    // The resource name includes package and type, for example ending in ":id/tv_minute_30" when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

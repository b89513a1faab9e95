/*
 * Binds the friend verification layout to an EditText, a TextView and a BaseTitle held in final
 * fields beside the LinearLayout root. inflate builds R.layout.activity_friend_verification and
 * calls bind. bind looks the three views up by ID in declaration order. The first lookup that
 * returns null stops it, and it throws NullPointerException with that view's resource name.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActivityFriendVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An EditText, unlike etMessageLength below, which is a plain TextView and does not accept typed
   * input.
   */
  @NonNull
  public final EditText etFriendVerification;

  @NonNull
  public final TextView etMessageLength;

  @NonNull
  public final BaseTitle title;

  private ActivityFriendVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etFriendVerification, @NonNull TextView etMessageLength,
      @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.etFriendVerification = etFriendVerification;
    this.etMessageLength = etMessageLength;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the root manually afterwards keeps the
    // parent's LayoutParams while attaching at most once.
    View root = inflater.inflate(R.layout.activity_friend_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendVerificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // Each lookup first stores its ID in id, so a failure at any step leaves exactly that ID for
      // the error path.
      id = R.id.et_friend_verification;
      EditText etFriendVerification = ViewBindings.findChildViewById(rootView, id);
      if (etFriendVerification == null) {
        break missingId;
      }

      id = R.id.et_message_length;
      TextView etMessageLength = ViewBindings.findChildViewById(rootView, id);
      if (etMessageLength == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Built only after all three views were found; the cast of rootView throws
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityFriendVerificationBinding((LinearLayout) rootView, etFriendVerification,
          etMessageLength, title);
    }
    // For example, a layout without et_message_length fails here with its resource name, and the
    // title lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

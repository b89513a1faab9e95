/*
 * Binds the activity_personal_nickname layout, rooted at a LinearLayout, to an EditText, a
 * BaseTitle and a TextView. inflate produces the view tree and hands it to bind, which resolves
 * the three ids in turn and throws a NullPointerException naming the first one not found instead
 * of returning a partial binding.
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

public final class ActivityPersonalNicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final BaseTitle groupRemarkTitle;

  @NonNull
  public final TextView tvNicknameLength;

  /**
   * Reached only from bind once all three views are non-null; the fields are final and never
   * reassigned.
   */
  private ActivityPersonalNicknameBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etNickname, @NonNull BaseTitle groupRemarkTitle,
      @NonNull TextView tvNicknameLength) {
    this.rootView = rootView;
    this.etNickname = etNickname;
    this.groupRemarkTitle = groupRemarkTitle;
    this.tvNicknameLength = tvNicknameLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given; a requested attach is done
    // explicitly with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_personal_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalNicknameBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its id in {@code id}.
    int id;
    missingId: {
      id = R.id.et_nickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.group_remark_title;
      BaseTitle groupRemarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupRemarkTitle == null) {
        break missingId;
      }

      id = R.id.tv_nickname_length;
      TextView tvNicknameLength = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameLength == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityPersonalNicknameBinding((LinearLayout) rootView, etNickname,
          groupRemarkTitle, tvNicknameLength);
    }
    // If only tv_nickname_length is missing, id still holds R.id.tv_nickname_length and its full
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

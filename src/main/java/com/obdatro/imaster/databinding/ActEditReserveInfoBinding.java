/*
 * Holds typed references to the six required children of one inflated layout whose root is a
 * LinearLayout, so screen code can reach them without repeated ID lookups. Both inflate overloads
 * build the view tree and pass it to bind. bind searches under the root for each child and calls
 * the private constructor only when every child is present; otherwise it throws, naming the first
 * absent ID. All references are final and set once, so a binding stays tied to the tree it was
 * built from.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActEditReserveInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReserveCommit;

  @NonNull
  public final EditText etReserveText;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvIpAddress;

  @NonNull
  public final TextView tvLoginTime;

  @NonNull
  public final TextView tvReserveText;

  /**
   * Only bind calls this, after each lookup returned a view, so every public field is non-null for
   * the life of the binding.
   */
  private ActEditReserveInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnReserveCommit, @NonNull EditText etReserveText, @NonNull BaseTitle title,
      @NonNull TextView tvIpAddress, @NonNull TextView tvLoginTime,
      @NonNull TextView tvReserveText) {
    this.rootView = rootView;
    this.btnReserveCommit = btnReserveCommit;
    this.etReserveText = etReserveText;
    this.title = title;
    this.tvIpAddress = tvIpAddress;
    this.tvLoginTime = tvLoginTime;
    this.tvReserveText = tvReserveText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActEditReserveInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater drops the layout_* attributes of the root element, since
    // there is no container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActEditReserveInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root, which bind
    // needs; a given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.act_edit_reserve_info, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; with a null parent this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActEditReserveInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // IDs are tried in alphabetical order, so if both title and tv_ip_address are absent, the
      // exception names title.
      id = R.id.btn_reserve_commit;
      Button btnReserveCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnReserveCommit == null) {
        break missingId;
      }

      id = R.id.et_reserve_text;
      EditText etReserveText = ViewBindings.findChildViewById(rootView, id);
      if (etReserveText == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_ip_address;
      TextView tvIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvIpAddress == null) {
        break missingId;
      }

      id = R.id.tv_login_time;
      TextView tvLoginTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTime == null) {
        break missingId;
      }

      id = R.id.tv_reserve_text;
      TextView tvReserveText = ViewBindings.findChildViewById(rootView, id);
      if (tvReserveText == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a root that is not a LinearLayout fails
      // with ClassCastException rather than the missing-view message.
      return new ActEditReserveInfoBinding((LinearLayout) rootView, btnReserveCommit, etReserveText,
          title, tvIpAddress, tvLoginTime, tvReserveText);
    }
    // Example message: "Missing required view with ID: com.obdatro.imaster:id/tv_login_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the title bar and the single TextView of the act_zyyw layout. inflate
 * builds the tree and delegates to bind, which resolves title and then tv_zyyw, throwing with the
 * name of the first id it cannot find; the finished binding only stores the three view references.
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

import com.obdatro.imaster.ui.views.BaseTitle;
import com.jalvirex.android.quotation.R;

public final class ActZyywBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvZyyw;

  private ActZyywBinding(@NonNull LinearLayout rootView, @NonNull BaseTitle title,
      @NonNull TextView tvZyyw) {
    this.rootView = rootView;
    this.title = title;
    this.tvZyyw = tvZyyw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActZyywBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActZyywBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_zyyw, parent, false);
    // The guard checks only the flag, so passing attachToParent true with a null parent makes this
    // call throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActZyywBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // id is overwritten here, so once title has been found, a failure from this lookup reports
      // tv_zyyw and not title.
      id = R.id.tv_zyyw;
      TextView tvZyyw = ViewBindings.findChildViewById(rootView, id);
      if (tvZyyw == null) {
        break missingId;
      }

      return new ActZyywBinding((LinearLayout) rootView, title, tvZyyw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

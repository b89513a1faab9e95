/*
 * Binds a LinearLayout-rooted search row made of an image and an EditText so callers can reach
 * both through typed fields. The inflate overloads inflate the layout and pass its root to bind,
 * which looks up the image first and then the text field. The first one missing stops binding with
 * a NullPointerException naming its ID.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.opening.R;

public final class OpeningSearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearIv;

  @NonNull
  public final EditText keywordEt;

  private OpeningSearchViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearIv,
      @NonNull EditText keywordEt) {
    this.rootView = rootView;
    this.clearIv = clearIv;
    this.keywordEt = keywordEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only; attaching happens just below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.opening_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningSearchViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up before the text field, so if both are missing the error names this ID.
      id = R.id.clear_iv;
      ImageView clearIv = ViewBindings.findChildViewById(rootView, id);
      if (clearIv == null) {
        break missingId;
      }

      id = R.id.keyword_et;
      EditText keywordEt = ViewBindings.findChildViewById(rootView, id);
      if (keywordEt == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new OpeningSearchViewBinding((LinearLayout) rootView, clearIv, keywordEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

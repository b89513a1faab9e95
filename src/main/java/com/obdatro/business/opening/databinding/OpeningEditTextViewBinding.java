/*
 * Binds the opening_edit_text_view resource, whose root is the custom OpeningCleanEditView; bind
 * resolves no children, it only checks the root for null and casts it.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.business.opening.R;
import com.obdatro.business.opening.widget.OpeningCleanEditView;

@SuppressWarnings("ALL")
public final class OpeningEditTextViewBinding implements ViewBinding {
  @NonNull
  private final OpeningCleanEditView rootView;

  private OpeningEditTextViewBinding(@NonNull OpeningCleanEditView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public OpeningCleanEditView getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningEditTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningEditTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation constructs the OpeningCleanEditView declared in the layout, so errors from its
    // constructor surface here, before bind runs.
    View root = inflater.inflate(R.layout.opening_edit_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningEditTextViewBinding bind(@NonNull View rootView) {
    // The only validation bind does, since no child ids are looked up; a null root throws with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not an OpeningCleanEditView.
    return new OpeningEditTextViewBinding((OpeningCleanEditView) rootView);
  }
}

/*
 * Binds the single LinearLayout of opening_layout_signed_protocol_prompt. inflate adds the
 * layout's content directly to a parent the caller must supply, and that parent becomes the
 * binding's root.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.opening.R;

public final class OpeningLayoutSignedProtocolPromptBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout openingProtocolPromptLl;

  private OpeningLayoutSignedProtocolPromptBinding(@NonNull View rootView,
      @NonNull LinearLayout openingProtocolPromptLl) {
    this.rootView = rootView;
    this.openingProtocolPromptLl = openingProtocolPromptLl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningLayoutSignedProtocolPromptBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent at runtime, since @NonNull is not enforced, before inflating into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.opening_layout_signed_protocol_prompt, parent);
    return bind(parent);
  }

  @NonNull
  public static OpeningLayoutSignedProtocolPromptBinding bind(@NonNull View rootView) {
    // With one required view there is no labeled block: a failed lookup throws at once with the
    // qualified resource name of opening_protocol_prompt_ll.
    int id = R.id.opening_protocol_prompt_ll;
    LinearLayout openingProtocolPromptLl = ViewBindings.findChildViewById(rootView, id);
    if (openingProtocolPromptLl == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView is kept without a cast, so any View that contains the LinearLayout can be bound.
    return new OpeningLayoutSignedProtocolPromptBinding(rootView, openingProtocolPromptLl);
  }
}

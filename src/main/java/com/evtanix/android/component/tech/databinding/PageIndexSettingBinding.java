/*
 * Binds the page_index_setting layout, whose root must be an IndexSetting, to a holder for that
 * root and its one ScrollView. Callers either inflate the layout here or pass an already inflated
 * root to bind. Both paths end in bind, which looks up the child and fails at once if it is
 * absent.
 */
package com.evtanix.android.component.tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.IndexSetting;
import com.evtanix.plat.android.R;

public final class PageIndexSettingBinding implements ViewBinding {
  @NonNull
  private final IndexSetting rootView;

  @NonNull
  public final ScrollView scrollViewTable;

  private PageIndexSettingBinding(@NonNull IndexSetting rootView, @NonNull ScrollView scrollViewTable) {
    this.rootView = rootView;
    this.scrollViewTable = scrollViewTable;
  }

  @Override
  @NonNull
  public IndexSetting getRoot() {
    return rootView;
  }

  @NonNull
  public static PageIndexSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageIndexSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // without adding the view. When attachToParent is true, parent must be non-null, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.page_index_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageIndexSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scroll_view_table;
      ScrollView scrollViewTable = rootView.findViewById(id);
      if (scrollViewTable == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not an IndexSetting.
      return new PageIndexSettingBinding((IndexSetting) rootView, scrollViewTable);
    }
    // The message holds the fully qualified resource name, such as
    // "<package>:id/scroll_view_table".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

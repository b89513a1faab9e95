/*
 * Gives typed access to nine views of the item_common_stock_achieve layout under a LinearLayout
 * root: three nested LinearLayouts and six text views. inflate creates the layout and passes the
 * root to bind. bind can also be used on an existing view. bind resolves every id, checks each
 * result for null, and returns a binding only when all nine are present. Otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ItemCommonStockAchieveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the next two are typed as LinearLayout, so the views with these ids must be
   * LinearLayouts in the layout. Otherwise the assignment in bind fails.
   */
  @NonNull
  public final LinearLayout llDrag;

  @NonNull
  public final LinearLayout llDragLayout;

  @NonNull
  public final LinearLayout llInfoLayout;

  @NonNull
  public final TextView tvAchieveOrder;

  @NonNull
  public final TextView tvAchievePay;

  @NonNull
  public final TextView tvDrag;

  @NonNull
  public final TextView tvMoveTop;

  @NonNull
  public final TextView tvRecordId;

  @NonNull
  public final TextView tvRecordName;

  /**
   * Private and called only from bind, once all nine lookups have returned non-null views.
   */
  private ItemCommonStockAchieveBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDrag,
      @NonNull LinearLayout llDragLayout, @NonNull LinearLayout llInfoLayout,
      @NonNull TextView tvAchieveOrder, @NonNull TextView tvAchievePay, @NonNull TextView tvDrag,
      @NonNull TextView tvMoveTop, @NonNull TextView tvRecordId, @NonNull TextView tvRecordName) {
    this.rootView = rootView;
    this.llDrag = llDrag;
    this.llDragLayout = llDragLayout;
    this.llInfoLayout = llInfoLayout;
    this.tvAchieveOrder = tvAchieveOrder;
    this.tvAchievePay = tvAchievePay;
    this.tvDrag = tvDrag;
    this.tvMoveTop = tvMoveTop;
    this.tvRecordId = tvRecordId;
    this.tvRecordName = tvRecordName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonStockAchieveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonStockAchieveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the inflater does not attach the root. The parent only supplies layout
    // params. When attachToParent is true, the root is added to parent below, which therefore must
    // be non-null.
    View root = inflater.inflate(R.layout.item_common_stock_achieve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonStockAchieveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run from ll_drag to tv_record_name, and the first null exits this labeled block
    // with id still set to the failing id. The generic result of findChildViewById is cast to the
    // declared local type when it is assigned. A view with a matching id but a different class,
    // such as a TextView under ll_drag, therefore throws ClassCastException instead of reaching
    // the missing-id path.
    missingId: {
      id = R.id.ll_drag;
      LinearLayout llDrag = ViewBindings.findChildViewById(rootView, id);
      if (llDrag == null) {
        break missingId;
      }

      id = R.id.ll_drag_layout;
      LinearLayout llDragLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDragLayout == null) {
        break missingId;
      }

      id = R.id.ll_info_layout;
      LinearLayout llInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (llInfoLayout == null) {
        break missingId;
      }

      id = R.id.tv_achieve_order;
      TextView tvAchieveOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvAchieveOrder == null) {
        break missingId;
      }

      id = R.id.tv_achieve_pay;
      TextView tvAchievePay = ViewBindings.findChildViewById(rootView, id);
      if (tvAchievePay == null) {
        break missingId;
      }

      id = R.id.tv_drag;
      TextView tvDrag = ViewBindings.findChildViewById(rootView, id);
      if (tvDrag == null) {
        break missingId;
      }

      id = R.id.tv_move_top;
      TextView tvMoveTop = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveTop == null) {
        break missingId;
      }

      id = R.id.tv_record_id;
      TextView tvRecordId = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordId == null) {
        break missingId;
      }

      id = R.id.tv_record_name;
      TextView tvRecordName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordName == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemCommonStockAchieveBinding((LinearLayout) rootView, llDrag, llDragLayout,
          llInfoLayout, tvAchieveOrder, tvAchievePay, tvDrag, tvMoveTop, tvRecordId, tvRecordName);
    }
    // Converts the saved id into its name, for example "package:id/tv_move_top", so the exception
    // message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

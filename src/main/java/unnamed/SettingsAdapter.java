/*
 * Shows a list of Setting rows in a RecyclerView and lets the user edit them in place. The adapter
 * owns the list. Each checkbox or switch event replaces the Setting at the holder's current
 * position with the value its methods return, then rebinds that row. One ItemTouchHelper, built
 * around DragCallback, is shared by the adapter and every view holder, and a drag started from a
 * row's handle swaps list entries. setItems loads the list, and getSettings returns a copy that
 * reflects the edits and the new order.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.DragStartHelper;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.hq.ui.controller.bankuai.setting.BanKuaiSettingAdapter;
import com.evtanix.hq.uicomponent.hushen.Setting;
import com.evtanix.lib.hxui.widget.HXUISwitchButton;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Adapter for the hushen Setting rows (PageHuShenSetting), laid out like the bankuai settings:
 * the checkbox shows or hides the description, the switch enables or disables the row, and the
 * dragger handle reorders rows.
 */
public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.ItemViewHolder> {
    /**
     * Created with the adapter and attached only while the adapter sits on a RecyclerView. Each
     * holder receives it so it can start drags.
     */
    private final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new DragCallback());

    /**
     * Positions in this list match adapter positions because every change is followed by the
     * matching notify call.
     */
    private final List<Setting> settings = new ArrayList<>();

    @Override
    public int getItemCount() {
        return settings.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Passing null makes the helper let go of the old RecyclerView.
        itemTouchHelper.attachToRecyclerView(null);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hx_hangqing_bankuai_setting_item, parent, false);
        return new ItemViewHolder(itemView, itemTouchHelper);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        final Setting item = settings.get(position);

        holder.checkBox.setText(item.getName());

        if (item.isDescriptionPresent()) {
            holder.checkBox.setEnabled(true);
            holder.checkBox.setChecked(item.isDescriptionVisible());
            holder.descriptionLayout.setVisibility(item.isDescriptionVisible() ? View.VISIBLE : View.GONE);
            holder.descriptionIcon.setImageResource(ThemeManager.getDrawableRes(holder.itemView.getContext(), item.getDescriptionImageRes()));
            holder.descriptionText.setText(item.getDescription());
            holder.checkBox.setOnCheckedChangeListener(BanKuaiSettingAdapter.wrapCheckedListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Read when the event fires: dragging can move the row after it was bound.
                    int position = holder.getAdapterPosition();
                    // descriptionVisible returns the Setting to store. notifyItemChanged then
                    // rebinds the row, which shows or hides the description to match.
                    settings.set(position, settings.get(position).descriptionVisible(isChecked));
                    notifyItemChanged(position);
                }
            }));
        } else {
            // A row without a description gets a disabled checkbox and a hidden description area.
            // Its listener is cleared so a recycled holder stops acting on the row it showed
            // before.
            holder.checkBox.setEnabled(false);
            holder.descriptionLayout.setVisibility(View.GONE);
            holder.checkBox.setOnCheckedChangeListener(null);
        }

        if (item.isEnabledMutable()) {
            holder.switchButton.setVisibility(View.VISIBLE);
            holder.switchButton.setOpen(item.isEnabled());
            holder.switchButton.setOnToggleListener(new HXUISwitchButton.OnSwitchListener() {
                @Override
                public void onSwitchChanged(HXUISwitchButton v, boolean on) {
                    int position = holder.getAdapterPosition();
                    Setting current = settings.get(position);
                    // Works like the checkbox: enable() or disable() yields the replacement
                    // Setting, and the row is rebound.
                    settings.set(position, on ? current.enable() : current.disable());
                    notifyItemChanged(position);
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the switch's space, so the rows stay aligned.
            holder.switchButton.setVisibility(View.INVISIBLE);
        }
        holder.dragger.setVisibility(View.VISIBLE);
        // Every bound row can be dragged; attach hooks the helper onto the dragger view.
        holder.dragStartHelper.attach();
    }

    public List<Setting> getSettings() {
        // A copy, so callers can read the current order and states without changing the adapter's
        // list.
        return new ArrayList<>(settings);
    }

    public void setItems(Collection<Setting> items) {
        settings.clear();
        settings.addAll(items);
        // The whole list is replaced, so only a full refresh keeps the views in step.
        notifyDataSetChanged();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public HXUISwitchButton switchButton;
        public View dragger;
        public ViewGroup descriptionLayout;
        public ImageView descriptionIcon;
        public TextView descriptionText;

        public DragStartHelper dragStartHelper;

        public ItemViewHolder(View itemView, final ItemTouchHelper itemTouchHelper) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_name);
            switchButton = itemView.findViewById(R.id.Switch);
            dragger = itemView.findViewById(R.id.iv_dragger);
            descriptionLayout = itemView.findViewById(R.id.layout_description);
            descriptionIcon = itemView.findViewById(R.id.iv_description);
            descriptionText = itemView.findViewById(R.id.tv_description);

            // A drag gesture on the handle starts the ItemTouchHelper drag of this holder.
            // Returning true reports the drag as handled.
            dragStartHelper = new DragStartHelper(dragger, new DragStartHelper.OnDragStartListener() {
                @Override
                public boolean onDragStart(View v, DragStartHelper helper) {
                    itemTouchHelper.startDrag(ItemViewHolder.this);
                    return true;
                }
            });

            itemView.findViewById(R.id.item_header).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click anywhere on the header acts as a click on the checkbox. Setting
                    // pressed before performClick and clearing it after gives the checkbox its
                    // pressed feedback.
                    checkBox.setPressed(true);
                    checkBox.performClick();
                    checkBox.setPressed(false);
                }
            });
        }
    }

    private final class DragCallback extends ItemTouchHelper.SimpleCallback {
        DragCallback() {
            // Rows move only up or down. The swipe flags are 0, so no swipe reaches onSwiped.
            super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            int fromPosition = source.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            // Swaps the two entries and reports the move, so the list follows the views. For
            // example, moving from 2 to 3 turns [A,B,C,D] into [A,B,D,C].
            Collections.swap(settings, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            throw new UnsupportedOperationException("Cannot handle the swipe action for " + viewHolder);
        }
    }
}

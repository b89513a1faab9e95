/*
 * Adapts a list of Setting rows for a RecyclerView: each row's checkbox shows or hides a
 * description, its switch enables or disables the item, and its handle drags it to a new place.
 * The settings list holds all row state, and each handler stores the Setting returned by
 * descriptionVisible, enable or disable at the holder's current position, then calls
 * notifyItemChanged so the row rebinds. The ItemTouchHelper is attached when the adapter joins a
 * RecyclerView and detached when it leaves, and DragCallback swaps list entries as rows move.
 * getSettings returns a copy in the current order and state.
 */
package com.evtanix.hq.ui.controller.bankuai.setting;

import android.content.Context;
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
import com.evtanix.hq.uicomponent.bankuai.Setting;
import com.evtanix.lib.hxui.widget.HXUISwitchButton;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class BanKuaiSettingAdapter extends RecyclerView.Adapter<BanKuaiSettingAdapter.ItemViewHolder> {
    /**
     * Built at field init with DragCallback, an inner class that edits this adapter's settings
     * list directly.
     */
    public final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new DragCallback());

    /**
     * Rows in display order; setSettings refuses collections with null elements.
     */
    public List<Setting> settings = new ArrayList<>();

    public Context context;

    public BanKuaiSettingAdapter(Context app) {
        super();
        context = app;
    }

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
        // Passing null detaches the helper from the RecyclerView it was attached to.
        itemTouchHelper.attachToRecyclerView(null);
    }

    /**
     * Forwards a change only while the button is pressed, that is, a user touch or the header's
     * simulated press. The setChecked calls in onBindViewHolder are therefore ignored and do not
     * loop back into the list and another rebind.
     */
    public static CompoundButton.OnCheckedChangeListener wrapCheckedListener(final CompoundButton.OnCheckedChangeListener delegate) {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    delegate.onCheckedChanged(buttonView, isChecked);
                }
            }
        };
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the item view itself.
        final View itemView = inflater.inflate(R.layout.hx_hangqing_bankuai_setting_item, parent, false);

        return new ItemViewHolder(itemView, itemTouchHelper);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        final Setting item = getItem(position);

        holder.checkBox.setText(item.getName());

        if (item.isDescriptionPresent()) {
            holder.checkBox.setEnabled(true);
            // A listener from an earlier bind may still be attached here, but the wrapper ignores
            // this call because the button is not pressed.
            holder.checkBox.setChecked(item.isDescriptionVisible());
            holder.descriptionLayout.setVisibility(item.isDescriptionVisible() ? View.VISIBLE : View.GONE);
            holder.descriptionIcon.setImageResource(ThemeManager.getDrawableRes(context, item.getDescriptionImageRes()));
            holder.descriptionText.setText(item.getDescription());
            holder.checkBox.setOnCheckedChangeListener(wrapCheckedListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Reads the position when the event fires, not the one from binding, because a
                    // drag may have moved the row since then.
                    int position = holder.getAdapterPosition();
                    final Setting item = getItem(position).descriptionVisible(isChecked);
                    settings.set(position, item);
                    notifyItemChanged(position);
                }
            }));
        } else {
            // Disabling the checkbox and dropping its listener keeps a recycled holder from acting
            // on a handler left by an earlier row.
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
                    Setting item = getItem(position);

                    item = on ? item.enable() : item.disable();

                    settings.set(position, item);
                    notifyItemChanged(position);
                }
            });
        } else {
            // INVISIBLE keeps the switch's space, unlike GONE, so rows keep the same layout.
            holder.switchButton.setVisibility(View.INVISIBLE);
        }
        holder.dragger.setVisibility(View.VISIBLE);
        // Called on each bind to hook the helper's touch listeners to the dragger view.
        holder.dragStartHelper.attach();
    }

    public Setting getItem(final int position) {
        return settings.get(position);
    }

    public List<Setting> getSettings() {
        // A copy, so callers cannot change the list this adapter reads from.
        return new ArrayList<>(settings);
    }

    public void setSettings(Collection<Setting> ss) {
        // The check runs before clear, so a rejected collection leaves the current rows as they
        // were.
        if (ss.contains(null)) {
            throw new IllegalArgumentException("There is null element in " + ss);
        }
        settings.clear();
        settings.addAll(ss);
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

            this.checkBox = (CheckBox) itemView.findViewById(R.id.cb_name);

            this.switchButton = (HXUISwitchButton) itemView.findViewById(R.id.Switch);

            this.dragger = itemView.findViewById(R.id.iv_dragger);

            this.descriptionLayout = (ViewGroup) itemView.findViewById(R.id.layout_description);
            this.descriptionIcon = (ImageView) itemView.findViewById(R.id.iv_description);
            this.descriptionText = (TextView) itemView.findViewById(R.id.tv_description);

            // When the helper sees a drag gesture on the handle, it passes this holder to the
            // ItemTouchHelper to begin moving the row.
            dragStartHelper = new DragStartHelper(dragger, new DragStartHelper.OnDragStartListener() {
                @Override
                public boolean onDragStart(View v, DragStartHelper helper) {
                    itemTouchHelper.startDrag(ItemViewHolder.this);
                    return true;
                }
            });

            // Pressing first makes wrapCheckedListener treat the programmatic click as a user
            // change, and the press is cleared again afterwards.
            itemView.findViewById(R.id.item_header).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBox.setPressed(true);
                    checkBox.performClick();
                    checkBox.setPressed(false);
                }
            });
        }
    }

    public final class DragCallback extends ItemTouchHelper.SimpleCallback {
        public DragCallback() {
            // Only up and down drags are allowed, and swipe flags are 0, so no swipe is enabled.
            super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            int fromPosition = source.getAdapterPosition();
            int toPosition = target.getAdapterPosition();

            // With one call per row passed, dragging A from index 0 over B and then C gives
            // swap(0,1) and then swap(1,2), so [A,B,C] becomes [B,C,A].
            Collections.swap(settings, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);

            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // Swipe flags are 0, so this is not expected to run; if it does, it throws rather than
            // change the list.
            throw new UnsupportedOperationException("Cannot handle the swipe action for " + viewHolder);
        }
    }
}

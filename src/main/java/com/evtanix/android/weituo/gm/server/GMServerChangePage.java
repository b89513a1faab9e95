/*
 * Renders the server-switch screen and forwards user actions to a GMServerChangePresenter, which
 * it creates when the layout finishes inflating and releases on removal. The presenter owns the
 * list of GMServerItemModel rows and calls back through IGMServerChangeView to refresh one row,
 * the whole list, the current-server header or the one-key-test button. The nested ServerAdapter
 * reads rows straight from the presenter on every bind, so a state change made by the presenter
 * only appears after one of those refresh calls. onPageFinishInflate must run before onForeground,
 * onRemove or any click, since all of them use the presenter and the views it sets up.
 */
package com.evtanix.android.weituo.gm.server;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.android.view.HXToast;
import com.evtanix.android.weituo.gm.GMServerConfigManager;
import com.evtanix.android.weituo.gm.performance.GMServerPerformanceModel;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.communication.server.ServerInfo;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;

import java.util.List;

/**
 * 服务器线路切换界面
 */
public class GMServerChangePage extends HXUILinearLayout implements ComponentContainer, Component, View.OnClickListener, IGMServerChangeView {
    /**
     * Upper bound for shown delays in both the header and each row: a measured 1500 ms is
     * displayed as 999ms.
     */
    public static final int MAX_DISPLAY_DELAY_MS = 999;
    public TextView testButton;
    public TextView currentServerName;
    public TextView currentServerDelay;
    public ConstraintLayout failedLayout;
    public RecyclerView serverRecycler;
    public ServerAdapter serverAdapter;
    /**
     * Created in onPageFinishInflate and null before that.
     */
    public GMServerChangePresenter presenter;

    public GMServerChangePage(Context context) {
        super(context);
    }

    public GMServerChangePage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void parseRuntimeParam(EQParam param) {

    }

    @Override
    public TitleBarStruct getTitleStruct() {
        return null;
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public void onActivity() {

    }

    @Override
    public void onForeground() {
        // Re-reads the current server and rebinds every row, so the page matches the presenter's
        // state each time it returns to the foreground.
        updateCurrentServerView(this.presenter.getCurrentServerModel());
        serverAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackground() {

    }

    @Override
    public void onRemove() {
        // Cancels the presenter's running speed tests, unregisters its server-change listener and
        // removes its posted clearing callback.
        presenter.release();
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public int OnNotifyProcess(String eventDes) {
        return 0;
    }

    @Override
    public void onPageFinishInflate(HXUIController ctrl) {
        // The presenter must exist before the adapter is attached, because getItemCount and
        // onBindViewHolder call into it.
        presenter = new GMServerChangePresenter(this);
        LinearLayout performanceButtonLayout = findViewById(R.id.ll_performance_test);
        // The performance-test entry is shown only in the pro configuration; otherwise it is GONE
        // and takes no space.
        if (GMServerConfigManager.getInstance().isProVersion()) {
            performanceButtonLayout.setVisibility(View.VISIBLE);
        } else {
            performanceButtonLayout.setVisibility(View.GONE);
        }
        testButton = findViewById(R.id.tv_speed_test);
        testButton.setOnClickListener(this);
        currentServerName = findViewById(R.id.tv_current_server);
        currentServerDelay = findViewById(R.id.tv_current_server_delay);
        failedLayout = findViewById(R.id.ctl_test_failed);
        // The failure banner doubles as a retry control, and onClick treats it the same as the
        // test button.
        failedLayout.setOnClickListener(this);
        serverRecycler = findViewById(R.id.rv_servers);
        serverAdapter = new ServerAdapter();
        serverRecycler.setAdapter(serverAdapter);
        // Vertical scrolling is switched off in the layout manager, so the RecyclerView itself
        // never scrolls vertically.
        serverRecycler.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        serverRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The offsets from super are overwritten, giving each row only a bottom gap of one
                // hxui_dp_1 dimension.
                outRect.set(0, 0, 0, getContext().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_1));
            }
        });
        // Starts with the button in its not-tested look and the failure banner hidden.
        updateOneKeyTestView(GMServerTestState.STATE_NOT_TESTED);
    }

    @Override
    public void showToast(String message) {
        // Null or empty messages are dropped instead of showing an empty toast.
        if (!TextUtils.isEmpty(message)) {
            HXToast.makeText(getContext(), message, HXToast.DURATION_MEDIUM).show();
        }
    }

    @Override
    public void notifySwitchServerSuccess() {
        HXToast.makeText(getContext(), getResources().getString(R.string.switch_server_success_tip), HXToast.DURATION_LONGEST, HXToast.TYPE_TIPS).show();
    }

    @Override
    public void updateServerItem(int position) {
        serverAdapter.notifyItemChanged(position);
    }

    @Override
    public void updateServerItemList() {
        serverAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateOneKeyTestView(int state) {
        // Maps a test state to the banner and button look; an unknown value shares the default
        // label with STATE_NOT_TESTED and gets the initial styling.
        switch (state) {
            case GMServerTestState.STATE_NOT_TESTED:
            default: {
                failedLayout.setVisibility(GONE);
                testButton.setVisibility(VISIBLE);
                testButton.setTextColor(ThemeManager.getColor(getContext(), R.color.server_change_test_button_font_color1));
                testButton.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.server_change_test_button_bg1));
                testButton.setText(R.string.server_change_one_key_test);
                testButton.setClickable(true);
            }
            break;
            // On failure the button is hidden and the banner is shown in its place; tapping the
            // banner restarts the batch test.
            case GMServerTestState.STATE_FAILED: {
                failedLayout.setVisibility(VISIBLE);
                testButton.setVisibility(GONE);
            }
            break;
            case GMServerTestState.STATE_SUCCESS: {
                failedLayout.setVisibility(GONE);
                testButton.setVisibility(VISIBLE);
                testButton.setText(R.string.server_change_retest);
                testButton.setTextColor(ThemeManager.getColor(getContext(), R.color.server_change_test_button_font_color2));
                testButton.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.server_change_test_button_bg2));
                testButton.setClickable(true);
            }
            break;
            case GMServerTestState.STATE_TESTING: {
                failedLayout.setVisibility(GONE);
                testButton.setVisibility(VISIBLE);
                testButton.setText(R.string.server_change_servers_testing_tip);
                testButton.setTextColor(ThemeManager.getColor(getContext(), R.color.server_change_test_button_font_color2));
                testButton.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.server_change_test_button_bg2));
                // The button is unclickable while a batch runs, so taps during the test are
                // ignored.
                testButton.setClickable(false);
            }
            break;

        }
    }

    @Override
    public void onComponentContainerForeground() {

    }

    @Override
    public void onComponentContainerBackground() {

    }

    @Override
    public void onComponentContainerRemove() {

    }

    @Override
    public void onClick(View v) {
        // Both controls start a batch test; the button is switched to its testing look first, so
        // it is already unclickable when the presenter begins.
        if (v.getId() == R.id.tv_speed_test || v.getId() == R.id.ctl_test_failed) {
            updateOneKeyTestView(GMServerTestState.STATE_TESTING);
            presenter.startBatchTest();
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void updateCurrentServerView(GMServerItemModel currentServer) {
        // A null model leaves the header unchanged, which is what happens when the current server
        // has no matching row.
        if (currentServer != null) {
            currentServerName.setText(currentServer.getServerInfo().getName());
            // Missing performance counts as 0, values are capped at 999, and zero or negative
            // values show as dashes: 45 gives 45ms, 2000 gives 999ms, and no data gives --ms.
            int errMs = 0;
            GMServerPerformanceModel performance = currentServer.getPerformance();
            if (performance != null) {
                errMs = performance.getTotalDelay();
            }
            errMs = Math.min(errMs, MAX_DISPLAY_DELAY_MS);
            String delayDisplay = (errMs <= 0 ? "--" : errMs) + "ms";
            currentServerDelay.setText(delayDisplay);
        }
    }

    /**
     * Holds the four child views of a server row, so binding does not repeat the lookups.
     */
    public static class ServerViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView delayView;
        public final ImageView fastIcon;
        public final TextView stateView;

        public ServerViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_server_name);
            delayView = itemView.findViewById(R.id.tv_server_delay);
            fastIcon = itemView.findViewById(R.id.iv_fast_icon);
            stateView = itemView.findViewById(R.id.tv_server_state);
        }

    }

    /**
     * An inner class so that it can reach the presenter and the page's context; the count and the
     * contents come from the presenter's list on every call.
     */
    public class ServerAdapter extends RecyclerView.Adapter<ServerViewHolder> {

        @NonNull
        @Override
        public ServerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.server_change_server_item_layout, parent, false);
            return new ServerViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ServerViewHolder holder, int position) {
            // Adapter positions index straight into the presenter's list.
            final GMServerItemModel item = presenter.getItemModels().get(position);
            final ServerInfo info = item.getServerInfo();
            holder.nameView.setText(info.getName());
            // The fast icon follows the highlight flag set by the presenter's fastest-row search;
            // INVISIBLE keeps its space so the row layout does not shift.
            holder.fastIcon.setVisibility(item.isHighlighted() ? VISIBLE : INVISIBLE);
            int colorId;
            int bgId;
            int stringId;
            // The default state-button look depends only on whether this row is the current
            // server; the failed case below overrides it.
            if (item.isCurrent()) {
                colorId = R.color.server_change_item_button_font_color1;
                bgId = R.drawable.server_change_item_button_bg2;
                stringId = R.string.server_change_item_checked;
            } else {
                colorId = R.color.server_change_item_button_font_color2;
                bgId = R.drawable.server_change_item_button_bg1;
                stringId = R.string.server_change_item_unchecked;
            }
            holder.stateView.setTextColor(ThemeManager.getColor(getContext(), colorId));
            holder.stateView.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), bgId));
            holder.stateView.setText(stringId);
            switch (item.getState()) {
                // 线路附带速度信息，并可切换
                case GMServerTestState.STATE_SUCCESS: {
                    // A tested row can be tapped to switch to it only when no batch is running and
                    // it is not already current; the non-short-circuit & gives the same result as
                    // && here.
                    holder.itemView.setEnabled((!presenter.isBatchTesting()) & (!item.isCurrent()));
                    holder.stateView.setVisibility(presenter.isBatchTesting() ? INVISIBLE : VISIBLE);
                    holder.delayView.setTextColor(ThemeManager.getColor(getContext(), R.color.server_change_delay_font_color_blue));
                    holder.delayView.setVisibility(VISIBLE);
                    GMServerPerformanceModel performance = item.getPerformance();
                    if (performance != null) {
                        int delay = performance.getTotalDelay();
                        // Delay colour bands are 0–100 blue, 101–300 yellow and above 300 red, so
                        // 250 ms is yellow; a negative delay matches no band and keeps the blue
                        // set just above.
                        if (delay >= 0 && delay <= 100) {
                            holder.delayView.setTextColor(ThemeManager.getColor(getContext(), R.color.server_change_delay_font_color_blue));
                        } else if (delay > 100 && delay <= 300) {
                            holder.delayView.setTextColor(ThemeManager.getColor(getContext(), R.color.server_change_delay_font_color_yellow));
                        } else if (delay > 300) {
                            holder.delayView.setTextColor(ThemeManager.getColor(getContext(), R.color.server_change_delay_font_color_red));
                        }
                        // Capping happens after the colour is chosen, so 1500 is coloured red and
                        // shown as 999ms.
                        delay = Math.min(delay, MAX_DISPLAY_DELAY_MS);
                        holder.delayView.setText(delay + "ms");
                    }
                }
                break;
                // 失败
                case GMServerTestState.STATE_FAILED: {
                    // A failed row stays tappable for a retest unless a batch is running, whether
                    // or not it is current.
                    holder.itemView.setEnabled(!presenter.isBatchTesting());
                    holder.stateView.setVisibility(presenter.isBatchTesting() ? INVISIBLE : VISIBLE);
                    holder.stateView.setTextColor(ThemeManager.getColor(getContext(), R.color.server_change_item_button_font_color1));
                    holder.stateView.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.server_change_item_button_bg2));
                    holder.stateView.setText(R.string.server_change_retest);
                    holder.delayView.setVisibility(VISIBLE);
                    holder.delayView.setTextColor(ThemeManager.getColor(getContext(), R.color.server_change_delay_font_color_red));
                    // 连接失败
                    holder.delayView.setText(R.string.server_change_connection_failed);
                }
                break;
                // 正在测试
                case GMServerTestState.STATE_TESTING: {
                    // A row under test is disabled and shows only the testing text, with the fast
                    // icon and the state button hidden.
                    holder.itemView.setEnabled(false);
                    holder.fastIcon.setVisibility(INVISIBLE);
                    holder.stateView.setVisibility(INVISIBLE);
                    holder.delayView.setVisibility(VISIBLE);
                    holder.delayView.setTextColor(ThemeManager.getColor(getContext(), R.color.server_change_delay_font_color_blue));
                    holder.delayView.setText(R.string.server_change_testing_tip);
                    holder.itemView.setClickable(false);
                }
                break;
                // 未测试
                default: {
                    holder.itemView.setEnabled((!presenter.isBatchTesting()) & (!item.isCurrent()));
                    // During a batch an untested row drops its state button entirely (GONE)
                    // instead of keeping its space.
                    holder.stateView.setVisibility(presenter.isBatchTesting() ? GONE : VISIBLE);
                    holder.delayView.setVisibility(INVISIBLE);
                }
            }
            // The state is read when the row is tapped, not at bind time: a failed row retests
            // just that server, an untested or successful row switches to it, and a row under test
            // does nothing. A disabled view delivers no clicks, so the enabled flags set above
            // decide which rows can act.
            holder.itemView.setOnClickListener((v) -> {
                switch (item.getState()) {
                    case GMServerTestState.STATE_FAILED:
                        presenter.startSingleTest(position);
                        break;
                    case GMServerTestState.STATE_NOT_TESTED:
                    case GMServerTestState.STATE_SUCCESS:
                        presenter.switchToServer(info, position);
                        break;
                }
            });
        }

        @Override
        public int getItemCount() {
            List<GMServerItemModel> itemModels = presenter.getItemModels();
            // The list is null when the presenter had no connection manager or no servers, and the
            // adapter then shows zero rows.
            return itemModels != null ? itemModels.size() : 0;
        }
    }
}

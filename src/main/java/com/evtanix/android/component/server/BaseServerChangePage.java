/*
 * Shows a server-switching page: a one-key speed-test button, a retry layout shown when a test
 * fails, a header for the current server and a list of servers, all drawn from a presenter that
 * the subclass supplies. The presenter owns the server items and the test state. The page reads
 * them directly in the adapter and is told to redraw through the IServerChangeView callbacks it
 * implements. onPageFinishInflate must run before onForeground, onClick or any callback, because
 * those use presenter, the views and serverAdapter, which it assigns. onRemove passes cleanup to
 * presenter.release().
 */
package com.evtanix.android.component.server;

import android.content.Context;
import android.graphics.Rect;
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
import com.evtanix.app.event.param.EQParam;
import com.evtanix.common.net.ServerConfigManager;
import com.evtanix.common.net.speed.ServerPerformanceModel;
import com.evtanix.lib.communication.server.ServerInfo;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;

import java.util.List;

/**
 * Subclasses supply only createPresenter; every other lifecycle and container hook here is empty
 * or returns a fixed default: no bottom bar, no title struct, 0 from OnNotifyProcess and menu
 * items not consumed.
 */
public abstract class BaseServerChangePage extends HXUILinearLayout
        implements ComponentContainer, Component, View.OnClickListener, IServerChangeView {

    /**
     * 最大显示延时，超过这个延时则显示这个值
     */
    public static final int MAX_DISPLAY_DELAY = 999;

    /**
     * These view fields stay null until onPageFinishInflate looks them up in the inflated layout.
     */
    public TextView testButton;
    public TextView currentServerNameView;
    public TextView currentServerDelayView;
    public ConstraintLayout testFailedLayout;
    /**
     * Holds no copy of the data; each count and bind reads presenter.getServerItems() at that
     * moment.
     */
    public ServerListAdapter serverAdapter;
    /**
     * Assigned once per inflation by createPresenter and released in onRemove.
     */
    public ServerChangePresenter presenter;

    public BaseServerChangePage(Context context) {
        super(context);
    }

    public BaseServerChangePage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 创建presenter,具体实现由子类确定
     */
    public abstract ServerChangePresenter createPresenter();

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        return null;
    }

    @Override
    public int OnNotifyProcess(String paramString) {
        return 0;
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public void parseRuntimeParam(EQParam paramEQParam) {

    }

    @Override
    public void onActivity() {

    }

    @Override
    public void onForeground() {
        // Redraws the current-server header and every row on return to the foreground, so state
        // the presenter changed while the page was hidden becomes visible.
        updateCurrentServerView(presenter.getCurrentServerItem());
        serverAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackground() {

    }

    @Override
    public void onRemove() {
        presenter.release();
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
    public boolean onMenuItemSelected(MenuItem menuitem) {
        return false;
    }

    @Override
    public void onPageFinishInflate(HXUIController controller) {
        // The presenter comes first because the adapter attached below calls into it as soon as
        // the RecyclerView lays out.
        presenter = createPresenter();

        LinearLayout performanceLayout = (LinearLayout) findViewById(R.id.ll_performance_test);
        // The performance-test block is visible only on the pro version, but its views and
        // listeners are wired either way.
        if (ServerConfigManager.getInstance().isProVersion()) {
            performanceLayout.setVisibility(View.VISIBLE);
        } else {
            performanceLayout.setVisibility(View.GONE);
        }

        // 测试按钮
        testButton = (TextView)findViewById(R.id.tv_speed_test);
        testButton.setOnClickListener(this);

        // 当前服务器信息
        currentServerNameView = (TextView)findViewById(R.id.tv_current_server);
        currentServerDelayView = (TextView)findViewById(R.id.tv_current_server_delay);

        // 测速失败布局
        testFailedLayout = (ConstraintLayout)findViewById(R.id.ctl_test_failed);
        // The failure layout doubles as a retry button; onClick treats it exactly like the test
        // button.
        testFailedLayout.setOnClickListener(this);

        // 服务器列表
        RecyclerView serverList = (RecyclerView)findViewById(R.id.rv_servers);
        // Assigning inside the call keeps the serverAdapter field pointing at the adapter that is
        // actually attached.
        serverList.setAdapter(serverAdapter = new ServerListAdapter());
        // Vertical scrolling is switched off in the layout manager, so the list never scrolls by
        // itself.
        serverList.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // 每个item底部留出1dp间隔
        serverList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // getDimensionPixelOffset turns 1dp into whole pixels for the bottom gap, leaving
                // the other three sides at 0.
                outRect.set(0, 0, 0, getContext().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_1));
            }
        });

        // 测速部分，初始状态
        updateOneKeyTestView(1);
    }

    @Override
    public void onClick(View v) {
        // Switching to state 2 before the test starts makes the button unclickable, so a second
        // tap cannot start another test while one runs.
        if (v.getId() == R.id.tv_speed_test || v.getId() == R.id.ctl_test_failed) {
            // 进入测速中状态
            updateOneKeyTestView(2);
            presenter.startOneKeyTest();
        }
    }

    @Override
    public void notifySwitchServerSuccess() {
        HXToast.makeText(getContext(), getResources().getString(R.string.switch_server_success_tip), HXToast.DURATION_LONGEST, HXToast.TYPE_TIPS).show();
    }

    @Override
    public void updateOneKeyTestView(int state) {
        // The default branch covers 1 and any unknown value, so 0 or 5 also show the initial look.
        // State 4 only hides the button and leaves its text and colours as they were until another
        // state rewrites them.
        switch (state) {
            default:
                // 初始状态
                testFailedLayout.setVisibility(View.GONE);
                testButton.setVisibility(View.VISIBLE);
                // State 1 uses colour and background set 1. States 2 and 3 share set 2 and differ
                // only in text and clickability.
                testButton.setTextColor(ThemeManager.getColor(getContext(), R.color.server_change_test_button_font_color1));
                testButton.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.server_change_test_button_bg1));
                testButton.setText(R.string.server_change_one_key_test);
                testButton.setClickable(true);
                break;
            case 2:
                // 测速中
                testFailedLayout.setVisibility(View.GONE);
                testButton.setVisibility(View.VISIBLE);
                testButton.setText(R.string.server_change_servers_testing_tip);
                testButton.setTextColor(ThemeManager.getColor(getContext(), R.color.server_change_test_button_font_color2));
                testButton.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.server_change_test_button_bg2));
                testButton.setClickable(false);
                break;
            case 3:
                // 测速完成
                testFailedLayout.setVisibility(View.GONE);
                testButton.setVisibility(View.VISIBLE);
                testButton.setText(R.string.server_change_retest);
                testButton.setTextColor(ThemeManager.getColor(getContext(), R.color.server_change_test_button_font_color2));
                testButton.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.server_change_test_button_bg2));
                testButton.setClickable(true);
                break;
            case 4:
                // 测速失败
                testFailedLayout.setVisibility(View.VISIBLE);
                testButton.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void updateServerItem(int position) {
        // The position must be the item's index in presenter.getServerItems(), which
        // onBindViewHolder reads.
        serverAdapter.notifyItemChanged(position);
    }

    @Override
    public void updateServerItemList() {
        serverAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateCurrentServerView(ServerItemModel current) {
        // A null item leaves the previous name and delay on screen.
        if (current != null) {
            currentServerNameView.setText(current.getServerInfo().getName());

            ServerPerformanceModel performance = current.getPerformance();
            // A missing performance counts as 0. Traced: null or 0 gives "--ms", 85 gives "85ms",
            // and 1500 is capped to give "999ms".
            int totalDelay = performance == null ? 0 : performance.getTotalDelay();
            totalDelay = Math.min(totalDelay, MAX_DISPLAY_DELAY);
            String text = totalDelay <= 0 ? "--" : "" + totalDelay;
            text += "ms";
            currentServerDelayView.setText(text);
        }
    }

    /**
     * Inner and non-static so that it can reach presenter and the page's getContext().
     */
    public class ServerListAdapter extends RecyclerView.Adapter<ServerViewHolder> {

        @NonNull
        @Override
        public ServerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.server_change_server_item_layout, parent, false);
            return new ServerViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            // A null list is shown as zero rows instead of failing.
            List<ServerItemModel> items = presenter.getServerItems();
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ServerViewHolder holder, final int position) {
            // The item and the position are both captured final, so the click listener below acts
            // on the values from this bind.
            final ServerItemModel item = presenter.getServerItems().get(position);
            final ServerInfo serverInfo = item.getServerInfo();

            holder.serverNameView.setText(serverInfo.getName());
            holder.fastIconView.setVisibility(item.isFastest() ? View.VISIBLE : View.INVISIBLE);

            // The current server gets colour 1, background 2 and the checked text. Every other
            // server gets colour 2, background 1 and the unchecked text. The failed case below
            // overrides this.
            int colorId = item.isCurrent() ? R.color.server_change_item_button_font_color1 : R.color.server_change_item_button_font_color2;
            int drawableId = item.isCurrent() ? R.drawable.server_change_item_button_bg2 : R.drawable.server_change_item_button_bg1;
            int textId = item.isCurrent() ? R.string.server_change_item_checked : R.string.server_change_item_unchecked;
            holder.stateView.setTextColor(ThemeManager.getColor(getContext(), colorId));
            holder.stateView.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), drawableId));
            holder.stateView.setText(textId);

            // Item states: 2 means testing, 3 means tested and 4 means failed. Anything else falls
            // into default and is treated as untested.
            switch (item.getState()) {
                default:
                    // 未测速
                    holder.itemView.setEnabled(!presenter.isOneKeyTesting() & !item.isCurrent());
                    holder.stateView.setVisibility(presenter.isOneKeyTesting() ? View.GONE : View.VISIBLE);
                    holder.delayView.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    // 测速中
                    holder.itemView.setEnabled(false);
                    // This hides the fastest icon even when isFastest set it visible above.
                    holder.fastIconView.setVisibility(View.INVISIBLE);
                    holder.stateView.setVisibility(View.INVISIBLE);
                    holder.delayView.setVisibility(View.VISIBLE);
                    holder.delayView.setTextColor(ThemeManager.getColor(getContext(), R.color.server_change_delay_font_color_blue));
                    holder.delayView.setText(R.string.server_change_testing_tip);
                    holder.itemView.setClickable(false);
                    break;
                case 3:
                    // 测速完成
                    holder.itemView.setEnabled(!presenter.isOneKeyTesting() & !item.isCurrent());
                    holder.stateView.setVisibility(presenter.isOneKeyTesting() ? View.INVISIBLE : View.VISIBLE);
                    holder.delayView.setTextColor(ThemeManager.getColor(getContext(), R.color.server_change_delay_font_color_blue));
                    holder.delayView.setVisibility(View.VISIBLE);

                    // Colour bands for the delay are 0–100 blue, 101–300 yellow and over 300 red.
                    // Traced: 250 is yellow and shows "250ms", 1200 is red and shows "999ms". A
                    // negative delay keeps the blue set just above and is shown as written.
                    ServerPerformanceModel performance = item.getPerformance();
                    if (performance != null) {
                        int totalDelay = performance.getTotalDelay();
                        if (totalDelay >= 0 && totalDelay <= 100) {
                            holder.delayView.setTextColor(ThemeManager.getColor(getContext(), R.color.server_change_delay_font_color_blue));
                        } else if (totalDelay > 100 && totalDelay <= 300) {
                            holder.delayView.setTextColor(ThemeManager.getColor(getContext(), R.color.server_change_delay_font_color_yellow));
                        } else if (totalDelay > 300) {
                            holder.delayView.setTextColor(ThemeManager.getColor(getContext(), R.color.server_change_delay_font_color_red));
                        }

                        totalDelay = Math.min(totalDelay, MAX_DISPLAY_DELAY);
                        holder.delayView.setText(totalDelay + "ms");
                    }
                    break;
                case 4:
                    // 测速失败
                    holder.itemView.setEnabled(!presenter.isOneKeyTesting());
                    holder.stateView.setVisibility(presenter.isOneKeyTesting() ? View.INVISIBLE : View.VISIBLE);
                    holder.stateView.setTextColor(ThemeManager.getColor(getContext(), R.color.server_change_item_button_font_color1));
                    holder.stateView.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.server_change_item_button_bg2));
                    holder.stateView.setText(R.string.server_change_retest);
                    holder.delayView.setVisibility(View.VISIBLE);
                    holder.delayView.setTextColor(ThemeManager.getColor(getContext(), R.color.server_change_delay_font_color_red));
                    holder.delayView.setText(R.string.server_change_connection_failed);
                    break;
            }

            // Clicks on states 1 and 3 switch to this server and a click on state 4 retests only
            // this row. State 2 and any other value do nothing.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int state = item.getState();
                    if (state == 1 || state == 3) {
                        presenter.switchServer(serverInfo, position);
                    } else if (state == 4) {
                        presenter.testSingleServer(position);
                    }
                }
            });
        }

    }

    /**
     * Looks up the four child views once per inflated row, so rebinding does not search the view
     * tree again.
     */
    public static class ServerViewHolder extends RecyclerView.ViewHolder {

        public final TextView serverNameView;
        public final TextView delayView;
        public final ImageView fastIconView;
        public final TextView stateView;

        public ServerViewHolder(@NonNull View itemView) {
            super(itemView);
            serverNameView = (TextView) itemView.findViewById(R.id.tv_server_name);
            delayView = (TextView) itemView.findViewById(R.id.tv_server_delay);
            fastIconView = (ImageView) itemView.findViewById(R.id.iv_fast_icon);
            stateView = (TextView) itemView.findViewById(R.id.tv_server_state);
        }
    }

}

/*
 * Shows a one-line, vertically flipping ticker of text items for the current stock, and opens a
 * dialog listing each item in full, with optional link buttons that jump to a web page. The
 * component is its own click and cancel listener. show() records the stock and the target
 * container, hides the bar, and after a 400 ms debounce posts a message that asks the
 * FenshiDstxPresenter to load data for that stock. Through the IFenshiDstxComponent methods it
 * receives the ticker strings, the dialog records and a show/hide signal. showDstx(true) expands
 * the bar with a height and alpha animation, and MSG_SCROLL starts the flipping 2000 ms later. The
 * views, handler, adapter and presenter are created only in onFinishInflate, so the component must
 * be inflated from a layout before any other method runs.
 */
package com.evtanix.android.component.dstx.component;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.curve.view.listener.OnDSTXShowOrCloseListener;
import com.evtanix.android.component.dstx.data.FenshiDstxData;
import com.evtanix.android.component.dstx.interfaces.IFenshiDstxComponent;
import com.evtanix.android.component.dstx.interfaces.IFenshiDstxPresenter;
import com.evtanix.android.component.dstx.present.FenshiDstxPresenter;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.view.VerticalScrollTextView;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.EQWebViewListStruct;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.PhoneUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the click listener for the enter and close buttons, the item listener for the ticker
 * and the cancel listener for the dialog, so all of those interactions arrive in this class.
 */
public class FenShiDstxComponent extends RelativeLayout implements VerticalScrollTextView.OnItemClickListener, View.OnClickListener, IFenshiDstxComponent, DialogInterface.OnCancelListener {
    /**
     * Caps the dialog height as a fraction of screen height; for example a 2400 px tall screen
     * gives a 1440 px cap.
     */
    public static final double DIALOG_MAX_HEIGHT_RATIO = 0.6;
    public static final String LOG_TAG = "dstx";
    /**
     * Values the handler switches on: MSG_SCROLL and MSG_START_SCROLL are both 1, and FLAG_THREE
     * and MSG_RESUME_SCROLL are both 3.
     */
    public static final int MSG_LOAD_DATA = 2;
    public static final int MSG_SCROLL = 1;
    public static final int ANIMATION_DURATION = 200;
    /**
     * Used as the wait after the expand animation ends before the ticker starts flipping.
     */
    public static final int AUTO_HIDE_DELAY = 2000;
    /**
     * Zero serves as the collapsed height, the first ticker child and the height returned when
     * there is no adapter.
     */
    public static final int STATE_DEFAULT = 0;
    public static final int FLAG_ZERO = 0;
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    public static final int FLAG_THREE = 3;
    public static final int FLAG_FOUR = 4;
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    public static final int INDEX_FIRST = 0;
    public static final int INDEX_SECOND = 1;
    public static final int MSG_START_SCROLL = 1;
    public static final int MSG_RESUME_SCROLL = 3;
    /**
     * Debounce for loading: each stock switch clears pending messages and re-posts the load, so
     * only the last switch within 400 ms triggers a request.
     */
    public static final int LOAD_DATA_DELAY = 400;
    /**
     * Keys of the per-row maps built in setListView and read back by DstxAdapter; CLOSE_KEY and
     * NO_BUTTON_VALUE also serve as marker values stored under their keys.
     */
    public static final String TIME_KEY = "time";
    public static final String CLOSE_KEY = "close";
    public static final String TITLE_KEY = "title";
    public static final String CONTENT_KEY = "content";
    public static final String BUTTON_KEY = "button";
    public static final String NO_BUTTON_VALUE = "noButton";
    public static final String URL_KEY = "url";
    public VerticalScrollTextView scrollTextView;
    public ImageView enterButton;
    public ImageView closeButton;

    /**
     * The view whose visibility and alpha are changed, assigned in show(); showDstx and hideDstx
     * use it directly, so show() with a non-null container has to come first.
     */
    public FenShiDstxComponent dstxContainer;

    public ListView dialogListView;
    public DstxAdapter adapter;
    /**
     * Ticker strings, kept by reference from setScrollContent; startScroll reads its size.
     */
    public List<String> scrollContent;
    public List<FenshiDstxData> dialogData;
    /**
     * Reused row list that setListView clears and refills before the adapter is notified.
     */
    public List<HashMap<String, String>> listData;
    /**
     * Null until the first setDialog call; each later call replaces it with a new dialog.
     */
    public DstxDialog dialog;
    /**
     * Inflated once and moved into each new dialog, so it must be detached from the previous
     * parent before it is reused.
     */
    public RelativeLayout dialogContent;

    public MessageHandler messageHandler;


    public EQBasicStockInfo stockInfo;

    /**
     * Decides which way animateHeight runs and whether scrolling is scheduled when the animation
     * ends.
     */
    public boolean showing;
    /**
     * Set by every show() call and cleared by stopScroll, which does nothing while it is false.
     */
    public boolean scrolling;

    /**
     * Starts as an empty set so that cancel() is harmless before the first animation; later it
     * always holds the latest height and alpha pair.
     */
    public AnimatorSet animatorSet;

    public IFenshiDstxPresenter presenter;

    public OnDSTXShowOrCloseListener showOrCloseListener = null;

    /**
     * Neither constructor builds the children; initViews runs only from onFinishInflate.
     */
    public FenShiDstxComponent(Context context) {
        super(context);
    }

    public FenShiDstxComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The child views exist only after inflation has finished, so the lookups in initViews
        // have to happen here.
        initViews();
    }

    @Override
    public void onItemClick(int position, View v) {
        // The tapped position is not read; any ticker tap opens the full list of records.
        setDialog(dialogListView);
        dialog.show();
    }

    /**
     * 资讯点击事件
     *
     * @param v 点击的控件
     */
    @Override
    public void onClick(View v) {
        // The enter button opens the dialog, and the close button collapses the bar and asks the
        // presenter to refresh.
        if (v.getId() == R.id.iv_dstx_dashi) {
            setDialog(dialogListView);
            dialog.show();
        } else if (v.getId() == R.id.iv_dstx_close) {
            // showing must be false before animateHeight so that it animates from full height down
            // to 0 and does not schedule scrolling at the end.
            showing = false;
            notifyShowOrClose(false);
            animateHeight();
            // Stops the ticker, hides the container, detaches the dialog content and dismisses any
            // open dialog.
            resetViews();
            presenter.refresh();
        }
    }

    /**
     * dialog取消事件
     *
     * @param dialog dialog框
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling by back press or an outside touch closes the dialog through dismissDialog,
        // whose flag is not read.
        this.dialog.dismissDialog(true);
    }

    @Override
    public void showDstx(boolean show) {
        Logger.withTag(LOG_TAG).log("showDstx: " + show, new Object[0]);
        if (show) {
            // Turns clicks back on, undoing setCilck(true) from show(), now that content exists.
            setCilck(false);
            showing = true;
            notifyShowOrClose(true);
            presenter.onDestroy();
            // Fills the ticker before the container becomes visible; hideDstx left the container
            // GONE, so it has to be made VISIBLE before the expand animation runs.
            scrollTextView.setWithList(scrollContent);
            dstxContainer.setVisibility(VISIBLE);
            animateHeight();
        } else {
            hideDstx();
            notifyShowOrClose(false);
        }
    }

    @Override
    public void setScrollContent(List<String> dstxScrollInfo) {
        // Stored by reference, without copying.
        scrollContent = dstxScrollInfo;
        Logger.withTag(LOG_TAG).log("setScrollContent: " + scrollContent.size(), new Object[0]);
    }

    @Override
    public void setDialogContent(List<FenshiDstxData> dstxInformation) {
        dialogData = dstxInformation;
        Logger.withTag(LOG_TAG).log("setScrollContent: " + dialogData.size(), new Object[0]);
    }

    /**
     * 通过高度动画展开或收起资讯栏
     **/
    public final void animateHeight() {
        // Full height of the bar is 36dp; for example at density 3 the animation runs between 0
        // and 108 px.
        int targetHeight = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_36);
        ValueAnimator animator = null;
        if (showing) {
            animator = ValueAnimator.ofInt(STATE_DEFAULT, targetHeight);
        } else {
            animator = ValueAnimator.ofInt(targetHeight, STATE_DEFAULT);
        }
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Drops any scroll start still pending from an earlier animation, so overlapping
                // animations cannot queue a second start.
                messageHandler.removeMessages(MSG_SCROLL);
                if (showing) {
                    // Only after an expand does the ticker start flipping, and then only after
                    // AUTO_HIDE_DELAY.
                    Message scrollMessage = messageHandler.obtainMessage();
                    scrollMessage.what = MSG_SCROLL;
                    messageHandler.sendMessageDelayed(scrollMessage, AUTO_HIDE_DELAY);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Writes each frame's value straight into this view's layout params and relayouts
                // it, so the component must already have layout params from its parent.
                int i = (int) animation.getAnimatedValue();
                FenShiDstxComponent.this.getLayoutParams().height = i;
                FenShiDstxComponent.this.requestLayout();
            }
        });
        // The fade always goes from 0 to 1 on the container, whichever way the height is moving.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(dstxContainer, "alpha", 0f, 1f);
        // Cancelling the previous set first keeps two height animations from writing the same
        // layout params at once; both animators then run together for 200 ms.
        animatorSet.cancel();
        animatorSet = new AnimatorSet();
        animatorSet.play(alphaAnimator).with(animator);
        animatorSet.setDuration(ANIMATION_DURATION);
        animatorSet.start();
    }

    /**
     * 开始滚动
     **/
    public void startScroll() {
        // With two or more strings it moves to child 1 before flipping; a single string stays on
        // the child it already shows.
        if (scrollContent.size() > 1) {
            scrollTextView.setDisplayedChild(FLAG_ONE);
        }
        scrollTextView.startNowFlipping();
    }

    /**
     * 停止滚动
     **/
    public void stopScroll() {
        // Acts only while scrolling, and returns the ticker to its first child and closes any open
        // dialog.
        if (scrollTextView != null && scrolling) {
            scrolling = false;
            scrollTextView.stopFlipping();
            scrollTextView.setDisplayedChild(STATE_DEFAULT);
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * 初始化控件数据
     **/
    private void initViews() {
        enterButton = ((ImageView) findViewById(R.id.iv_dstx_dashi));
        scrollTextView = ((VerticalScrollTextView) findViewById(R.id.sv_dstx_content));
        closeButton = ((ImageView) findViewById(R.id.iv_dstx_close));
        // Inflated with no parent, so the dialog layout is attached only when setDialog sets it as
        // the dialog content.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.component_stock_fenshi_dstx_listview, null);
        dialogContent = ((RelativeLayout) view.findViewById(R.id.relativeLayout_gg_fenshi_dstx_dialog));
        dialogListView = ((ListView) view.findViewById(R.id.lv_gg_fenshi_dstx_dialog));
        stockInfo = new EQBasicStockInfo();
        messageHandler = new MessageHandler();
        adapter = new DstxAdapter();
        dialogListView.setAdapter(adapter);
        scrollContent = new ArrayList<>();
        dialogData = new ArrayList<>();
        listData = new ArrayList<>();
        animatorSet = new AnimatorSet();
        // The presenter is handed this component as its view.
        presenter = new FenshiDstxPresenter(this);
        // Must run after the findViewById calls and after dialogContent is assigned, because it
        // styles the buttons, the ticker and the dialog background.
        setDstxTheme();
        enterButton.setOnClickListener(this);
        scrollTextView.setOnItemClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * 隐藏资讯栏并停止滚动
     **/
    public final void hideDstx() {
        // Hides the container immediately, without animating, and stops any animation that is
        // running.
        dstxContainer.setVisibility(GONE);
        animatorSet.cancel();
        resetViews();
    }

    /**
     * 切换显示所选股票的dstx信息
     **/
    public void show(FenShiDstxComponent dstx, EQBasicStockInfo info) {
        // Marked as scrolling on every call, so stopScroll works even for a stock that has not
        // finished loading.
        scrolling = true;
        // Compares references: only a different info object triggers a reload, even if it
        // describes the same stock.
        if (this.stockInfo != info) {
            // Passing true disables both buttons and ticker taps until showDstx(true) enables them
            // again.
            setCilck(true);
            this.stockInfo = info;
            this.dstxContainer = dstx;
            if (dstx != null) {
                hideDstx();
                if (PhoneUtils.isNetworkAvailable()) {
                    // Clears every pending message, including scroll starts, so switching A then B
                    // within 300 ms loads only B, 400 ms after B.
                    messageHandler.removeCallbacksAndMessages(null);
                    Message dataMessage = messageHandler.obtainMessage();
                    dataMessage.what = MSG_LOAD_DATA;
                    messageHandler.sendMessageDelayed(dataMessage, LOAD_DATA_DELAY);
                }
            }
        } else {
            // Same stock object: any pending resume is replaced by one set 3000 ms later, and when
            // it fires the handler calls startScroll.
            messageHandler.removeMessages(FLAG_THREE);
            Message m = messageHandler.obtainMessage();
            m.what = FLAG_THREE;
            messageHandler.sendMessageDelayed(m, 3000);
        }
    }

    /**
     * 移除通信回调
     **/
    public void removeNetWorkClient() {
        presenter.onResume();
    }

    /**
     * 设置按钮能否点击
     *
     * @param isCilck 是否点击
     */
    public void setCilck(boolean isCilck) {
        // true makes the controls unclickable and removes the ticker item listener; false restores
        // both.
        if (isCilck) {
            enterButton.setClickable(false);
            scrollTextView.setOnItemClickListener(null);
            closeButton.setClickable(false);
        } else {
            enterButton.setClickable(true);
            scrollTextView.setOnItemClickListener(this);
            closeButton.setClickable(true);
        }
    }

    /**
     * 获取当前轮播文字的cate
     *
     * @return 当前轮播文字的cate
     */
    public String getCate() {
        // Uses the ticker's current position as an index into dialogData; a negative or
        // out-of-range position, a null ticker or null data returns the literal string "null".
        String cate = "null";
        if (scrollTextView != null && dialogData != null) {
            int position = scrollTextView.getPosition();
            if (position >= 0 && position < dialogData.size()) {
                cate = dialogData.get(position).getCate();
            }
        }
        return cate;
    }

    /**
     * 获取尺寸资源的像素值
     *
     * @param id 资源id
     * @return 像素值
     */
    public final int getDimenSize(int id) {
        // getDimensionPixelSize rounds to whole pixels and gives at least 1 px for any non-zero
        // size.
        return getResources().getDimensionPixelSize(id);
    }

    /**
     * 资讯滚动中重置相关控件
     **/
    private void resetViews() {
        // Flipping is stopped before the children are removed, so no flip animation runs on views
        // that are already gone.
        scrollTextView.stopFlipping();
        scrollTextView.clearAnimation();
        scrollTextView.removeAllViews();
        scrollTextView.clearDisappearingChildren();
        scrollTextView.setNotices(null);
        if (dstxContainer != null) {
            dstxContainer.setVisibility(GONE);
        }
        if (dialogContent != null) {
            // A view can have only one parent, so dialogContent is removed from its old dialog
            // here to allow setDialog to attach it again.
            ViewGroup dialogContentParent = (ViewGroup) dialogContent.getParent();
            if (dialogContentParent != null) {
                dialogContentParent.removeAllViews();
            }
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 设置弹出框内容
     **/
    public void setListView() {
        // The rows are rebuilt from dialogData every time the dialog opens.
        listData.clear();
        int size = dialogData.size();
        for (int i = 0; i < size; i++) {
            FenshiDstxData data = dialogData.get(i);
            HashMap<String, String> item = new HashMap<String, String>();
            item.put(TIME_KEY, data.getDate());
            // Only the first row stores its date under CLOSE_KEY; the other rows store the marker
            // "close", so only the first row shows a close icon. For three records, row 0 holds
            // its date and rows 1 and 2 hold "close".
            if (i == 0) {
                item.put(CLOSE_KEY, data.getDate());
            } else {
                item.put(CLOSE_KEY, CLOSE_KEY);
            }
            item.put(TITLE_KEY, data.getCateName());
            item.put(CONTENT_KEY, data.getContent());
            // A link is shown only when both the button text and the URL are non-empty; otherwise
            // the row stores the noButton marker and has no URL key.
            if (TextUtils.isEmpty(data.getButton())
                    || TextUtils.isEmpty(data.getUrl())) {
                item.put(BUTTON_KEY, NO_BUTTON_VALUE);
            } else {
                item.put(BUTTON_KEY, data.getButton());
                item.put(URL_KEY, data.getUrl());
            }
            listData.add(item);
        }
        // Scrolls back to the top before the new rows are bound.
        dialogListView.setSelection(FLAG_ZERO);
        adapter.setData(listData);
        adapter.notifyDataSetChanged();
    }

    /**
     * 计算listview的高度
     *
     * @param listView 要计算的列表
     */
    public int getListViewHeight(ListView listView) {
        Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return STATE_DEFAULT;
        }

        // Starts from 28dp of fixed padding (4dp plus 24dp) and adds each row's measured height.
        int height = getDimenSize(R.dimen.hxui_dp_4)
                + getDimenSize(R.dimen.hxui_dp_24);
        int length = listAdapter.getCount();
        // Each row is measured at exactly 280dp, the same width setDialog gives the dialog; a
        // height spec of 0 is MeasureSpec.UNSPECIFIED, so each row reports its natural height.
        int widthSpec = MeasureSpec.makeMeasureSpec(
                getDimenSize(R.dimen.hxui_dp_280),
                MeasureSpec.EXACTLY);
        for (int i = 0; i < length; i++) {
            // Passing null as convertView inflates a fresh row each time, so measuring does not
            // disturb the list's own recycled views.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(widthSpec, FLAG_ZERO);
            height += listItem.getMeasuredHeight();
        }

        return height;
    }

    /**
     * 设置dialog
     *
     * @param view 用于计算弹框高度的列表
     */
    public void setDialog(ListView view) {
        // Rebuilds the rows first so the height measured below matches the data that will be
        // shown.
        setListView();
        if (dialogContent != null) {
            ViewGroup dialogContentParent = (ViewGroup) dialogContent.getParent();
            if (dialogContentParent != null) {
                dialogContentParent.removeAllViews();
            }
        }
        // A new dialog is created on every open; the content view is moved into it.
        dialog = new DstxDialog(getContext(), R.style.JiaoYiDialog);
        dialog.setContentView(dialogContent);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.FenshiDstxDialog);

        // The cast requires the component's context to be an Activity.
        WindowManager wm = ((Activity) getContext())
                .getWindowManager();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;

        int listviewHeight = getListViewHeight(view);
        WindowManager.LayoutParams params = window.getAttributes();
        // Clamps the height between 140dp and 60% of the screen height. At density 3 on a 2400 px
        // screen, a 300 px list gives 420 px, a 900 px list keeps 900 px, and a 2000 px list is
        // cut to 1440 px.
        if (listviewHeight <= getDimenSize(R.dimen.hxui_dp_140)) {
            params.height = getDimenSize(R.dimen.hxui_dp_140);
        } else if (listviewHeight <= screenHeight * DIALOG_MAX_HEIGHT_RATIO) {
            params.height = listviewHeight;
        } else {
            params.height = (int) (screenHeight * DIALOG_MAX_HEIGHT_RATIO);
        }

        params.width = getDimenSize(R.dimen.hxui_dp_280);
        window.setAttributes(params);
        // Routes back-press and outside-touch cancels to onCancel.
        dialog.setOnCancelListener(this);
    }

    /**
     * 设置资讯黑夜模式
     **/
    public void setDstxTheme() {
        // Colors and drawables are read from the current theme at the time of the call; initViews
        // calls this once.
        setBackgroundColor(HXUIResHelper.getAttrColor(getContext(),
                R.attr.hxui_color_item_bg));
        enterButton.setImageResource(ThemeManager.getDrawableRes(getContext(),
                R.drawable.fenshi_dstx_enter_dashi));
        scrollTextView.setTextColor(ThemeManager.getColor(getContext(),
                R.color.fenshi_headline_dstx_content));
        closeButton.setImageResource(ThemeManager.getDrawableRes(getContext(),
                R.drawable.fenshi_dstx_enter_close));
        if (dialogContent != null) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(ThemeManager.getColor(getContext(),
                    R.color.fenshi_headline_dstx_dialog_bg));
            drawable.setCornerRadius(getDimenSize(R.dimen.hxui_dp_4));
            dialogContent.setBackground(drawable);
        }
    }

    public class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // MSG_SCROLL follows an expand, MSG_LOAD_DATA follows the debounce in show(), and
            // FLAG_THREE follows show() for the same stock.
            switch (msg.what) {
                case MSG_SCROLL:
                    startScroll();
                    break;
                case MSG_LOAD_DATA:
                    // Reads stockInfo when the message runs, so it always uses the most recently
                    // set stock.
                    presenter.onStockChanged(stockInfo);
                    break;
                case FLAG_THREE:
                    startScroll();
                    break;
            }
        }
    }

    public class DstxDialog extends Dialog {

        public DstxDialog(Context context, int theme) {
            super(context, theme);
        }

        /**
         * 关闭Dialog
         *
         * @param cancel 是否取消
         */
        public void dismissDialog(boolean cancel) {
            // The cancel flag is not read; this just closes the dialog.
            super.dismiss();
        }
    }

    public class DstxAdapter extends BaseAdapter {
        /**
         * Receives the component's listData list itself, so a refill followed by
         * notifyDataSetChanged is enough to update the rows.
         */
        public List<HashMap<String, String>> data;

        public void setData(List<HashMap<String, String>> listViewInfo) {
            data = listViewInfo;
        }

        @Override
        public int getCount() {
            // With no data set the list has no rows.
            if (data != null) {
                return data.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            if (data != null) {
                return data.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so item ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = null;
            DstxAdapter.ViewHolder holder = null;
            // New rows inflate their layout and cache the child views in a ViewHolder stored as
            // the tag; recycled rows reuse it. Both paths reapply the theme, so recycled rows pick
            // up the current colors.
            if (convertView == null) {
                holder = new DstxAdapter.ViewHolder();
                view = View.inflate(getContext(),
                        R.layout.component_stock_fenshi_dstx_listview_item, null);
                holder.timeView = (TextView) view.findViewById(R.id.tv_gg_fenshi_dstx_dialog_time);
                holder.timeView.setTypeface(Typeface.DEFAULT_BOLD);
                holder.closeView = (ImageView) view.findViewById(R.id.iv_gg_fenshi_dstx_dialog_close);
                holder.titleView = (TextView) view.findViewById(R.id.tv_gg_fenshi_dstx_dialog_title);
                holder.titleView.setTypeface(Typeface.DEFAULT_BOLD);
                holder.contentView = (TextView) view.findViewById(R.id.tv_gg_fenshi_dstx_dialog_content);
                holder.urlView = (TextView) view.findViewById(R.id.tv_gg_fenshi_dstx_dialog_url);
                applyHolderTheme(holder);
                view.setTag(holder);
            } else {
                holder = (DstxAdapter.ViewHolder) convertView.getTag();
                applyHolderTheme(holder);
                view = convertView;
            }
            holder.timeView.setText(getItemValue(position, TIME_KEY));
            // The close icon is shown only when the stored value differs from the marker, which in
            // practice means the first row; its listener closes the dialog held at tap time.
            if (!getItemValue(position, CLOSE_KEY).equals(CLOSE_KEY)) {
                holder.closeView.setVisibility(VISIBLE);
                holder.closeView.setImageResource(ThemeManager.getDrawableRes(getContext(),
                        R.drawable.fenshi_dstx_enter_close));
                holder.closeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissDialog(true);
                    }
                });
            } else {
                holder.closeView.setVisibility(GONE);
            }
            holder.titleView.setText(getItemValue(position, TITLE_KEY));
            holder.contentView.setText(getItemValue(position, CONTENT_KEY));
            // The link text is shown only for rows that store real button text; each bind attaches
            // a new listener that captures this row's position.
            if (!getItemValue(position, BUTTON_KEY).equals(NO_BUTTON_VALUE)) {
                holder.urlView.setText(getItemValue(position, BUTTON_KEY));
                holder.urlView.setVisibility(VISIBLE);
                holder.urlView.setOnClickListener(new ItemClickListener(position));
            } else {
                holder.urlView.setVisibility(GONE);
            }
            return view;
        }

        public final void applyHolderTheme(final DstxAdapter.ViewHolder holder) {
            holder.timeView.setTextColor(ThemeManager.getColor(getContext(),
                    R.color.fenshi_headline_dstx_dialog_time));
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(ThemeManager.getColor(getContext(),
                    R.color.fenshi_headline_dstx_dialog_time_bg));
            drawable.setCornerRadius(getDimenSize(
                    R.dimen.hxui_dp_2));
            holder.timeView.setBackground(drawable);
            holder.titleView.setTextColor(ThemeManager.getColor(getContext(),
                    R.color.fenshi_headline_dstx_dialog_word));
            holder.contentView.setTextColor(ThemeManager.getColor(getContext(),
                    R.color.fenshi_headline_dstx_dialog_word));
            holder.urlView.setTextColor(ThemeManager.getColor(getContext(),
                    R.color.fenshi_headline_dstx_dialog_url));
        }

        /**
         * Returns null for a key the row does not hold, such as URL on rows without a button,
         * which keep their link view hidden.
         */
        public final String getItemValue(int position, String Type) {
            return data.get(position).get(Type);
        }

        /**
         * 链接按钮点击监听，打开对应网页
         */
        public class ItemClickListener implements View.OnClickListener {
            public int position;

            public ItemClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                // Closes the dialog, then opens the row's URL in a web view frame with an empty
                // title and no font setting, passing the frame and parameter codes as they are.
                dialog.dismiss();
                EQWebViewListStruct webviewData = new EQWebViewListStruct();
                String url = getItemValue(position, URL_KEY);
                webviewData.setTitle("");
                webviewData.setUrl(url);
                webviewData.setShowFontSetting(false);
                EQAction action = new EQGotoFrameAction(1, 2209);
                EQParam param = new EQGotoParam(24, null);
                param.setValue(webviewData);
                action.setParam(param);
                HqCoreUtils.gotoAction(action);
            }
        }

        /**
         * Caches the child lookups for one row so recycled rows skip findViewById.
         */
        public final class ViewHolder {
            public TextView timeView;
            public ImageView closeView;
            public TextView titleView;
            public TextView contentView;
            public TextView urlView;

            public ViewHolder() {
            }
        }
    }

    public void setDSTXShowOrCloseListener(OnDSTXShowOrCloseListener listener) {
        // Holds a single listener; setting a new one replaces the old one.
        showOrCloseListener = listener;
    }

    public final void notifyShowOrClose(boolean show) {
        // Does nothing when no listener is set; it is called with true when the bar opens and with
        // false when it closes.
        if (showOrCloseListener != null) {
            showOrCloseListener.showDSTX(show);
        }
    }
}

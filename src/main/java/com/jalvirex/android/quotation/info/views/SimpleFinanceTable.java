/*
 * A compact table widget that inflates a layout with a title, a clickable kind label and a list
 * body, and places it inside this FrameLayout. Taps on the kind label go to an optional "more"
 * callback. Once the list's adapter is set, setViews sizes the list to the summed height of every
 * row and to the screen width, so all rows show at once without scrolling inside the list. It also
 * tags the list with the current title text.
 */
package com.jalvirex.android.quotation.info.views;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvirex.android.quotation.R;

/**
 * 精简版的表格控件
 */

public class SimpleFinanceTable extends FrameLayout{
    private TextView            mTvTableTitle;  //表格标题
    private TextView 			mTvTableKind;   //表格类别
    private ListView            mLvTableBody;   //表格内容
    private LinearLayout        mLlTable;       //表格包装类

    /**
     * Stays null until setOnMoreTextCallback is called; until then, taps on the kind label do
     * nothing.
     */
    private FinanceTableMoreText callback;  //回调接口
    private Context 			mContext;

    public SimpleFinanceTable(Context context){
        super(context);
        initViews(context);
    }

    public SimpleFinanceTable(Context context, AttributeSet attrs){
        super(context, attrs);
        initViews(context);
    }

    public SimpleFinanceTable(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Because the layout is inflated with a null root, the layout_ attributes on its root element
     * are dropped, and addView gives it FrameLayout's default layout params instead.
     */
    private void initViews(Context context) {
        mLlTable = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.simple_finance_table, null);
        addView(mLlTable);
        findViewById();
    }

    /**
     * Must run after mLlTable is inflated, because each lookup searches only inside that wrapper.
     * The click listener reads callback when the tap happens, so a callback set later still works.
     */
    private void findViewById() {
        mTvTableTitle = (TextView) mLlTable.findViewById(R.id.tv_simpleTableTitle);
        mTvTableKind = (TextView) mLlTable.findViewById(R.id.tv_tableKind);
        mLvTableBody = (ListView) mLlTable.findViewById(R.id.lv_tableBody);
        mTvTableKind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null){
                    callback.setOnTextClickCallback();
                }
            }
        });
    }

    public void setTableTitle(String title) {
        mTvTableTitle.setText(title);
    }

    /**
     * The int overloads take a string resource id, not a number to display.
     */
    public void setTableTitle(int title){
        mTvTableTitle.setText(title);
    }

    public void setTableKind(String tableKind){
        mTvTableKind.setText(tableKind);
    }

    public void setTableKind(int tableKind){
        mTvTableKind.setText(tableKind);
    }

    /**
     * Call this only after the list's adapter is set; with no adapter, or no list view, it returns
     * without changing anything. The context is used only to read the display size.
     */
    public void setViews(Context context) {
        if(mLvTableBody == null) return;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        // getRealSize gives the full physical screen, including system bars, and its x becomes the
        // list width below.
        display.getRealSize(point);
        View view;
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = mLvTableBody.getAdapter();
        if(listAdapter == null) return;
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            view = listAdapter.getView(i, null, mLvTableBody);
            // 计算子项View的宽高
            view.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += view.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = mLvTableBody.getLayoutParams();
        // listView.getDividerHeight()获取子项间分隔符的高度
        // params.height设置ListView完全显示需要的高度
        params.height = totalHeight
                + mLvTableBody.getDividerHeight()
                * Math.max(0, listAdapter.getCount() - 1);
        params.width = point.x;
        mLvTableBody.setLayoutParams(params);
        // The tag is a snapshot of the title at the time of the call; later setTableTitle calls do
        // not update it.
        mLvTableBody.setTag(mTvTableTitle.getText().toString());
    }
    
    public LinearLayout getSimpleFinanceTableLinearLayout() {
        return mLlTable;
    }
    
    public ListView getTableBodyListView() {
        return mLvTableBody;
    }

    /**
     * 设置回调
     */
    public void setOnMoreTextCallback(FinanceTableMoreText callback){
        this.callback = callback;
    }

    /**
     * "更多"回调接口
     */
    public interface FinanceTableMoreText{
        void setOnTextClickCallback();
    }
}

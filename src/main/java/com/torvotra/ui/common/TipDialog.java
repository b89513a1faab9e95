/*
 * Shows a tip popup whose content holds a text view, an upward arrow above it and a downward arrow
 * below it. A blank view on each side dismisses the popup when tapped. The constructor inflates
 * the layout before handing it to the PopupWindow, then enables focus and outside-touch dismissal.
 * Callers place the arrow with setTipPosition or setLayoutUI and fill the text with setTipContent.
 * They then show the tip below an anchor with popStandardDialog or above it with popBottomDialog.
 */
package com.torvotra.ui.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.torvotra.utils.DeviceUtil;

public class TipDialog extends PopupWindow implements View.OnClickListener {
    private View layoutView;            //弹窗内容布局
    private ImageView triangle;         //窗口顶部的小箭头
    private ImageView reverseTriangle;  //窗口底部的小箭头
    private TextView tipTv;        //提示信息
    private View leftBlank;
    private View rightBlank;

    public TipDialog(Context context, int w, int h) {
        // w and h are sizes in pixels or the MATCH_PARENT and WRAP_CONTENT constants. initLayout
        // must run before setContentView because it creates layoutView.
        super(w, h);
        initLayout(context);
        setContentView(layoutView);
        init();
    }

    public static TipDialog createTipDialog(Activity activity, View view) {
        TipDialog tipDialog = new TipDialog(activity, WindowManager.LayoutParams.MATCH_PARENT
                , WindowManager.LayoutParams.WRAP_CONTENT);
        // Returns a full-width tip whose arrow and blank side are already placed for the given
        // anchor.
        tipDialog.setTipPosition(view,activity);
        return tipDialog;
    }

    public static TipDialog createTipDialog(Activity activity) {
        TipDialog tipDialog = new TipDialog(activity, WindowManager.LayoutParams.MATCH_PARENT
                , WindowManager.LayoutParams.WRAP_CONTENT);
        return tipDialog;
    }

    /**
     * 初始化布局
     *
     * @param context
     */
    public void initLayout(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutView = layoutInflater.inflate(R.layout.dialog_tip_notice, null);
        triangle = (ImageView) layoutView.findViewById(R.id.tip_triangle);
        reverseTriangle = (ImageView) layoutView.findViewById(R.id.tip_triangle_reverse);
        tipTv = (TextView) layoutView.findViewById(R.id.tip_content);
        leftBlank = layoutView.findViewById(R.id.tip_left_blank);
        rightBlank = layoutView.findViewById(R.id.tip_right_blank);
        leftBlank.setOnClickListener(this);
        rightBlank.setOnClickListener(this);
    }

    /**
     * 设置tip的位置
     * @param view
     */
    public void setTipPosition(View view,Activity activity) {
        // getX() is relative to the anchor's parent, not the screen. An anchor starting right of
        // mid-screen shows the left blank and otherwise the right one, so exactly one blank takes
        // space.
        float xCoordinate = view.getX();
        if (xCoordinate > (DeviceUtil.getScreenWidth(activity) / 2)) {
            leftBlank.setVisibility(View.VISIBLE);
            rightBlank.setVisibility(View.GONE);
        } else {
            leftBlank.setVisibility(View.GONE);
            rightBlank.setVisibility(View.VISIBLE);
        }
        // 小箭头对准锚点View的中间
        int triangleX = (view.getWidth() - 21) / 2;
        // Example: an anchor at x = 300 with width 121 gives triangleX = (121 - 21) / 2 = 50 and a
        // margin of 350. Despite its name, rightMargin is applied as the arrow's left margin.
        int rightMargin = (int) (xCoordinate + triangleX);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(rightMargin, 0, 0, 0);
        triangle.setLayoutParams(linearParams);
    }

    /**
     * 设置布局位置
     * @param view 锚点View(按钮)
     * @param activity 当前Activity
     *
     */
    public void setLayoutUI(View view, Activity activity) {
        // 得到控件相对于屏幕的x，y坐标
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float xCoordinate = location[0];
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int rightMargin = 0, triangleX = 0;
        // Uses on-screen coordinates and a third of the anchor's width. An anchor at screen x 600
        // that is 90 wide puts both arrows 630 px from the left, and both arrows share one
        // LayoutParams object.
        triangleX = view.getWidth() / 3;
        rightMargin = (int) (xCoordinate + triangleX);
        linearParams.setMargins(rightMargin, 0, 0, 0);
        triangle.setLayoutParams(linearParams);
        reverseTriangle.setLayoutParams(linearParams);
        // This path always uses the left blank, whichever half of the screen the anchor is in.
        leftBlank.setVisibility(View.VISIBLE);
        rightBlank.setVisibility(View.GONE);
        setTipUI(activity);
    }

    /**
     * 标准弹框，箭头向上
     */
    public void popStandardDialog(View v){
        // Only the upward arrow shows, and showAsDropDown places the popup under the anchor's
        // bottom-left corner.
        triangle.setVisibility(View.VISIBLE);
        reverseTriangle.setVisibility(View.GONE);
        showAsDropDown(v);
    }
    /**
     * 底部弹框(箭头向下)
     * @param v
     */
    public void popBottomDialog(View v){
        triangle.setVisibility(View.GONE);
        reverseTriangle.setVisibility(View.VISIBLE);
        // The first placement uses the measured size, centring the popup over the anchor with its
        // bottom edge at the anchor's top. With an anchor at screen (400, 900) that is 100 wide
        // and a measured size of 300 by 120, the popup goes to (300, 780).
        int[] i = getLayoutProperty();
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.getWidth() / 2 - i[0] / 2, location[1] - i[1]);
        // The measured size can differ from the laid-out size. Before the first frame, the
        // listener removes itself so it fires only once. It then dismisses the popup and shows it
        // again using the real width and height. Returning true lets that draw go ahead.
        layoutView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                layoutView.getViewTreeObserver().removeOnPreDrawListener(this);
                dismiss();
                int width = layoutView.getWidth();
                int heigth = layoutView.getHeight();
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.getWidth() / 2 - width / 2, location[1] - heigth);
                return true;
            }
        });
    }
    /**
     * 获取布局宽高属性
     */
    public int[] getLayoutProperty() {
        int layoutWidth = 0, layoutHeight = 0;
        // Passing 0 for both specs means MeasureSpec.UNSPECIFIED, so the result is the content's
        // natural size with no limit from the screen.
        layoutView.measure(0, 0);
        layoutWidth = layoutView.getMeasuredWidth();
        layoutHeight = layoutView.getMeasuredHeight();
        return new int[]{layoutWidth, layoutHeight};
    }

    /**
     * 设置提示文字的边距、最大宽度和字号
     */
    private void setTipUI(Activity activity) {
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Sets a 30 dp right margin and a 500 dp width cap. The size 16 is in scaled pixels
        // because setTextSize(float) uses sp.
        linearParams.setMargins(0, 0, dp2px(activity, 30), 0);
        tipTv.setLayoutParams(linearParams);
        tipTv.setMaxWidth(dp2px(activity, 500));
        tipTv.setTextSize(16);
    }

    private int dp2px(Context context, int dp) {
        // Converts using the display density and truncates the result: 30 dp at density 2.75 gives
        // 82.5, stored as 82.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
    /**
     * 设置Tip的内容
     *
     * @param strTip
     */
    public void setTipContent(String strTip) {
        tipTv.setText(strTip);
    }

    public void setTipContent(int id){
        // id is a string resource id, which TextView.setText(int) resolves.
        tipTv.setText(id);
    }
    private void init() {
        //设置可以获得焦点
        setFocusable(true);
        //点击弹窗外部可关闭弹窗
        setOutsideTouchable(true);
        // 设置弹出窗体的背景
        setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only these two filler ids are handled, and either one closes the tip.
            case R.id.tip_left_blank:
            case R.id.tip_right_blank:
                dismiss();
                break;
        }
    }
}

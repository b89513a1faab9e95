/*
 * A list row that keeps its own checked flag and shows it on a CheckedTextView found after
 * inflation. setChecked and toggle change the flag, then call updateCheckedView to redraw the
 * check mark. Implementing Checkable lets a list view in choice mode read and set the row's state.
 */
package com.evtanix.component.wtauth.normal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.CheckedTextView;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

/**交易账号管理item**/
public class WtAccountManagerItem extends HXUILinearLayout implements Checkable {
    public CheckedTextView checkedTextView;
    /**
     * This flag is the only source of the state; the CheckedTextView only displays it.
     */
    public boolean checked = false;

    public WtAccountManagerItem(Context context) {
        super(context);
    }

    public WtAccountManagerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void updateCheckedView() {
        checkedTextView.setChecked(isChecked());
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation. Until this runs, checkedTextView is null, so
        // setChecked, toggle and setCheckMarkDrawable need it to have run first.
        checkedTextView = (CheckedTextView) findViewById(R.id.view_sales_check);
        // Replaces the view's check-mark drawable with R.drawable.weituo_btn_check for every row.
        Drawable nightCheckDrawable = getContext().getResources().getDrawable(R.drawable.weituo_btn_check);
        checkedTextView.setCheckMarkDrawable(nightCheckDrawable);
    }

    /**
     * check is a drawable resource id; it replaces the drawable set in onFinishInflate.
     */
    public void setCheckMarkDrawable(int check) {
        checkedTextView.setCheckMarkDrawable(check);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(final boolean checked) {
        this.checked = checked;
        updateCheckedView();
    }

    @Override
    public void toggle() {
        checked = !checked;
        updateCheckedView();
    }
}

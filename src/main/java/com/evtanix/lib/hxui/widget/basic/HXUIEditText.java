/*
 * Adds two things to a skin-aware EditText: measure-time adjustments from an
 * HXUIIgnoreFontSettingHelper, and a switch that turns off the clipboard popup. The switch is set
 * by the hxui_disablePasteBoard layout attribute or by calling disablePasteBoard. Each constructor
 * runs its super constructor first and then initAttributes, so the helper exists before the first
 * measure. Once the switch is on, the view acts as its own ActionMode.Callback and refuses every
 * selection and insertion action mode, while onTextContextMenuItem consumes menu commands without
 * running them.
 */
package com.evtanix.lib.hxui.widget.basic;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.evtanix.lib.hxui.font.HXUIIgnoreFontSettingHelper;
import com.evtanix.lib.hxui.theme.skin.SkinEditText;
import com.evtanix.plat.android.R;

public class HXUIEditText extends SkinEditText implements ActionMode.Callback {

    /**
     * Created by initAttributes in every constructor; onMeasure dereferences it without a null
     * check, so it must stay assigned.
     */
    public HXUIIgnoreFontSettingHelper fontSettingHelper;
    /**
     * Set to true only by disablePasteBoard and never reset in this class, so disabling lasts for
     * the life of the instance.
     */
    public boolean pasteBoardDisabled = false;

    public HXUIEditText(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        fontSettingHelper = new HXUIIgnoreFontSettingHelper(this);
        fontSettingHelper.readAttributes(context, attrs, defStyle);

        // attrs is null for the code-only constructor; getBoolean below then returns its false
        // default when no value resolves.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HXUIEditText);

        boolean disablePasteBoard = array.getBoolean(R.styleable.HXUIEditText_hxui_disablePasteBoard, false);
        if (disablePasteBoard) {
            disablePasteBoard();
        }

        // The TypedArray goes back to the framework pool here, so it must not be read after this
        // line.
        array.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Margins are applied and both specs are rewritten before super.onMeasure, so the measured
        // size reflects the helper's adjusted specs.
        fontSettingHelper.applyMargins();
        widthMeasureSpec = fontSettingHelper.adjustWidthMeasureSpec(widthMeasureSpec);
        heightMeasureSpec = fontSettingHelper.adjustHeightMeasureSpec(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 禁用剪切板：不再响应长按，也不会弹出选择复制/粘贴的浮窗。
     */
    public void disablePasteBoard() {
        pasteBoardDisabled = true;
        // Without long-click the press-and-hold gesture does not start a selection; the two
        // callbacks below handle selection or insertion handles that still open another way.
        setLongClickable(false);
        setCustomSelectionActionModeCallback(this);
        setCustomInsertionActionModeCallback(this);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // When disabled, true is returned without calling super, which reports every item such as
        // cut, copy or paste as handled while doing none of them.
        return pasteBoardDisabled || super.onTextContextMenuItem(id);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning false from onCreateActionMode cancels the action mode, so no floating
        // copy/paste toolbar is shown.
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {

    }

    public HXUIEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public HXUIEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }
}

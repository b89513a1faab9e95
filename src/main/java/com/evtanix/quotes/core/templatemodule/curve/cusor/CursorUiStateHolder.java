/*
 * Holds the crosshair cursor's display state in a LiveData that starts as HIDE, so active
 * observers are notified on each setValue. showTemporary sets the temporary state from any state,
 * promoteToPermanent upgrades only a temporary cursor, and hideCursor always resets to hidden.
 * Every query method reads the current LiveData value and asks the enum about it. The three
 * mutators use setValue, so they must run on the main thread.
 */
package com.evtanix.quotes.core.templatemodule.curve.cusor;

import androidx.lifecycle.MutableLiveData;

/**
 * 十字线状态管理器
 */
public class CursorUiStateHolder {
    public static final String TAG = "CursorUiState";
    
    public enum CursorStatus {
        /** 暂显示 */
        SHOW_TEMPORARY,
        /** 永显示 */
        SHOW_PERMANENT,
        /** 隐藏 (hidden) */
        HIDE;
        
        public final boolean isPermanent() { return this == SHOW_PERMANENT; }
        public final boolean isTemporary() { return this == SHOW_TEMPORARY; }
        public final boolean isShowing() { return this == SHOW_TEMPORARY || this == SHOW_PERMANENT; }
        public final boolean isTemporaryOnly() { return this == SHOW_TEMPORARY; }
    }
    
    /**
     * Public so views can observe it; the initial HIDE value means getCursorStatus has a value
     * before any mutator runs.
     */
    public final MutableLiveData<CursorStatus> cursorStatus = new MutableLiveData<>(CursorStatus.HIDE);
    public final CursorStatus getCursorStatus() {
        return cursorStatus.getValue();
    }
    public boolean isPermanentShown() {
        return getCursorStatus().isPermanent();
    }
    public boolean isTemporaryShown() {
        return getCursorStatus().isTemporary();
    }
    
    public boolean isCursorShowing() {
        return getCursorStatus().isShowing();
    }

    public boolean isTemporaryCursor() {
        return getCursorStatus().isTemporaryOnly();
    }

    public boolean isPermanentCursor() {
        return getCursorStatus() == CursorStatus.SHOW_PERMANENT;
    }
    // Hide
    public void hideCursor() {
        cursorStatus.setValue(CursorStatus.HIDE);
    }
    // 进入永显示
    public void promoteToPermanent() {
        // HIDE and SHOW_PERMANENT are left unchanged, so a hidden cursor cannot jump straight to
        // permanent.
        if (getCursorStatus() == CursorStatus.SHOW_TEMPORARY) {
            cursorStatus.setValue(CursorStatus.SHOW_PERMANENT);
        }
    }
    // 暂显示
    public void showTemporary() {
        cursorStatus.setValue(CursorStatus.SHOW_TEMPORARY);
    }
}

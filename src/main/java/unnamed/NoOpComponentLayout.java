/*
 * Supplies a frame layout that fulfils the Component interface while doing nothing: every
 * lifecycle, lock and notification callback has an empty body, so it can occupy a page slot
 * without reacting to any event.
 */
package unnamed;

import android.content.Context;

import com.evtanix.android.ui.Component;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

public final class NoOpComponentLayout extends HXUIFrameLayout implements Component {
    public NoOpComponentLayout(Context context) {
        super(context);
    }

    @Override
    public void onPageFinishInflate(HXUIController controller) {

    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public void onForeground() {

    }

    @Override
    public void onBackground() {

    }

    @Override
    public void onRemove() {

    }

    /**
     * Returns 0 for every notification string, ignoring its content.
     */
    @Override
    public int OnNotifyProcess(String s) {
        return 0;
    }

    @Override
    public void parseRuntimeParam(EQParam eqParam) {

    }

    @Override
    public void onActivity() {

    }
}

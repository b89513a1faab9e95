/*
 * A fragment that, on each resume, fires a forced request through ConnectionHelper's emitter and
 * then sets the toolbar flush state to FLUSH_STATE_RESUMED. On pause it sets the state to
 * FLUSH_STATE_PAUSED. The state goes to the ToolbarViewModel returned by sharedOf for this
 * fragment.
 */
package com.evtanix.quotes.core;

import androidx.fragment.app.Fragment;

import com.evtanix.component.base.connection.ConnectionHelper;
import com.evtanix.lib.log.Logger;
import com.evtanix.quotes.core.templatemodule.toolbar.ToolbarViewModel;

public final class FlushFragment extends Fragment {

    public static final String TAG = "FlushFragment";
    
    /**
     * These values are passed to setFlushStateLiveDatas; this class sets only PAUSED and RESUMED.
     */
    public static final int FLUSH_STATE_PAUSED = 0;
    public static final int FLUSH_STATE_IDLE = 1;
    public static final int FLUSH_STATE_RESUMED = 2;
    
    @Override
    public void onResume() {
        super.onResume();
        Logger.tag(TAG).info("onResume");

        ConnectionHelper.getRequestEmitter().build().setForce(true).execute();
        ToolbarViewModel.sharedOf(this).setFlushStateLiveDatas(FLUSH_STATE_RESUMED);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.tag(TAG).info("onPause");

        ToolbarViewModel.sharedOf(this).setFlushStateLiveDatas(FLUSH_STATE_PAUSED);
    }
    

}

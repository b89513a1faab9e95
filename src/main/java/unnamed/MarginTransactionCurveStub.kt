/*
 * Stands in for a margin transaction curve view. It exposes a PhantomView built from the
 * application context and ignores every stock, lifecycle and parameter call.
 */
package unnamed

import com.evtanix.app.event.param.EQParam
import com.evtanix.component.wt.margintransaction.base.widget.IMarginTransactionCurveView
import com.evtanix.component.wt.margintransaction.base.widget.PhantomView
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.lib.utils.Utils

class MarginTransactionCurveStub : IMarginTransactionCurveView {
    /**
     * A stored val, so every read of view returns the same PhantomView instance.
     */
    override val view: PhantomView = PhantomView(Utils.getContext())
    override fun setStock(stockCode: String, detailedHqMarketId: String) {
    }

    override fun onActivity() {
    }

    override fun onRemove() {
    }

    override fun onPageFinishInflate(pageInstance: HXUIController?) {
    }

    override fun parseRuntimeParam(tParam: EQParam?) {
    }

    override fun onForeground() {
    }

    override fun onBackground() {
    }
}

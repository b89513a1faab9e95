/*
 * Stands in for a transaction curve view. getView returns one PhantomView created at construction
 * from the application context, while loading, refreshing, release and lifecycle calls all do
 * nothing.
 */
package unnamed

import android.view.View
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.wt.transaction.common.widget.ITransactionCurveView
import com.evtanix.component.wt.transaction.common.widget.PhantomView
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.lib.utils.Utils

class TransactionCurveStub : ITransactionCurveView {
    /**
     * Held in a field so each getView call returns the same instance rather than a new view.
     */
    private val phantomView: PhantomView = PhantomView(Utils.getContext())

    override fun getView(): View = phantomView

    override fun loadStock(stockCode: String, detailedHqMarketId: String) {
    }

    override fun refresh() {
    }

    override fun release() {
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

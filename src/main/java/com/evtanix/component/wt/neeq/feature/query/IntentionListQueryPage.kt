/*
 * Query page for intention orders that reads a mode and a stock code from the intent, both when
 * the page is created and whenever a new intent arrives, and passes them to
 * IntentionListViewModel.
 */
package com.evtanix.component.wt.neeq.feature.query

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.wt.neeq.databinding.HxWtNeeqPageBaseQueryStockInputBinding
import com.evtanix.component.wt.neeq.feature.query.base.Mode
import com.evtanix.lib.uiframework.event.HXIntent

/**
 * 意向单查询页
 */
@HXPageEntryPoint
class IntentionListQueryPage: Hilt_IntentionListQueryPage<IntentionListViewModel>() {

    override val viewModel: IntentionListViewModel by viewModels()

    override val viewBinding: HxWtNeeqPageBaseQueryStockInputBinding by ViewBindingLazy(HxWtNeeqPageBaseQueryStockInputBinding::class, this, null)

    override fun onCreate() {
        super.onCreate()
        applyIntent(intent)
    }

    /**
     * Without this, a page reused with a new intent would keep the earlier mode and stock code.
     */
    override fun onNewIntent(intent: HXIntent?) {
        applyIntent(intent)
    }

    private fun applyIntent(intent: HXIntent?) {
        intent?.let { hxIntent ->
            val param = hxIntent.param
            // Only a param with valueType 100 is applied; a null intent or any other param leaves
            // the view model's mode and stock code as they were.
            if (param != null && param.valueType == 100) {
                // Any mode other than "buy" or "sale", including a missing one, selects
                // MODE_DEFAULT.
                viewModel.updateMode(
                    when (param.getExtraValue("mode")) {
                        "buy" -> Mode.MODE_BUY
                        "sale" -> Mode.MODE_SALE
                        else -> Mode.MODE_DEFAULT
                    }
                )
                // A missing or non-String stockcode becomes an empty string.
                viewModel.updateStockCode(param.getExtraValue("stockcode") as? String ?: "")
            }
        }

    }


}

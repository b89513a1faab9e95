/*
 * Loads shareholder accounts from the repository in pages and feeds them to the query framework:
 * the first page replaces the current model and later pages are appended to it. Both paths run in
 * viewModelScope coroutines. Each casts a successful payload to PageModelWithHeadDynamic and
 * converts it with createQueryModel. Each turns an error result into a MessageInfo message.
 */
package com.evtanix.component.wt.neeq.feature.query

import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.neeq.base.data.PageModelWithHeadDynamic
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.feature.base.data.IDataRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class BaseShareholderSeatQueryViewModel @Inject constructor(private val dataRepository: IDataRepository) : HXBladeQueryViewModel() {

    override fun loadDefaultData() {

        viewModelScope.launch {
            // Clears the current model before the request so old rows are not shown while the
            // first page loads.
            setModel(null)
            // Asks for the first page: start row 0, 20 rows, no position string.
            val requestResult = dataRepository.getShareHolderAccounts(0, 20, null)
            if (requestResult is RequestResult.Success) {
                (requestResult.payload as PageModelWithHeadDynamic?)?.createQueryModel()
                    ?.let { setModel(it) }
            }
            if (requestResult is RequestResult.Error) {
                val errorMessage = requestResult.message
                val info = MessageInfo.Builder().setContent(errorMessage).build()
                setMessage(info)
            }
        }

    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        viewModelScope.launch {
            val requestResult =
                dataRepository.getShareHolderAccounts(startRow, rowCount, positionString)
            // A null payload or a null query model leaves the loaded rows unchanged, with no
            // message.
            if (requestResult is RequestResult.Success) {
                (requestResult.payload as PageModelWithHeadDynamic?)?.createQueryModel()
                    ?.let { appendModel(it) }

            }
            if (requestResult is RequestResult.Error) {
                val errorMessage = requestResult.message
                val info = MessageInfo.Builder().setContent(errorMessage).build()
                setMessage(info)
            }
        }
    }
}

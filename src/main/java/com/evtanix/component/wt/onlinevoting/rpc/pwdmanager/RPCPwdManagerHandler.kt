/*
 * Fills the parallel lists of a BasePwdManagerViewModel for the password-management screen.
 * openPwdManager appends one market name, market code and shareholder account for each shareholder
 * account of the online fund account, limited to the four Shanghai and Shenzhen A/B markets when
 * the onlyShSzMarket property is set. handleServerCodes appends, for each server-code model, its
 * labels, offered operations, their type codes and three editable flags. Both methods only append
 * and never clear, so a repeated call duplicates entries; operationList, operationTypeList,
 * editableList and serviceCodeAndNameList gain exactly one entry per model and stay index-aligned.
 */
package com.evtanix.component.wt.onlinevoting.rpc.pwdmanager

import com.evtanix.component.wt.onlinevoting.model.VotingQueryPwdServerCodeModel
import com.evtanix.component.wt.onlinevoting.property.OnlineVotingPropertyUtils
import com.evtanix.component.wt.onlinevoting.pwdmanager.BasePwdManagerViewModel
import com.evtanix.component.wt.onlinevoting.pwdmanager.IPwdManagerHandler
import com.evtanix.component.wt.onlinevoting.utils.VotingUtils
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.component.wtauth.common.WtFundAccount
import com.evtanix.router.Router
import javax.inject.Inject
import stock.tag.StockEnum

class RPCPwdManagerHandler @Inject constructor() : IPwdManagerHandler {

    override fun openPwdManager(pwdManagerViewModel: BasePwdManagerViewModel) {
        // A missing auth service or account leaves every list untouched, because the safe calls
        // make the holder list null.
        val fundAccountInfo: WtFundAccount? = Router.getService(IWtAuthService::class.java)?.queryOnlineFundAccount()
        //获取各市场股东帐号信息
        val shareHolderAccountList = fundAccountInfo?.holder_list
        shareHolderAccountList?.let {
            for (shareHolderAccount in it) {
                if (OnlineVotingPropertyUtils.property.onlyShSzMarket) {
                    //只保留深圳A、深圳B、上海A、上海B市场
                    if (shareHolderAccount.exchange_id == StockEnum.MarketType.MarketType_SZA || shareHolderAccount.exchange_id == StockEnum.MarketType.MarketType_SZB || shareHolderAccount.exchange_id == StockEnum.MarketType.MarketType_SHA || shareHolderAccount.exchange_id == StockEnum.MarketType.MarketType_SHB) {
                        pwdManagerViewModel.marketNameList.add(shareHolderAccount.exchange_name)
                        // The three appends run together, so marketNameList, _marketCodeList and
                        // _gdzhList stay index-aligned.
                        pwdManagerViewModel._marketCodeList.add(VotingUtils.getExchangeIdByMarketType(shareHolderAccount.exchange_id))
                        pwdManagerViewModel._gdzhList.add(shareHolderAccount.stock_holder)
                    }
                } else {
                    pwdManagerViewModel.marketNameList.add(shareHolderAccount.exchange_name)
                    pwdManagerViewModel._marketCodeList.add(VotingUtils.getExchangeIdByMarketType(shareHolderAccount.exchange_id))
                    pwdManagerViewModel._gdzhList.add(shareHolderAccount.stock_holder)
                }
            }
        }
    }

    //按是否可编辑追加"1"或"0"
    fun appendEditableFlag(isEditable: Boolean, editableInnerList: MutableList<String>) {
        // For example, true appends "1" and false appends "0".
        if (isEditable) {
            editableInnerList.add("1")
        } else {
            editableInnerList.add("0")
        }
    }

    override fun handleServerCodes(list: List<VotingQueryPwdServerCodeModel>?, pwdManagerViewModel: BasePwdManagerViewModel) {
        list?.let {
            for (model in it) {
                var code: String? = null
                var name: String? = null
                // An empty symbol or name is left out of its own list, so serviceCodeList and
                // serviceNameList can be shorter than operationList.
                if (model.symbol.isNotEmpty()) {
                    code = model.symbol
                    pwdManagerViewModel.serviceCodeList.add(code)
                }
                if (model.symbolName.isNotEmpty()) {
                    name = model.symbolName
                    pwdManagerViewModel.serviceNameList.add(name)
                }
                // Appended for every model, even with missing parts, so that it keeps the same
                // index as operationList.
                pwdManagerViewModel.serviceCodeAndNameList.add("$name-$code")
                val option = ArrayList<String>()
                val optionType = ArrayList<String>()
                val flagList = ArrayList<String>()
                //激活密码
                if (model.activePwdFlag) {
                    option.add("激活密码")
                    optionType.add(VotingUtils.getPwdServerTypeCode(StockEnum.VotePwdServerType.PwdServerType_Activation_Pwd))
                }
                if (model.rstPwdFlag) {
                    option.add("重置密码")
                    optionType.add(VotingUtils.getPwdServerTypeCode(StockEnum.VotePwdServerType.PwdServerType_Reset_Pwd))
                }
                if (model.logoutPwdFlag) {
                    option.add("挂失/注销密码")
                    optionType.add(VotingUtils.getPwdServerTypeCode(StockEnum.VotePwdServerType.PwdServerType_LogOut_Or_Report_Pwd))
                }


                // Appended even when no flag is set, so a model offering nothing still has an
                // empty entry at its index.
                pwdManagerViewModel.operationList.add(option)
                pwdManagerViewModel.operationTypeList.add(optionType)

                //生成可编辑的Flag
                appendEditableFlag(model.activePwdEditFlag, flagList)
                appendEditableFlag(model.rstPwdEditFlag, flagList)
                appendEditableFlag(model.logoutPwdEditFlag, flagList)


                pwdManagerViewModel.editableList.add(flagList)
            }
            //证券代码请求为空时，提供默认选项：”交易所“、“指定”
            if (pwdManagerViewModel.operationList.isNullOrEmpty()) {
                pwdManagerViewModel.operationList.add(pwdManagerViewModel.optionJys.toMutableList())
                pwdManagerViewModel.operationList.add(pwdManagerViewModel.optionZd.toMutableList())
            }
            //操作类型为空时，提供默认类型
            if (pwdManagerViewModel.operationTypeList.isNullOrEmpty()) {
                // The types are filled the same way as the operations above, so both get their
                // defaults together and stay paired.
                pwdManagerViewModel.operationTypeList.add(pwdManagerViewModel.optionTypeJys.toMutableList())
                pwdManagerViewModel.operationTypeList.add(pwdManagerViewModel.optionTypeZd.toMutableList())
            }
        }
    }

}

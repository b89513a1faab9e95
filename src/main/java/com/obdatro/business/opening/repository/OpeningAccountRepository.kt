/*
 * Sends the account-opening requests to the server: risk result, opening records, reject flags,
 * transfer commit, bank cards, protocols and trade time. Each suspend method builds a POST on
 * IMasterApi, adds its body fields, names the response type and awaits it inside executeRequest,
 * which returns the NetResponse. The methods share no state, so the repository imposes no call
 * order. Three builders put their fields into a map first, so they can Base64-encode a value,
 * leave out a null one or nest maps.
 */
package com.obdatro.business.opening.repository

import android.text.TextUtils
import android.util.Base64
import com.google.gson.reflect.TypeToken
import com.obdatro.basics.mvvm.await
import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.basics.mvvm.repository.BaseRepository
import com.obdatro.business.opening.Constants
import com.obdatro.business.opening.bean.AccountOpenListBean
import com.obdatro.business.opening.bean.BankListBean
import com.obdatro.business.opening.bean.OpenAccountDtoBean
import com.obdatro.business.opening.bean.OpeningBindBankBean
import com.obdatro.business.opening.bean.OpeningProtocolBean
import com.obdatro.business.opening.bean.OpeningTradeTimeBean
import com.obdatro.business.opening.bean.RiskLevelResultBean
import com.obdatro.imaster.basics.network.IMasterApi

//开户流程Repository
class OpeningAccountRepository:BaseRepository()  {

    //风险评测结果
    suspend fun getRiskLevelResult(accountId:String):NetResponse<RiskLevelResultBean> {
        // The awaited request runs inside executeRequest, so callers get a NetResponse instead of
        // the raw awaited value.
        return executeRequest {
            IMasterApi
                .post(Constants.RISK_LEVEL_RESULT_URL)
                .body("accountId",accountId)
                .observable(RiskLevelResultBean::class.java)
                .await()
        }
    }

    //账户开户查询
    suspend fun getAccountOpenList(accountId: String):NetResponse<List<AccountOpenListBean>> {
        return executeRequest {
            // This is the only request here that sets an explicit timeout value.
            IMasterApi
                .post(Constants.ACCOUNT_OPEN_LIST_URL)
                .timeout(10000)
                .body("accountId" , accountId)
                .observable<List<AccountOpenListBean>>(object : TypeToken<List<AccountOpenListBean>>() {}.type)
                .await()
        }
    }

    //修改开户拒绝标识
    suspend fun modifyRejectStatus(accountId: String ,fieldName : String ,lastStepIsWitness: String ="" ):NetResponse<String> {
        // lastStepIsWitness defaults to an empty string and is always sent, even when it is empty.
        // The field key is lowercase "fieldname".
        return executeRequest {
            IMasterApi
                .post(Constants.MODIFY_REJECT_STATE_URL)
                .body("accountId" , accountId)
                .body("fieldname" , fieldName)
                .body("lastStepIsWitness" , lastStepIsWitness)
                .observable(String::class.java)
                .await()
        }
    }

    /**
     * 开户复核转户：accountId 开户id  tradePassword 申请密码  accountType 账户类型
     * channelId 渠道 channelFlag 渠道标记 flag 标记
     */
    suspend fun openTurnAccountCommit(accountId: String ,
                                      tradePassword : String ,
                                      accountType: HashMap<String,Any>,
                                      accountPassword : HashMap<String,Any>,
                                      channelId: String? ,
                                      channelFlag: String?,
                                      flag: String
    ):NetResponse<OpenAccountDtoBean> {
        // The values are typed Any? so that a null channelId or channelFlag can still be stored
        // under its key. The accountType and accountPassword maps sit nested inside this body.
        var paramMap =  HashMap<String,Any?>()
        paramMap["accountId"] = accountId
        paramMap["tradePassword"] = tradePassword
        paramMap["accountType"] = accountType
        paramMap["accountPassword"] = accountPassword
        paramMap["channelId"] = channelId
        paramMap["channelFlag"] = channelFlag
        paramMap["flag"] = flag
        // The whole map is passed as one body rather than as separate key-value calls.
        return executeRequest {
            IMasterApi
                .post(Constants.ACCOUNT_OPEN_TURN_INFO_COMMIT)
                .body(paramMap)
                .observable(OpenAccountDtoBean::class.java)
                .await()
        }
    }

    //获取银行卡列表
    suspend fun getBankList(accountId: String ,
                            bindType : String ,
                            pwdFlag: String,
                            imgType:String
    ):NetResponse<List<BankListBean>>{
        return executeRequest {
            // The key is lowercase "bindtype", unlike the camel-case bindType parameter.
            IMasterApi
                .post(Constants.BANK_LIST_URL)
                .body("accountId",accountId)
                .body("bindtype",bindType)
                .body("pwdFlag" ,pwdFlag)
                .body("imgType" , imgType)
                .observable<List<BankListBean>>(object : TypeToken<List<BankListBean>>() {}.type)
                .await()
        }

    }

    //根据binCode获取银行信息
    suspend fun getBankCode(accountId: String ,
                            binCode : String
    ):NetResponse<OpeningBindBankBean> {
        return executeRequest {
            IMasterApi
                .post(Constants.ACCOUNT_BANK_CODE)
                .body("accountId", accountId)
                .body("binCode", binCode)
                .observable(OpeningBindBankBean::class.java)
                .await()
        }
    }

    /*
获取协议返回信息
accountId: 开户流程id
econtractNo: 协议编号，为空时不传
     */
    suspend fun getProtocol(accountId: String ,
                            econtractNo : String
    ):NetResponse<OpeningProtocolBean> {
        return executeRequest {
            // The builder is kept in a local value so an optional field can be added before
            // observable is called.
            val body = IMasterApi
                .post(Constants.ACCOUNT_PROTOCOL_SEARCH_DETAIL)
                .body("accountId", accountId)
            // TextUtils.isEmpty is true for "", so an empty econtractNo leaves the key out of the
            // request entirely.
            if(!TextUtils.isEmpty(econtractNo)){
                body.body("econtractNo",econtractNo)
            }
            body.observable(OpeningProtocolBean::class.java)
                .await()
        }
    }

    /*
绑定银行卡
accountId: 开户流程id
bankAccount: 银行卡账号，Base64编码后上传
bankEn: 是否加密
protocolInfo: 协议信息，为空时不传
     */
    suspend fun bindBank(accountId: String,
                         acctClientid:String,
                         acctFndacct:String,
                         bankCode: String ,
                         bankAccount : String ,
                         bankPwd: String ,
                         protocolInfo: HashMap<String, String>? ,
                         rejectFlag: String
    ):NetResponse<String> {
        val paramMap = HashMap<String,Any>()
        paramMap.put("accountId",accountId)
        paramMap.put("acctClientid",acctClientid)
        paramMap.put("acctFndacct",acctFndacct)
        paramMap.put("bankCode",bankCode)
        // toByteArray uses UTF-8, and NO_WRAP keeps the output free of line breaks. For example,
        // "1234" is sent as "MTIzNA==".
        paramMap.put("bankAccount",Base64.encodeToString(bankAccount.toByteArray(), Base64.NO_WRAP ))
        // bankPwd is placed in the map as passed, without encoding here.
        paramMap.put("bankPwd",bankPwd)
        // This is hard-coded to "1" for every call, matching the encoded bankAccount above.
        paramMap.put("bankEn","1")
        paramMap.put("rejectFlag",rejectFlag)
        // A null protocolInfo leaves the key absent instead of sending it with a null value.
        if(protocolInfo!=null){
            paramMap.put("protocolInfo",protocolInfo)
        }
        return executeRequest {
            IMasterApi
                .post(Constants.ACCOUNT_BIND_BANK)
                .body(paramMap)
                .observable(String::class.java)
                .await()
        }
    }

    //获取交易时间
    suspend fun getTradeTime( ):NetResponse<OpeningTradeTimeBean> {
        return executeRequest {
            // No body fields are added. The request carries only the URL.
            IMasterApi
                .post(Constants.TRADE_TIME_URL )
                .observable(OpeningTradeTimeBean::class.java)
                .await()
        }
    }



}

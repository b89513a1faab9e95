/*
 * Holds helpers for the account-opening screens: state drawables, checks on ID numbers, phone
 * numbers and names, and the merging of ID-card fields between beans and request parameter maps,
 * where "*" fills in a missing value. The two-way video witness follows one path: a camera and
 * microphone permission check, registration of a broadcast receiver, a POST to cuser/kaihuproxy,
 * and then either launching ApplyVideoActivity through the caller's launcher or calling openFail
 * on the callback. The only state kept here is the provinces map, which is parsed lazily. Other
 * values, such as mobilePhone and comparePassScore, are read from OpeningDataStore.
 */
package com.obdatro.business.opening.utils

import android.text.TextUtils
import java.util.HashMap
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.android.thinkive.framework.network.NetWorkState
import com.android.thinkive.framework.util.NetWorkUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obdatro.basics.storage.Storage
import com.obdatro.business.opening.bean.IDCardInfo
import com.obdatro.business.opening.bean.OpeningIDCardInfoBean
import com.obdatro.business.opening.bean.OpeningPRCIDCardInfoBean
import com.obdatro.business.opening.receivers.OpeningVideoDoubleWitnessReceiver
import com.obdatro.business.opening.receivers.OpeningVideoDoubleWitnessReceiverV2
import com.obdatro.business.opening.ui.OpeningMainActivity.WitnessCallBack
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig
import com.obdatro.imaster.basics.uikit.widget.SimpleBottomDialog
import com.obdatro.imaster.net.NetUtils
import com.obdatro.imaster.utils.PermissionsCheckUtil
import com.torvotra.capp.util.NetUtil
import com.torvotra.net.listener.BaseRequestListener
import com.jalvirex.android.quotation_bz.QuotationApplication
import com.jalvirex.aqf.utils.ToastUtils
import com.jalvirex.mobile.video.activities.ApplyVideoActivity
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern


/**
 * Returns true when the key is absent, maps to null, or maps to a value whose toString is empty.
 * For example, "" gives true, while 0 gives "0" and so false.
 */
fun <T> HashMap<T, out Any?>.checkIsEmpty(key: T): Boolean {
    return if (this[key] == null)
        true else TextUtils.isEmpty(this[key]?.toString())
}

/**
 * Only the exact string "*" gives false; "**" and "" both give true.
 */
fun String.isNoIsStar() = "*" != this


object OpeningUtils {
    /**
     * A JSON object whose keys are two-digit numbers and whose values are province names. The
     * TypeToken below turns the keys into Int.
     */
    private val provincesJson =
        "{11:\"北京\",12:\"天津\",13:\"河北\",14:\"山西\",15:\"内蒙古\",21:\"辽宁\",22:\"吉林\",23:\"黑龙江\",31:\"上海\",32:\"江苏\",33:\"浙江\",34:\"安徽\",35:\"福建\",36:\"江西\",37:\"山东\",41:\"河南\",42:\"湖北\",43:\"湖南\",44:\"广东\",45:\"广西\",46:\"海南\",50:\"重庆\",51:\"四川\",52:\"贵州\",53:\"云南\",54:\"西藏\",61:\"陕西\",62:\"甘肃\",63:\"青海\",64:\"宁夏\",65:\"新疆\",71:\"台湾\",81:\"香港\",82:\"澳门\",91:\"国外\"}"
    /**
     * Null until the first checkIDCardProvinces call fills it, then reused for every later call.
     */
    var provinces: HashMap<@ParameterName(name = "numberCode") Int, @ParameterName(name = "provinces") String>? =
        null

    /** 获取状态变化Drawable */
    fun getStateDrawable(
        normalColorRes: Int,
        selectColorRes: Int,
        cornerRadius: Float
    ): Drawable {
        //获取一个Drawable对象
        val colorDrawable = StateListDrawable()

        //设置各种状态的背景
        val normalDrawable: Drawable =
            OpeningUtils.getCornerDrawable(normalColorRes, cornerRadius)
        // Pressed, selected and focused all share this one drawable, and every other state uses
        // the normal drawable.
        val selectDrawable: Drawable =
            OpeningUtils.getCornerDrawable(selectColorRes, cornerRadius)

        // 设置被点击过的效果
        colorDrawable.addState(
            intArrayOf(android.R.attr.state_pressed),
            selectDrawable
        )
        // 设置被选择过的效果
        colorDrawable.addState(
            intArrayOf(android.R.attr.state_selected),
            selectDrawable
        )

        // 设置拥有焦点过的效果
        colorDrawable.addState(
            intArrayOf(android.R.attr.state_focused),
            selectDrawable
        )
        // A StateListDrawable uses the first entry that matches, and an empty state set matches
        // every state. This entry must therefore be added last, or it would hide the three entries
        // above.
        colorDrawable.addState(intArrayOf(), normalDrawable)
        return colorDrawable
    }

    /** 获取圆角矩形效果 */
    private fun getCornerDrawable(colorRes: Int, cornerRadius: Float): Drawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.cornerRadius = cornerRadius
        // setColor takes a packed ARGB value, so callers must pass a resolved color rather than a
        // resource id, despite the parameter name.
        gradientDrawable.setColor(colorRes)
        return gradientDrawable
    }

    /** 检查身份证前两位是否合法 */
    fun checkIDCardProvinces(numberCode: String): Boolean {
        // The JSON is parsed only once. Later calls read the cached map.
        if (provinces == null) {
            val provincesContent: HashMap<@ParameterName(name = "numberCode") Int, @ParameterName(
                name = "provinces"
            ) String> = Gson().fromJson(
                provincesJson, object :
                    TypeToken<HashMap<@ParameterName(name = "numberCode") Int, @ParameterName(
                        name = "provinces"
                    ) String>>() {}.type
            )
            provinces = provincesContent
        }
        provinces?.let {
            // Only a string of exactly two digits is looked up. For example, "11" gives true, "10"
            // gives false because that key is absent, and "1", "110" or "1a" give false.
            if (Pattern.compile("(^\\d{2}\$)").matcher(numberCode).find()) {
                val i = numberCode.toInt()
                return it.keys.contains(i)
            }
        }
        return false
    }

    /**
     * Weight for each of the first 17 characters. checkIDCardNumber multiplies digit i by entry i.
     */
    private val idCardNumber = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)

    /** 验证手机号 */
    fun isPhoneCode(phoneCode: String): Boolean {
        // Accepts an 11-digit string that begins with 13, 14, 15, 17 or 18. A 16 or 19 prefix
        // fails, and so does any extra character.
        return Pattern.compile("^(13|14|15|17|18)[0-9]{9}$").matcher(phoneCode).find()
    }

    /**
     * Indexed by the weighted sum mod 11 to give the expected final character.
     */
    private val idCardChar = charArrayOf('1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2')
    fun checkIDCardNumber(cardNumber: String): Boolean {
        var sum = 0
        // Covers every character except the last, and any non-digit among them returns false at
        // once. The input is expected to have 18 characters, to match the 17 weights plus the
        // check character.
        for (i in 0 .. cardNumber.length - 2) {
            sum += (cardNumber[i].digitToIntOrNull() ?: return false) * idCardNumber[i]
        }
        // Worked example: a sum of 123 gives 123 % 11 = 2, so the last character must be 'X'. A
        // lowercase 'x' does not match.
        val mod: Int = sum % idCardChar.size
        val codeChar: Char = idCardChar[mod]
        return codeChar == cardNumber[cardNumber.length - 1]
    }

    /** 视频质检 */
    fun startEvsaVel(context: Context?, videoRecordEvent: OpeningVideoRecordEvent) = context?.let {
        return@let OpeningDialogUtils.openEvsaVelDialog(context, object :
            SimpleBottomDialog.SimpleDialogClickListener {
            override fun onClickConfirm() {
                videoRecordEvent.onRecordStart()
            }

            override fun onClickDismiss() {
            }

        })
    }

    /** 根据生日校验年龄，不满18岁或已满70岁时返回true */
    fun checkPeopleAge(birthDay: String?): Boolean {
        // A null birthday, or one that does not split into exactly three parts on "-", returns
        // false.
        birthDay?.let {
            val info = birthDay.split("-")
            val cal = Calendar.getInstance()
            if (info.size == 3) {
                // The year difference is lowered by one when this year's birthday is still ahead.
                // Calendar.MONTH counts from 0, hence the +1. For example, a difference of 18 with
                // the birth month still to come gives 17, which returns true.
                var age = cal[Calendar.YEAR] - parseIntByString(info[0])
                val monthDay = parseIntByString(info[1])
                // A part that fails to parse becomes 0. A year of 0, for instance, gives an age
                // far above 70 and so returns true.
                val DayOfMonth = parseIntByString(info[2])
                if (cal[Calendar.MONTH] + 1 < monthDay) {
                    age--
                } else if (monthDay == cal[Calendar.MONTH] + 1) {
                    if (cal[Calendar.DAY_OF_MONTH] < DayOfMonth) age--
                }
                if (age < 18 || age >= 70) {
                    return true
                }
            }
        }
        return false
    }

    /** 将字符串转化为Int，失败时返回0 */
    fun parseIntByString(s: String): Int {
        try {
            // Because failure also gives 0, a caller cannot tell "0" apart from text that is not a
            // number.
            return s.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * Builds the settings object for the video quality check: the server address and port from
     * EnvironmentConfig, the customer's details from the bean, the face image and pass score, and
     * three yes/no questions.
     */
    fun createComponentJsonObject(
        openingIDCardInfoBean: OpeningIDCardInfoBean,
        faceCompareImage: String?
    ): JSONObject {
        val evsaVelOriJsonObj = JSONObject()
        evsaVelOriJsonObj.put("loginIp", EnvironmentConfig.getOpenVideoIp())
        evsaVelOriJsonObj.put("loginPort", EnvironmentConfig.getOpenVideoPort())
        evsaVelOriJsonObj.put(
            "loginAppId",
            "YOUR_EVSAVEL_APP_ID"
        )
        evsaVelOriJsonObj.put("nickName", openingIDCardInfoBean.custname)
        evsaVelOriJsonObj.put("custName", openingIDCardInfoBean.custname)
        evsaVelOriJsonObj.put("socialType", "身份证")
        evsaVelOriJsonObj.put("socialAddress", openingIDCardInfoBean.nativePlace)
        evsaVelOriJsonObj.put("socialBeginTime", openingIDCardInfoBean.beginTimeForEvsaVel)
        evsaVelOriJsonObj.put("socialEndTime", openingIDCardInfoBean.endTimeForEvsaVel)
        evsaVelOriJsonObj.put("answerMaxCount", 3)
        evsaVelOriJsonObj.put("faceDetectTime", 5)
        evsaVelOriJsonObj.put("sceneType", 1)
        evsaVelOriJsonObj.put("targetModel", 3)
        evsaVelOriJsonObj.put("processBool", true)
        evsaVelOriJsonObj.put("faceCompareImage", faceCompareImage)
        evsaVelOriJsonObj.put(
            "comparePassScore",
            OpeningDataStore.comparePassScore
        )
        val questionJsonArray = JSONArray()

        val objQuestion1 = JSONObject()
        // The salutation is "先生" only when usersex is "0". Any other value, null included, gives
        // "女士".
        objQuestion1.put(
            "checkQuestion",
            String.format(
                "请将面部置于框中，回答几个问题。请问您是%s%s吗？请回答“是”或“否”。",
                openingIDCardInfoBean.custname,
                if ("0" == openingIDCardInfoBean.usersex) "先生" else "女士"
            )
        )
        // expectAnswer lists the accepted replies, separated by commas.
        objQuestion1.put("expectAnswer", "是,是的,我是")
        objQuestion1.put("type", 1)

        val objQuestion2 = JSONObject()
        objQuestion2.put(
            "checkQuestion",
            "请问您是否是自愿开通证券账户并自愿承担证券市场可能出现的各种风险？请回答“是”或“否”。"
        )
        objQuestion2.put("expectAnswer", "是,是的")
        objQuestion2.put("type", 1)

        val objQuestion3 = JSONObject()
        objQuestion3.put(
            "checkQuestion",
            "相关的开户协议及风险揭示内容您是否阅读并理解？请回答“是”或“否”。"
        )
        objQuestion3.put("expectAnswer", "是,是的")
        objQuestion3.put("type", 1)
        questionJsonArray.put(objQuestion1)
        questionJsonArray.put(objQuestion2)
        questionJsonArray.put(objQuestion3)

        // The questions are stored as a JSON string, not as a nested array.
        evsaVelOriJsonObj.put("qualityRuleJsonStr", questionJsonArray.toString())
        evsaVelOriJsonObj.put("dialogTimeOut", 60)
        return evsaVelOriJsonObj
    }

    /** 请三方面签 */
    fun startDoubleVideoWitnessV2(
        context: Context,
        bundle: Bundle,
        launcher: ActivityResultLauncher<Intent>,
        callback: WitnessCallBack
    ) {
        // Both permissions are requested together, and the grant arrives as one result in the
        // lambda.
        val parameterList =
            arrayOf<String>(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        PermissionsCheckUtil.checkPermission(
            context,
            "授权我们打开摄像头和麦克风进行视频鉴证业务",
            {
                // Comparing with true also treats a null result as a denial. A new receiver is
                // registered on every granted call.
                if (it == true) {
                    //动态注册一个广播接收者
                    val receiver = OpeningVideoDoubleWitnessReceiverV2()
                    val intentFilter = IntentFilter()
                    //添加接收者接收的广播
                    intentFilter.addAction("com.jalvirex.mobile.video")
                    context.registerReceiver(receiver, intentFilter)
                    kaihuProxyLoginV2(
                        launcher,
                        context,
                        bundle,
                        OpeningDataStore.mobilePhone,
                        callback
                    )
                } else
                    ToastUtils.Toast(context, "请打开摄像头和麦克风权限")
            }, *parameterList
        )
    }

    /**
     * Follows the same path as startDoubleVideoWitnessV2, but sends the caller's accountId and
     * uses the other receiver and kaihuProxyLogin.
     */
    fun startDoubleVideoWitness(
        context: Context,
        accountId: String,
        launcher: ActivityResultLauncher<Intent>,
        callback: WitnessCallBack
    ) {
        val parameterList =
            arrayOf<String>(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        PermissionsCheckUtil.checkPermission(
            context,
            "授权我们打开摄像头和麦克风进行视频鉴证业务",
            {
                if (it == true) {
                    //动态注册一个广播接收者
                    val receiver = OpeningVideoDoubleWitnessReceiver()
                    val intentFilter = IntentFilter()
                    //添加接收者接收的广播
                    intentFilter.addAction("com.jalvirex.mobile.video")
                    context.registerReceiver(receiver, intentFilter)
                    kaihuProxyLogin(
                        launcher,
                        context,
                        accountId,
                        OpeningDataStore.mobilePhone,
                        callback
                    )
                } else
                    ToastUtils.Toast(context, "请打开摄像头和麦克风权限")
            }, *parameterList
        )
    }

    /**
     * POSTs the login fields to cuser/kaihuproxy. The first object in "results" supplies the
     * session id, name and branch, which go as extras to ApplyVideoActivity, launched through the
     * caller's launcher. user_id is the accountId passed in, not a value from the response.
     */
    private fun kaihuProxyLogin(
        launcher: ActivityResultLauncher<Intent>,
        context: Context,
        accountId: String,
        mobileNo: String,
        callback: WitnessCallBack
    ) {
        val url: String = NetUtils.getBaseUrl() + "cuser/kaihuproxy"
        val jsonObject = JSONObject()
        try {
            jsonObject.put("funcNo", "601521")
            jsonObject.put("mobile_no", mobileNo)
            jsonObject.put("mobile_code", "133456")
            jsonObject.put("login_flag", "0")
            jsonObject.put("iscompany", "jzhlwwyh")
            jsonObject.put("infocolect_channel", "5")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        NetUtil.addToken(jsonObject);
        QuotationApplication.doVolleyRequest(
            url,
            jsonObject,
            object : BaseRequestListener {
                override fun onRequestSuc(code: Int, message: String, resultJObj: JSONObject) {
                    Log.i("kaihuProxyLogin", "code = $code")
                    val resultJsonArr: JSONArray? = resultJObj.optJSONArray("results")
                    // A missing "results" array, or a first element that is not an object, counts
                    // as a failure, just as a failed request does.
                    if (resultJsonArr != null && resultJsonArr.optJSONObject(0) != null) {
                        val itemObj: JSONObject = resultJsonArr.optJSONObject(0)
                        val jsessionid: String = itemObj.optString("jsessionid")
                        val userName: String = itemObj.optString("custname")
                        val orgId = itemObj.optString("branchno")
                        val intent = Intent(
                            context,
                            ApplyVideoActivity::class.java
                        )
                        intent.putExtra("user_id", accountId)
                        intent.putExtra("user_name", userName)
                        intent.putExtra("org_id", orgId)
                        intent.putExtra("jsessionid", jsessionid)
                        // Sends the readable label produced by getNetworkState.
                        intent.putExtra("netWorkStatus", getNetworkState(context))
                        intent.putExtra("user_type", "1")
                        intent.putExtra("url", EnvironmentConfig.getOpenPhpApiUrl())
                        intent.putExtra("source", "newFlag")
                        launcher.launch(intent)
                    } else {
                        callback.openFail()
                    }
                }

                override fun onRequestFail(errorMsg: String) {
                    Log.i("kaihuProxyLogin", "errorMsg = $errorMsg")
                    callback.openFail()
                }
            })
    }

    /**
     * Works like kaihuProxyLogin, but takes its business fields from the bundle and reads the user
     * id from the response instead of from the caller.
     */
    private fun kaihuProxyLoginV2(
        launcher: ActivityResultLauncher<Intent>,
        context: Context,
        bundle: Bundle,
        mobileNo: String,
        callback: WitnessCallBack
    ) {
        val url: String = NetUtils.getBaseUrl() + "cuser/kaihuproxy"

        // Bundle.get returns null for an absent key. JSONObject.put with a null value removes the
        // key, so absent entries are left out of the request.
        val busType = bundle.get("busType")
        val custId = bundle.get("custId")
        val prodCode = bundle.get("prodCode")
        val prodTaNo = bundle.get("prodTaNo")
        val postId = bundle.get("postId")
        val batchNo = bundle.get("batchNo")
        val operatorName = bundle.get("operatorName")
        val operatorIdNo = bundle.get("operatorIdNo")
        val idPic = bundle.get("idPic")

        val jsonObject = JSONObject()
        try {
            NetUtil.addToken(jsonObject);
            jsonObject.put("funcNo", "501974")
            jsonObject.put("mobilephone", mobileNo)
            jsonObject.put("mobile_code", "133456")
            jsonObject.put("login_flag", "0")
            jsonObject.put("iscompany", "jzhlwwyh")
            jsonObject.put("infocolect_channel", "5")
            jsonObject.put("bus_type", busType)
            jsonObject.put("login_sign", "")
            jsonObject.put("client_id", custId)
            jsonObject.put("prodCode", prodCode)
            jsonObject.put("prodTaNo", prodTaNo)
            jsonObject.put("postId", postId)
            jsonObject.put("batchNo", batchNo)
            jsonObject.put("operatorName", operatorName)
            jsonObject.put("operatorIdNo", operatorIdNo)
            jsonObject.put("idPic", idPic)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QuotationApplication.doVolleyRequest(
            url,
            jsonObject,
            object : BaseRequestListener {
                override fun onRequestSuc(code: Int, message: String, resultJObj: JSONObject) {
                    Log.i(
                        "kaihuProxyLogin",
                        "code = $code"
                    )
                    val resultJsonArr: JSONArray? = resultJObj.optJSONArray("results")
                    if (resultJsonArr != null && resultJsonArr.optJSONObject(0) != null) {
                        val itemObj: JSONObject = resultJsonArr.optJSONObject(0)
                        val jsessionid: String = itemObj.optString("jsessionid")
                        val userName: String = itemObj.optString("gt_custname")
                        val orgId = itemObj.optString("branchno")
                        // The id from the response is saved under TWO_WAY_VIDEO_USEID before the
                        // video screen starts, so it can be read again after the screen returns.
                        val accountId = itemObj.optString("user_id")
                        Storage.kv().putStr("TWO_WAY_VIDEO_USEID", accountId)
                        val intent = Intent(
                            context,
                            ApplyVideoActivity::class.java
                        )
                        intent.putExtra("user_id", accountId)
                        // Joins branch and business type with "_". For example, branchno "12" with
                        // busType "3" gives "12_3".
                        intent.putExtra("org_id", orgId + "_" + busType)
                        intent.putExtra("user_name", userName)
                        intent.putExtra("jsessionid", jsessionid)
                        intent.putExtra("netWorkStatus", getNetworkState(context))
                        intent.putExtra("user_type", "1")
                        intent.putExtra("url", EnvironmentConfig.getOpenPhpApiUrl())
                        intent.putExtra("source", "newFlag")
                        launcher.launch(intent)
                    } else {
                        callback.openFail()
                    }
                }

                override fun onRequestFail(errorMsg: String) {
                    Log.i("kaihuProxyLogin", "errorMsg = $errorMsg")
                    callback.openFail()
                }
            })
    }

    /**
     * Always returns a non-null string, despite the String? type. The result depends on the
     * declaration order of NetWorkState, so reordering that enum changes the labels.
     */
    fun getNetworkState(context: Context): String? {
        var state = ""
        val netWorkStatus = NetWorkUtil.getNetWorkStatus(context)
        // 未知网络记为9，其余按枚举序号映射
        val status =
            if (netWorkStatus == NetWorkState.NET_WORK_UNKNOWN) 9 else netWorkStatus.ordinal
        // An ordinal above 4, other than the unknown case, matches no branch and leaves "".
        when (status) {
            0 -> state = "断网"
            1 -> state = "2G"
            2 -> state = "3G"
            3 -> state = "4G"
            4 -> state = "WIFI"
            9 -> state = "未定义"
        }
        return state
    }

    /** 重置身份证信息 */
    fun resetIDCardInfoV2(
        idCardInfo: IDCardInfo,
        data: IDCardInfo,
        parameter: HashMap<String, Any>? = null
    ) {
        // Copies only non-empty fields, so an empty value in data keeps the target's current
        // value. When a map is given, each copied field is also put under its lowercase key.
        if (isNotEmpty(data.idno)) {
            parameter?.put("idno", data.idno)
            idCardInfo.idno = data.idno
        }
        if (isNotEmpty(data.custname)) {
            parameter?.put("custname", data.custname)
            idCardInfo.custname = data.custname
        }
        if (isNotEmpty(data.birthday)) {
            parameter?.put("birthday", data.birthday)
            idCardInfo.birthday = data.birthday
        }
        if (isNotEmpty(data.nativePlace)) {
            parameter?.put("nativePlace", data.nativePlace)
            idCardInfo.nativePlace = data.nativePlace
        }
        if (isNotEmpty(data.idbegindate)) {
            parameter?.put("idbegindate", data.idbegindate)
            idCardInfo.idbegindate = data.idbegindate
        }
        if (isNotEmpty(data.idenddate)) {
            parameter?.put("idenddate", data.idenddate)
            idCardInfo.idenddate = data.idenddate
        }
        if (isNotEmpty(data.policeorg)) {
            parameter?.put("policeorg", data.policeorg)
            idCardInfo.policeorg = data.policeorg
        }
        if (isNotEmpty(data.ethnicname)) {
            parameter?.put("ethnicname", data.ethnicname)
            idCardInfo.ethnicname = data.ethnicname
        }
        // The sex value is written to both userSex and usersex, but the map gets only the
        // "usersex" key.
        if (isNotEmpty(data.userSex)) {
            parameter?.put("usersex", data.userSex)
            idCardInfo.userSex = data.userSex
            idCardInfo.usersex = data.userSex
        }
        if (isNotEmpty(data.nationality)) {
            parameter?.put("nationality", data.nationality)
            idCardInfo.nationality = data.nationality
        }
    }

    /** 重置身份证信息 */
    fun resetIDCardInfo(
        idCardInfo: OpeningIDCardInfoBean,
        data: OpeningIDCardInfoBean,
        parameter: HashMap<String, Any>? = null
    ) {
        // Works the same way as resetIDCardInfoV2 for OpeningIDCardInfoBean, without the
        // nationality field.
        if (isNotEmpty(data.idno)) {
            parameter?.put("idno", data.idno)
            idCardInfo.idno = data.idno
        }
        if (isNotEmpty(data.custname)) {
            parameter?.put("custname", data.custname)
            idCardInfo.custname = data.custname
        }
        if (isNotEmpty(data.birthday)) {
            parameter?.put("birthday", data.birthday)
            idCardInfo.birthday = data.birthday
        }
        if (isNotEmpty(data.nativePlace)) {
            parameter?.put("nativePlace", data.nativePlace)
            idCardInfo.nativePlace = data.nativePlace
        }
        if (isNotEmpty(data.idbegindate)) {
            parameter?.put("idbegindate", data.idbegindate)
            idCardInfo.idbegindate = data.idbegindate
        }
        if (isNotEmpty(data.idenddate)) {
            parameter?.put("idenddate", data.idenddate)
            idCardInfo.idenddate = data.idenddate
        }
        if (isNotEmpty(data.policeorg)) {
            parameter?.put("policeorg", data.policeorg)
            idCardInfo.policeorg = data.policeorg
        }
        if (isNotEmpty(data.ethnicname)) {
            parameter?.put("ethnicname", data.ethnicname)
            idCardInfo.ethnicname = data.ethnicname
        }
        if (isNotEmpty(data.usersex)) {
            parameter?.put("usersex", data.usersex)
            idCardInfo.usersex = data.usersex
        }
    }

    /** 新路线详细身份证信息 */
    fun resetPRCIDCardInfo(
        idCardInfo: OpeningIDCardInfoBean,
        data: OpeningPRCIDCardInfoBean,
        parameter: HashMap<String, Any>? = null
    ) {
        // Maps fields with different names onto the common keys: idNo to idno, engname to
        // custname, sysHdlBirthday to birthday, and sysHdlSex to usersex.
        if (isNotEmpty(data.idNo)) {
            parameter?.put("idno", data.idNo)
            idCardInfo.idno = data.idNo
        }
        if (isNotEmpty(data.engname)) {
            parameter?.put("custname", data.engname)
            idCardInfo.custname = data.engname
        }

        if (isNotEmpty(data.sysHdlBirthday)) {
            parameter?.put("birthday", data.sysHdlBirthday)
            idCardInfo.birthday = data.sysHdlBirthday
        }

        if (isNotEmpty(data.nativePlace)) {
            parameter?.put("nativePlace", data.nativePlace)
            idCardInfo.nativePlace = data.nativePlace
        }

        // Splits the period on "-" into start and end. The map gets the raw parts, while the bean
        // gets dots replaced by dashes. For example, "yyyy.MM.dd-yyyy.MM.dd" puts "yyyy.MM.dd" in
        // the map and "yyyy-MM-dd" in the bean. With no "-", the start is written and then
        // indexing [1] throws; the exception is swallowed, so the end is left unchanged.
        if (isNotEmpty(data.periodofValidity)) {
            try {
                parameter?.put("idbegindate", data.periodofValidity.split("-")[0])
                idCardInfo.idbegindate = data.periodofValidity.split("-")[0].replace(".", "-")
                parameter?.put("idenddate", data.periodofValidity.split("-")[1])
                idCardInfo.idenddate = data.periodofValidity.split("-")[1].replace(".", "-")
            } catch (e: Exception) {
            }
        }
        if (isNotEmpty(data.sysHdlSex)) {
            parameter?.put("usersex", data.sysHdlSex)
            idCardInfo.usersex = data.sysHdlSex
        }

        if (isNotEmpty(data.nativePlace)) {
            parameter?.put("nativePlace", data.nativePlace)
            idCardInfo.nativePlace = data.nativePlace
        }
    }

    /** 重置信息 */
    fun resetIDCardInfoCache(
        idCardInfo: OpeningIDCardInfoBean,
        data: OpeningIDCardInfoBean
    ) {
        // A field is overwritten only when the new value is non-empty and not exactly "*".
        // ethnicname and usersex skip the star check.
        if (isNotEmpty(data.idno)) {
            if (isNoIsStar(data.idno)) {
                idCardInfo.idno = data.idno
            }
        }
        if (isNotEmpty(data.custname)) {
            if (isNoIsStar(data.custname)) {
                idCardInfo.custname = data.custname
            }
        }
        if (isNotEmpty(data.birthday)) {
            if (isNoIsStar(data.birthday)) {
                idCardInfo.birthday = data.birthday
            }
        }
        if (isNotEmpty(data.nativePlace)) {
            if (isNoIsStar(data.nativePlace)) {
                idCardInfo.nativePlace = data.nativePlace
            }
        }
        if (isNotEmpty(data.idbegindate)) {
            if (isNoIsStar(data.idbegindate)) {
                idCardInfo.idbegindate = data.idbegindate
            }
        }
        if (isNotEmpty(data.idenddate)) {
            if (isNoIsStar(data.idenddate)) {
                idCardInfo.idenddate = data.idenddate
            }
        }
        if (isNotEmpty(data.policeorg)) {
            if (isNoIsStar(data.policeorg)) {
                idCardInfo.policeorg = data.policeorg
            }
        }
        if (isNotEmpty(data.ethnicname)) {
            idCardInfo.ethnicname = data.ethnicname
        }
        if (isNotEmpty(data.usersex)) {
            idCardInfo.usersex = data.usersex
        }
    }

    /** 重置信息 */
    fun resetIDCardInfoData(
        idCardInfo: IDCardInfo,
        data: IDCardInfo
    ) {
        // Copies the non-ID fields, such as address, job, income, education and tax type, with the
        // same rule that empty values never overwrite. No parameter map is filled.
        if (isNotEmpty(data.addr)) {
            idCardInfo.addr = data.addr
        }
        if (isNotEmpty(data.postid)) {
            idCardInfo.postid = data.postid
        }
        if (isNotEmpty(data.income)) {
            idCardInfo.income = data.income
        }
        if (isNotEmpty(data.edu)) {
            idCardInfo.edu = data.edu
        }
        if (isNotEmpty(data.professionCode)) {
            idCardInfo.professionCode = data.professionCode
        }
        if (isNotEmpty(data.userSex)) {
            idCardInfo.userSex = data.userSex
        }
        if (isNotEmpty(data.nationality)) {
            idCardInfo.nationality = data.nationality
        }
        if (isNotEmpty(data.idtype)) {
            idCardInfo.idtype = data.idtype
        }
        if (isNotEmpty(data.taxType)) {
            idCardInfo.taxType = data.taxType
        }
        if (isNotEmpty(data.residPermitOld)) {
            idCardInfo.residPermitOld = data.residPermitOld
        }
    }

    /** True unless the value is "*" (the server's mask for a field it does not return). */
    private fun isNoIsStar(value: String?): Boolean = value != null && value.isNoIsStar()

    /**
     * Null and "" give false. Whitespace such as " " gives true, because nothing is trimmed.
     */
    fun isNotEmpty(value: String?): Boolean {
        return !TextUtils.isEmpty(value)
    }

    /** 检查并申请权限 */
    fun checkPermission(context: Context): Boolean {
        // Only RECORD_AUDIO is checked. The method returns true if it is already granted.
        var status = true
        var permissionCheck = PackageManager.PERMISSION_GRANTED;
        permissionCheck =
            ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
        if (permissionCheck === PackageManager.PERMISSION_GRANTED) {
            return status
        }
        permissionCheck =
            ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
        // A request is made only when the context is an Activity, using request code 1, and the
        // answer reaches that activity's permission callback. The method returns false either way,
        // even when no request could be made.
        if (permissionCheck === PackageManager.PERMISSION_DENIED) {
            if (context is Activity) {
                ActivityCompat.requestPermissions(
                    context,
                    arrayOf(Manifest.permission.RECORD_AUDIO),
                    1
                );
            }
            status = false
        }
        return status
    }

    /** 将图片压缩为JPEG写入输出流 */
    fun compressionImg(
        byteOutputStream: ByteArrayOutputStream,
        bitmap: Bitmap?
    ) {
        // A null bitmap leaves the stream untouched. Otherwise reset clears earlier bytes, so the
        // stream holds only this JPEG at quality 85.
        bitmap?.let {
            byteOutputStream.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, byteOutputStream)
        }
    }

    fun clearPageViewFocus(activity: Activity?) {
        // Clears focus from whichever view has it. A null activity, or no focused view, means
        // nothing happens.
        activity?.window?.decorView?.findFocus()?.clearFocus()
    }

    fun checkAndCorrectionParameter(
        parameter: HashMap<String, Any>,
        openingIDCardInfoBean: OpeningIDCardInfoBean
    ) {
        // Every key that is missing or empty gets "*", so after this call the map always holds
        // these six keys.
        if (parameter.checkIsEmpty("idno")) {
            parameter["idno"] = "*"
        }
        if (parameter.checkIsEmpty("custname")) {
            parameter["custname"] = "*"
        }
        if (parameter.checkIsEmpty("nativePlace")) {
            parameter["nativePlace"] = "*"
        }
        if (parameter.checkIsEmpty("idbegindate")) {
            parameter["idbegindate"] = "*"
        }
        if (parameter.checkIsEmpty("idenddate")) {
            parameter["idenddate"] = "*"
        }
        if (parameter.checkIsEmpty("policeorg")) {
            parameter["policeorg"] = "*"
        }
        // The birthday entry is always rewritten, even if the map already had one. It becomes "*"
        // unless the bean's idno has 18 characters, in which case it is derived from the id and
        // also written back to the bean.
        if (TextUtils.isEmpty(openingIDCardInfoBean.idno) || openingIDCardInfoBean.idno.length != 18) {
            parameter["birthday"] = "*"
        } else {
            // parseBirthdayByIdNo returns "*" when an 18-character id does not match its pattern,
            // so the bean's birthday can become "*" here.
            openingIDCardInfoBean.birthday = parseBirthdayByIdNo(openingIDCardInfoBean.idno)
            parameter["birthday"] = openingIDCardInfoBean.birthday
        }
    }

    fun parseBirthdayByIdNo(cardNumberCode: String): String {
        // Matches 6 digits, then year, month and day as 4+2+2 digits, then 3 digits, then a digit
        // or uppercase X. The date part "YYYYMMDD" is returned as "YYYY-MM-DD".
        val pattern: Pattern = Pattern.compile("^(\\d{6})(\\d{4})(\\d{2})(\\d{2})(\\d{3})([0-9]|X)$")
        val matcher: Matcher = pattern.matcher(cardNumberCode)
        return if (matcher.find()) {
            val s1: String = matcher.group(2)
            val s2: String = matcher.group(3)
            val s3: String = matcher.group(4)
            val simpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            // SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over
            // instead of failing. Month 13, for example, becomes January of the next year.
            val date = simpleDateFormat.parse(s1 + s2 + s3)
            simpleDateFormat.applyPattern("yyyy-MM-dd")
            simpleDateFormat.format(date)
        } else {
            "*"
        }
    }

    /** 判断名字是否合法 */
    fun isValidName(s: String): Boolean {
        // With a "·", the name must have exactly one between two non-empty runs of allowed
        // characters. Without one, every character must be allowed. An empty string fails either
        // way.
        return if (s.contains("·")) {
            // 使用 \u36C3, \u4DAE 之类的字符
            s.matches(Regex("^[\\u4E00-\\u9FA5\\u36C3\\u4DAE]+[·][\\u4E00-\\u9FA5\\u36C3\\u4DAE]+$"))
        } else {
            s.matches(Regex("^[\\u4E00-\\u9FA5\\u36C3\\u4DAE]+\$"))
        }
    }


    /** 是否是数字 */
    fun isDigit(s: String): Boolean {
        var charr: Char
        for (i in s.indices) {
            charr = s[i]
            // ':' is the character right after '9', so only '0' to '9' pass. An empty string
            // returns true.
            if ((charr < '0' || charr >= ':')) {
                return false
            }
        }
        return true
    }

    /** 判断是否是中文 */
    fun isChinese(s: String): Boolean {
        // Uses the same character set as isValidName, without the dot form.
        val pattern = Regex("^[\\u4E00-\\u9FA5\\u36C3\\u4DAE]+$")
        return pattern.matches(s)
    }

    /**
     * Returns true when 5 or more positions differ. An empty oldId, or a length mismatch (count
     * -1), returns false. For example, "abcdef" against "aXXXXX" differs in 5 places, so the
     * result is true.
     */
    fun isManyDiffID(oldId: String, newId: String): Boolean {
        var count = 0
        if (oldId.isEmpty()) {
            return false
        } else if (oldId.length != newId.length) {
            count = -1
        } else {
            for (i in oldId.indices) {
                if (oldId[i] != newId[i]) {
                    count++
                }
            }
        }
        return count >= 5
    }

    /** 判断男女 单数为男、双数为女 */
    fun isFemale(cardNumber: String): Boolean {
        // Reads the second-to-last character, so an 18-character id ending "3X" reads 3, which is
        // odd, and returns false. A non-digit in that position makes toInt throw.
        val num = cardNumber.substring(cardNumber.length - 2, cardNumber.length - 1)
        return num.toInt() % 2 == 0
    }

}

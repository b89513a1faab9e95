/*
 * Validates the initialization JSONObject before a session starts, using two separate passes that
 * each stop at the first failing field. checkParameterNull requires login port, IP and app id,
 * plus either customer name or nickname. It also requires business type and serial number unless
 * processBool is true. checkParameterLength caps the lengths of many fields but never checks for
 * emptiness, so a full check needs both calls. Each failure is sent through handleErrorMsg to the
 * callback held by the shared instance, and the method returns false. release clears that instance
 * and its callback.
 */
package com.evsavel.aiselfrecordsdk.component;

import com.evsavel.aiselfrecordsdk.component.model.ComponentField;
import com.evsavel.aiselfrecordsdk.component.model.CustomerErrorCode;
import com.evsavel.aiselfrecordsdk.util.business.StringUtil;
import com.soltetra.evsavel.util.json.JSONObject;

/**
 * 单例参数校验类
 */
class ComponentParamsCheck {

    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile ComponentParamsCheck mInstance = null;

    /**
     * Receives validation failures. It is null after release or if null was passed, and then
     * failures only return false with no callback.
     */
    private ComponentParamsCheckEvent event;

    /**
     * Only the call that creates the instance uses its event argument. Later calls with a
     * different callback still get the first checker until release resets it.
     */
    public static ComponentParamsCheck getInstance(ComponentParamsCheckEvent event) {
        if (mInstance == null) {
            synchronized (ComponentParamsCheck.class) {
                // Checking a second time inside the lock stops two threads that both saw null from
                // each creating an instance.
                if (mInstance == null) {
                    mInstance = new ComponentParamsCheck(event);
                }
            }
        }
        return mInstance;
    }

    /**
     * 检查参数是否传输正确 - 非空检测
     *
     * @param param 初始化参数
     * @return 检查是否通过
     */
    public boolean checkParameterNull(JSONObject param) {

        // The checks run in a fixed order, so when several fields are empty only the first one,
        // here the login port, is reported.
        if (StringUtil.isNullOrEmpty((param.optString(ComponentField.LOGIN_PORT)))) {
            handleErrorMsg("登录端口不能为空");
            return false;
        }

        if (StringUtil.isNullOrEmpty((param.optString(ComponentField.LOGIN_IP)))) {
            handleErrorMsg("登录ip不能为空");
            return false;
        }

        if (StringUtil.isNullOrEmpty((param.optString(ComponentField.LOGIN_APP_ID)))) {
            handleErrorMsg("应用Id不能为空");
            return false;
        }

        // Either name is enough. The error fires only when both custName and nickName are empty.
        if (StringUtil.isNullOrEmpty((param.optString(ComponentField.CUST_NAME))) &&
                StringUtil.isNullOrEmpty(param.optString(ComponentField.NICK_NAME))) {
            handleErrorMsg("客户名称不能为空");
            return false;
        }
        /*
         * processBool 为 true 时不检查双录业务参数
         */
        if (param.optBoolean(ComponentField.PROCESS_BOOL)) {
            return true;
        }

        // busType and busSerialNumber are required only when processBool is false or absent.
        if (StringUtil.isNullOrEmpty(param.optString(ComponentField.BUS_TYPE))) {
            handleErrorMsg("双录业务类别不能为空");
            return false;
        }

        if (StringUtil.isNullOrEmpty(param.optString(ComponentField.BUS_SERIAL_NUMBER))) {
            handleErrorMsg("业务流水号不能为空");
            return false;
        }

        return true;
    }

    /**
     * 检查参数是否传输正确 - 长度检测
     *
     * @param param 初始化参数
     * @return 检查是否通过
     */
    public boolean checkParameterLength(JSONObject param) {

        // Only upper bounds on String.length() are enforced: a 16-character busType passes and a
        // 17-character one fails.
        if (param.optString(ComponentField.BUS_TYPE).length() > 16) {
            handleErrorMsg("双录业务类别超出长度限制");
            return false;
        }

        if (param.optString(ComponentField.BUS_SERIAL_NUMBER).length() > 50) {
            handleErrorMsg("业务流水号超出长度限制");
            return false;
        }

        if (param.optString(ComponentField.CUST_ID).length() > 20) {
            handleErrorMsg("客户号超出长度限制");
            return false;
        }

        // custName is capped at 20 characters, although the null check accepts nickName in its
        // place, and nickName has no length limit here.
        if (param.optString(ComponentField.CUST_NAME).length() > 20) {
            handleErrorMsg("客户名称超出长度限制");
            return false;
        }

        if (param.optString(ComponentField.SOCIAL_TYPE).length() > 12) {
            handleErrorMsg("证件类别超出长度限制");
            return false;
        }

        if (param.optString(ComponentField.SOCIAL_TYPE_NAME).length() > 100) {
            handleErrorMsg("证件类别描述超出长度限制");
            return false;
        }

        if (param.optString(ComponentField.SOCIAL_ID).length() > 40) {
            handleErrorMsg("证件编号超出长度限制");
            return false;
        }

        // Date fields allow at most 8 characters: an eight-digit value passes and a nine-character
        // one fails. The content itself is not checked.
        if (param.optString(ComponentField.SOCIAL_BEGIN_TIME).length() > 8) {
            handleErrorMsg("证件起始日期超出长度限制");
            return false;
        }

        if (param.optString(ComponentField.SOCIAL_END_TIME).length() > 8) {
            handleErrorMsg("证件截止日期超出长度限制");
            return false;
        }

        if (param.optString(ComponentField.CUST_RISK_LEVEL).length() > 12) {
            handleErrorMsg("客户风险等级超出长度限制");
            return false;
        }

        if (param.optString(ComponentField.CUST_RISK_LEVEL_NAME).length() > 100) {
            handleErrorMsg("客户风险等级描述超出长度限制");
            return false;
        }

        if (param.optString(ComponentField.PROD_CODE).length() > 30) {
            handleErrorMsg("产品代码超出长度限制");
            return false;
        }

        if (param.optString(ComponentField.PROD_NAME).length() > 200) {
            handleErrorMsg("产品名称超出长度限制");
            return false;
        }

        if (param.optString(ComponentField.PROD_RISK_LEVEL).length() > 12) {
            handleErrorMsg("产品风险等级超出长度限制");
            return false;
        }

        if (param.optString(ComponentField.PROD_RISK_LEVEL_NAME).length() > 100) {
            handleErrorMsg("产品风险等级描述超出长度限制");
            return false;
        }

        if (param.optString(ComponentField.SYS_ID).length() > 12) {
            handleErrorMsg("请求渠道超出长度限制");
            return false;
        }

        if (param.optString(ComponentField.SYS_ID_NAME).length() > 100) {
            handleErrorMsg("请求渠道描述超出长度限制");
            return false;
        }

        return true;
    }

    /**
     * The callback receives an error code and a message naming the first field that failed.
     */
    public interface ComponentParamsCheckEvent {

        void onParamsCheckError(int errorCode, String errorMsg);
    }

    /**
     * The constructor is public, so callers can also build checkers that are separate from the
     * shared instance.
     */
    public ComponentParamsCheck(ComponentParamsCheckEvent event) {
        this.event = event;
    }

    /**
     * Every failure reports AC_ERROR_USER_PARAM_ERROR. Only the message tells the fields apart.
     */
    private void handleErrorMsg(String errorMsg) {
        if (event != null) {
            event.onParamsCheckError(CustomerErrorCode.AC_ERROR_USER_PARAM_ERROR, errorMsg);
        }
    }

    /**
     * Clearing the static reference makes the next getInstance build a new checker. Any caller
     * still holding this object afterwards gets false results with no callback.
     */
    public void release() {
        mInstance = null;
        this.event = null;
    }

}

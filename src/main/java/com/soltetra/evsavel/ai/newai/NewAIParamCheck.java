package com.soltetra.evsavel.ai.newai;

import com.soltetra.evsavel.EvsaVelCoreSDK;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.util.json.JSONObject;

/**
 * Each check returns code 0 on pass, or an error code with a message. Every service has two steps:
 * a NullCheck that only tests that a key exists, then a ConformanceCheck that also rejects blank
 * strings. Run them in that order so a missing key gets the "缺少" message. Any mode without a
 * branch passes.
 */
class NewAIParamCheck
{
    /**
     * Most checks below use the literal 200003, which is the same value; change both together.
     */
    static int REQUEST_PARAM_ERROR_CODE = 200003;
    static String REQUEST_ID = "requestid";
    static String USER_ID = "userid";

    static String NO_HAS_REQUEST_MSG = "缺少 参数 request";
    static String IMAGE = "image";
    static String NO_HAS_IMAGE_MSG = "request 参数缺少 image";
    static String NON_CONFORMANCE_IMAGE_MSG = "request 参数 image 不符合要求";
    static String NON_CONFORMANCE_MODE_MSG = "mode 参数 不符合要求";

    // afr
    static String SRC_IMAGE = "src_image";
    static String NO_HAS_SRC_IMAGE_MSG = "request 参数缺少 src_image";
    static String NON_CONFORMANCE_SRC_IMAGE_MSG = "request 参数 src_image 不符合要求";
    static String TAR_IMAGE = "tar_image";
    static String NO_HAS_TAR_IMAGE_MSG = "request 参数缺少 tar_image";
    static String NON_CONFORMANCE_TAR_IMAGE_MSG = "request 参数 tar_image 不符合要求";

    /**
     * usera_image and userb_image are the two faces in the two-person compare modes.
     */
    static String USER_A_IMAGE = "usera_image";
    static String NO_HAS_USER_A_IMAGE_MSG = "request 参数缺少 usera_image";
    static String NON_CONFORMANCE_USER_A_IMAGE_MSG = "request 参数 usera_image 不符合要求";
    static String USER_B_IMAGE = "userb_image";
    static String NO_HAS_USER_B_IMAGE_MSG = "request 参数缺少 userb_image";
    static String NON_CONFORMANCE_USER_B_IMAGE_MSG = "request 参数 userb_image 不符合要求";

    //ocr
    static String SIDE = "side";
    static String NO_HAS_SIDE_MSG = "request 参数缺少 side";
    static String NON_CONFORMANCE_SIDE_MSG = "request 参数 side 不符合要求";

    //tts & vh
    static String TEXT = "text";
    static String NO_HAS_TEXT_MSG = "request 参数缺少 text";
    static String NON_CONFORMANCE_TEXT_MSG = "request 参数 text 不符合要求";

    //vh
    static String CTRL_CODE = "ctrlcode";
    static String NO_HAS_CTRL_CODE_MSG = "request 参数缺少 ctrlcode";
    static String NON_CONFORMANCE_CTRL_CODE_MSG = "request 参数 ctrlcode 不符合要求";

    //ld
    static String ACTION_TYPE = "action_type";
    static String NO_HAS_ACTION_TYPE_MSG = "request 参数缺少 action_type";
    static String NON_CONFORMANCE_ACTION_TYPE_MSG = "request 参数 action_type 不符合要求";

    static String CONTENT = "content";
    static String NO_HAS_CONTENT_MSG = "request 参数缺少 content";
    static String NON_CONFORMANCE_CONTENT_MSG = "request 参数 content 不符合要求";


    /** 通过NewAIBaseOpt 对象 确定 request 参数是否为空
     * @param opt
     * @return
     */
    public static EvsaVelResult requestParamIsNull(NewAIBaseOpt opt)
    {
        // Run this before any mode check. The helpers call request.has() directly and need a
        // non-null request.
        if(opt.getRequest() == null)
        {
            return new EvsaVelResult(REQUEST_PARAM_ERROR_CODE, NO_HAS_REQUEST_MSG);
        }
        return new EvsaVelResult(0);
    }


    /** 通过NewAIBaseOpt 子类调用，检查基础参数的值是否符合要求
     * @param opt
     * @return
     */
    public static EvsaVelResult commonParamCheck(NewAIBaseOpt opt)
    {
        // 检查 mode
        if(opt.getMode() == -1)
        {
            // Only the unset value -1 is rejected here; any other mode, e.g. 0 or 99, passes.
            return new EvsaVelResult(REQUEST_PARAM_ERROR_CODE, NON_CONFORMANCE_MODE_MSG);
        }
        return new EvsaVelResult(0);
    }


    /**  检查 AFR，request 参数 是否存在 缺少参数的现象
     * @param mode
     * @param request
     * @return EvsaVelResult
     */
    public static EvsaVelResult newAfrRequestParamNullCheck(int mode , JSONObject request)
    {
        // 检查 mode & request 对应的json 模式
        if(mode == NewAIAfrOpt.BRAC_AI_AFR_MODE_IMAGE_FACE_DETECT)
        {
            if(!isHasParamPass(IMAGE, request))
            {
                return new EvsaVelResult(REQUEST_PARAM_ERROR_CODE, NO_HAS_IMAGE_MSG);
            }
        }
        else if(mode == NewAIAfrOpt.BRAC_AI_AFR_MODE_STREAM_FACE_DETECT)
        {
            // to do
        }
        else if(mode == NewAIAfrOpt.BRAC_AI_AFR_MODE_IMAGE_FACE_COMPARE)
        {
            // Image face compare needs both src_image and tar_image. src_image is tested first, so
            // when both are missing only src_image is reported.
            if(!isHasParamPass(SRC_IMAGE, request))
            {
                return new EvsaVelResult(REQUEST_PARAM_ERROR_CODE, NO_HAS_SRC_IMAGE_MSG);
            }
            if(!isHasParamPass(TAR_IMAGE, request))
            {
                return new EvsaVelResult(REQUEST_PARAM_ERROR_CODE, NO_HAS_TAR_IMAGE_MSG);
            }
        }
        else if(mode == NewAIAfrOpt.BRAC_AI_AFR_MODE_STREAM_FACE_COMPARE)
        {
            // The stream face compare variant needs only src_image; tar_image is required just for
            // the image mode.
            if(!isHasParamPass(SRC_IMAGE, request))
            {
                return new EvsaVelResult(REQUEST_PARAM_ERROR_CODE, NO_HAS_SRC_IMAGE_MSG);
            }
        }
        else if(mode == NewAIAfrOpt.BRAC_AI_AFR_MODE_IMAGE_FACE_REC)
        {
            // to do
        }
        else if(mode == NewAIAfrOpt.BRAC_AI_AFR_MODE_STREAM_FACE_REC)
        {
            // to do
        }
        else if(mode == NewAIAfrOpt.BRAC_AI_AFR_MODE_IMAGE_TWO_PERSON_COMPARE)
        {
            // Image two-person compare needs src_image and then both user images, tested in this
            // order. Only the first missing key is reported.
            if(!isHasParamPass(SRC_IMAGE, request))
            {
                return new EvsaVelResult(REQUEST_PARAM_ERROR_CODE, NO_HAS_SRC_IMAGE_MSG);
            }
            if(!isHasParamPass(USER_A_IMAGE, request))
            {
                return new EvsaVelResult(REQUEST_PARAM_ERROR_CODE, NO_HAS_USER_A_IMAGE_MSG);
            }
            if(!isHasParamPass(USER_B_IMAGE, request))
            {
                return new EvsaVelResult(REQUEST_PARAM_ERROR_CODE, NO_HAS_USER_B_IMAGE_MSG);
            }
        }
        else if(mode == NewAIAfrOpt.BRAC_AI_AFR_MODE_STREAM_TWO_PERSON_COMPARE)
        {
            // The stream two-person variant needs only the two user images, not src_image.
            if(!isHasParamPass(USER_A_IMAGE, request))
            {
                return new EvsaVelResult(REQUEST_PARAM_ERROR_CODE, NO_HAS_USER_A_IMAGE_MSG);
            }
            if(!isHasParamPass(USER_B_IMAGE, request))
            {
                return new EvsaVelResult(REQUEST_PARAM_ERROR_CODE, NO_HAS_USER_B_IMAGE_MSG);
            }
        }
        else if(mode == NewAIAfrOpt.BRAC_AI_AFR_MODE_IMAGE_FACE_POSTURE_DETECT)
        {
            // to do
        }
        else if(mode == NewAIAfrOpt.BRAC_AI_AFR_MODE_STREAM_FACE_POSTURE_DETECT)
        {
            // to do
        }
        else if(mode == NewAIAfrOpt.BRAC_AI_AFR_MODE_IMAGE_INFO_COMPARE)
        {
            // to do
        }
        else if(mode == NewAIAfrOpt.BRAC_AI_AFR_MODE_STREAM_INFO_COMPARE)
        {
            // to do
        }
        else if(mode == NewAIAfrOpt.BRAC_AI_AFR_MODE_IMAGE_FACE_OCC_DETECT)
        {
            if(!isHasParamPass(IMAGE, request))
            {
                return new EvsaVelResult(REQUEST_PARAM_ERROR_CODE, NO_HAS_IMAGE_MSG);
            }
        }
        else if(mode == NewAIAfrOpt.BRAC_AI_AFR_MODE_STREAM_FACE_OCC_DETECT)
        {
            // to do
        }
        else if(mode == NewAIAfrOpt.BRAC_AI_AFR_MODE_IMAGE_FACE_EQUALITY_DETECT)
        {
            // to do
        }
        else if(mode == NewAIAfrOpt.BRAC_AI_AFR_MODE_STREAM_FACE_EQUALITY_DETECT)
        {
            // to do
        }
        // Reached by every mode not rejected above, including modes whose branch checks nothing
        // and modes with no branch.
        return new EvsaVelResult(0);
    }


    /** 检查 AFR，request 参数 参数值是否符合要求
     * @param mode
     * @param request
     * @return EvsaVelResult
     */
    public static EvsaVelResult newAfrRequestParamConformanceCheck(int mode , JSONObject request)
    {
        // 检查 mode & request 对应的json 模式
        if(mode == NewAIAfrOpt.BRAC_AI_AFR_MODE_IMAGE_FACE_DETECT)
        {
            // Key presence is not enough here: the value must read as a non-blank string, so "" or
            // "  " fails.
            if(!isStringParamPass(IMAGE, request))
            {
                return new EvsaVelResult(REQUEST_PARAM_ERROR_CODE, NON_CONFORMANCE_IMAGE_MSG);
            }
        }
        else if(mode == NewAIAfrOpt.BRAC_AI_AFR_MODE_STREAM_FACE_DETECT)
        {
            // to do
        }
        else if(mode == NewAIAfrOpt.BRAC_AI_AFR_MODE_IMAGE_FACE_COMPARE)
        {
            if(!isStringParamPass(SRC_IMAGE, request))
            {
                return new EvsaVelResult(REQUEST_PARAM_ERROR_CODE, NON_CONFORMANCE_SRC_IMAGE_MSG);
            }
            if(!isStringParamPass(TAR_IMAGE, request))
            {
                return new EvsaVelResult(REQUEST_PARAM_ERROR_CODE, NON_CONFORMANCE_TAR_IMAGE_MSG);
            }
        }
        else if(mode == NewAIAfrOpt.BRAC_AI_AFR_MODE_STREAM_FACE_COMPARE)
        {
            if(!isStringParamPass(SRC_IMAGE, request))
            {
                return new EvsaVelResult(REQUEST_PARAM_ERROR_CODE, NON_CONFORMANCE_SRC_IMAGE_MSG);
            }
        }
        else if(mode == NewAIAfrOpt.BRAC_AI_AFR_MODE_IMAGE_FACE_REC)
        {
            // to do
        }
        else if(mode == NewAIAfrOpt.BRAC_AI_AFR_MODE_STREAM_FACE_REC)
        {
            // to do
        }
        else if(mode == NewAIAfrOpt.BRAC_AI_AFR_MODE_IMAGE_TWO_PERSON_COMPARE)
        {
            // Same order as the null check: src_image, then usera_image, then userb_image.
            if(!isStringParamPass(SRC_IMAGE, request))
            {
                return new EvsaVelResult(REQUEST_PARAM_ERROR_CODE, NON_CONFORMANCE_SRC_IMAGE_MSG);
            }
            if(!isStringParamPass(USER_A_IMAGE, request))
            {
                return new EvsaVelResult(REQUEST_PARAM_ERROR_CODE, NON_CONFORMANCE_USER_A_IMAGE_MSG);
            }
            if(!isStringParamPass(USER_B_IMAGE, request))
            {
                return new EvsaVelResult(REQUEST_PARAM_ERROR_CODE, NON_CONFORMANCE_USER_B_IMAGE_MSG);
            }
        }
        else if(mode == NewAIAfrOpt.BRAC_AI_AFR_MODE_STREAM_TWO_PERSON_COMPARE)
        {
            if(!isStringParamPass(USER_A_IMAGE, request))
            {
                return new EvsaVelResult(REQUEST_PARAM_ERROR_CODE, NON_CONFORMANCE_USER_A_IMAGE_MSG);
            }
            if(!isStringParamPass(USER_B_IMAGE, request))
            {
                return new EvsaVelResult(REQUEST_PARAM_ERROR_CODE, NON_CONFORMANCE_USER_B_IMAGE_MSG);
            }
        }
        else if(mode == NewAIAfrOpt.BRAC_AI_AFR_MODE_IMAGE_FACE_POSTURE_DETECT)
        {
            // to do
        }
        else if(mode == NewAIAfrOpt.BRAC_AI_AFR_MODE_STREAM_FACE_POSTURE_DETECT)
        {
            // to do
        }
        else if(mode == NewAIAfrOpt.BRAC_AI_AFR_MODE_IMAGE_INFO_COMPARE)
        {
            // to do
        }
        else if(mode == NewAIAfrOpt.BRAC_AI_AFR_MODE_STREAM_INFO_COMPARE)
        {
            // to do
        }
        else if(mode == NewAIAfrOpt.BRAC_AI_AFR_MODE_IMAGE_FACE_OCC_DETECT)
        {
            if(!isStringParamPass(IMAGE, request))
            {
                return new EvsaVelResult(REQUEST_PARAM_ERROR_CODE, NON_CONFORMANCE_IMAGE_MSG);
            }
        }
        else if(mode == NewAIAfrOpt.BRAC_AI_AFR_MODE_STREAM_FACE_OCC_DETECT)
        {
            // to do
        }
        else if(mode == NewAIAfrOpt.BRAC_AI_AFR_MODE_IMAGE_FACE_EQUALITY_DETECT)
        {
            // to do
        }
        else if(mode == NewAIAfrOpt.BRAC_AI_AFR_MODE_STREAM_FACE_EQUALITY_DETECT)
        {
            // to do
        }
        return new EvsaVelResult(0);
    }

    /**  检查 OCR，request 参数 是否存在 缺少参数的现象
     * @param mode
     * @param request
     * @return EvsaVelResult
     */
    public static EvsaVelResult newOcrRequestParamNullCheck(int mode, JSONObject request)
    {
        // 检查 mode & request 对应的json 模式
        if(mode == 1)
        {   // 缺少side 字段 缺少 image 字段
            // side is tested before image, so a request lacking both reports side.
            if(!isHasParamPass(SIDE, request))
            {
                return new EvsaVelResult(200003, NO_HAS_SIDE_MSG);
            }
            if(!isHasParamPass(IMAGE, request))
            {
                return new EvsaVelResult(200003, NO_HAS_IMAGE_MSG);
            }
        }
        else if(mode == 4)
        { // 缺少image 字段
            // OCR mode 4 needs only image. OCR modes other than 1 and 4 pass.
            if(!isHasParamPass(IMAGE, request))
            {
                return new EvsaVelResult(200003, NO_HAS_IMAGE_MSG);
            }
        }
        return new EvsaVelResult(0);
    }

    /** 检查 OCR，request 参数 参数值是否符合要求
     * @param mode
     * @param request
     * @return EvsaVelResult
     */
    public static EvsaVelResult newOcrRequestParamConformanceCheck(int mode, JSONObject request)
    {
        // 检查 mode & request 对应的json 模式
        if(mode == 1)
        {   // 检查 side 字段 与 image 字段
            // Both side and image must be non-blank strings; side is reported first.
            if(!isStringParamPass(SIDE, request))
            {
                return new EvsaVelResult(200003, NON_CONFORMANCE_SIDE_MSG);
            }
            if(!isStringParamPass(IMAGE, request))
            {
                return new EvsaVelResult(200003, NON_CONFORMANCE_IMAGE_MSG);
            }
        }
        else if(mode == 4)
        { // 检查 image 字段
            if(!isStringParamPass(IMAGE, request))
            {
                return new EvsaVelResult(200003, NON_CONFORMANCE_IMAGE_MSG);
            }
        }

        return new EvsaVelResult(0);
    }


    /**  检查 ASR，request 参数 是否存在 缺少参数的现象
     * @param mode
     * @param request
     * @return EvsaVelResult
     */
    public static EvsaVelResult newAsrRequestParamNullCheck(int mode, JSONObject request)
    {
        // asr 不做参数检查
        return new EvsaVelResult(0);
    }

    /** 检查 ASR，request 参数 参数值是否符合要求
     * @param mode
     * @param request
     * @return EvsaVelResult
     */
    public static EvsaVelResult newAsrRequestParamConformanceCheck(int mode, JSONObject request)
    {
        // asr 不做参数检查
        return new EvsaVelResult(0);
    }


    /**  检查 TTS，request 参数 是否存在 缺少参数的现象
     * @param mode
     * @param request
     * @return EvsaVelResult
     */
    public static EvsaVelResult newTtsRequestParamNullCheck(int mode, JSONObject request)
    {
        // 检查 mode & request 对应的json 模式
        if(mode == 1)
        {   // 缺少text 字段
            if(!isHasParamPass(TEXT, request))
            {
                return new EvsaVelResult(200003, NO_HAS_TEXT_MSG);
            }
        }
        // Modes 1 and 2 need the same key. This plain if acts like else-if because mode can match
        // only one of them.
        if(mode == 2)
        { // 缺少text 字段
            if(!isHasParamPass(TEXT, request))
            {
                return new EvsaVelResult(200003, NO_HAS_TEXT_MSG);
            }
        }

        return new EvsaVelResult(0);
    }

    /** 检查 TTS，request 参数 参数值是否符合要求
     * @param mode
     * @param request
     * @return EvsaVelResult
     */
    public static EvsaVelResult newTtsRequestParamConformanceCheck(int mode, JSONObject request)
    {
        // 检查 mode & request 对应的json 模式
        if(mode == 1)
        {   // 检查 text 字段
            if(!isStringParamPass(TEXT, request))
            {
                return new EvsaVelResult(200003, NON_CONFORMANCE_TEXT_MSG);
            }
        }
        if(mode == 2)
        { // 检查 text 字段
            if(!isStringParamPass(TEXT, request))
            {
                return new EvsaVelResult(200003, NON_CONFORMANCE_TEXT_MSG);
            }
        }

        return new EvsaVelResult(0);
    }

    /**  检查 AIC，request 参数 是否存在 缺少参数的现象
     * @param mode
     * @param request
     * @return EvsaVelResult
     */
    public static EvsaVelResult newAicRequestParamNullCheck(int mode, JSONObject request)
    {
        // aic 不做参数检查
        return new EvsaVelResult(0);
    }

    /** 检查 AIC，request 参数 参数值是否符合要求
     * @param mode
     * @param request
     * @return EvsaVelResult
     */
    public static EvsaVelResult newAicRequestParamConformanceCheck(int mode, JSONObject request)
    {
        // aic 不做参数检查
        return new EvsaVelResult(0);
    }


    /**  检查 VH，request 参数 是否存在 缺少参数的现象
     * @param mode
     * @param type
     * @param request
     * @return EvsaVelResult
     */
    public static EvsaVelResult newVhRequestParamNullCheck(int mode, int type, JSONObject request)
    {
        // 检查 type & request 对应的json 模式
        if(type == 1)
        {   // 缺少ctrlcode字段
            // ctrlcode is needed only when type is 1; every other type passes with no checks.
            if(!isHasParamPass(CTRL_CODE, request))
            {
                return new EvsaVelResult(200003, NO_HAS_CTRL_CODE_MSG);
            }

            // Within type 1, mode 2 also needs text. It is tested after ctrlcode.
            if(mode == 2)
            {
                if (!isHasParamPass(TEXT, request))
                {
                    return new EvsaVelResult(200003, NO_HAS_TEXT_MSG);
                }
            }
        }
        return new EvsaVelResult(0);
    }

    /** 检查 VH，request 参数 参数值是否符合要求
     * @param mode
     * @param type
     * @param request
     * @return EvsaVelResult
     */
    public static EvsaVelResult newVhRequestParamConformanceCheck(int mode, int type, JSONObject request)
    {
        // 检查 type & request 对应的json 模式
        if(type == 1)
        {   // 检查 ctrlcode 字段
            // Same type and mode rules as the null check, but each value must be a non-blank
            // string.
            if(!isStringParamPass(CTRL_CODE, request))
            {
                return new EvsaVelResult(200003, NON_CONFORMANCE_CTRL_CODE_MSG);
            }

            if(mode == 2)
            {
                if (!isStringParamPass(TEXT, request))
                {
                    return new EvsaVelResult(200003, NON_CONFORMANCE_TEXT_MSG);
                }
            }
        }
        return new EvsaVelResult(0);
    }


    /** 检查 request参数 参数中是否存在 requestid
     * @param request
     * @return requestId
     */
    public static String newVhRequestParamRequestIdCheck(JSONObject request)
    {
        // 检查 request 对应的json 模式
        if(!isStringParamPass(REQUEST_ID, request))
        {
            // A missing or blank requestid gets a fresh value from SDK option 29. That value is
            // written into request, replacing any blank one, so the caller's object is changed.
            String requestId = EvsaVelCoreSDK.GetSDKOptionString(29);
            // 没有的话，生成一个并填充
            request.put(REQUEST_ID, requestId);
            return requestId;
        }
        else
        {
            // Returns the caller-supplied id unchanged; request is not modified.
            return request.optString(REQUEST_ID);
        }
    }


    /**  检查 LD，request 参数 是否存在 缺少参数的现象
     * @param mode
     * @param request
     * @return EvsaVelResult
     */
    public static EvsaVelResult newLdRequestParamNullCheck(int mode, JSONObject request)
    {
        // 检查 mode & request 对应的json 模式
        if(mode == 2)
        {   // 缺少action_type字段
            // action_type is needed only for LD mode 2. The conformance check then treats it as a
            // non-blank string, not an int.
            if(!isHasParamPass(ACTION_TYPE, request))
            {
                return new EvsaVelResult(200003, NO_HAS_ACTION_TYPE_MSG);
            }
        }
        return new EvsaVelResult(0);
    }

    /** 检查 LD，request 参数 参数值是否符合要求
     * @param mode
     * @param request
     * @return EvsaVelResult
     */
    public static EvsaVelResult newLdRequestParamConformanceCheck(int mode, JSONObject request)
    {
        // 检查 mode & request 对应的json 模式
        if(mode == 2)
        {   // 检查 action_type 字段
            if(!isStringParamPass(ACTION_TYPE, request))
            {
                return new EvsaVelResult(200003, NON_CONFORMANCE_ACTION_TYPE_MSG);
            }
        }
        return new EvsaVelResult(0);
    }


    /**  检查 SLD，request 参数 是否存在 缺少参数的现象
     * @param mode
     * @param request
     * @return EvsaVelResult
     */
    public static EvsaVelResult newSldRequestParamNullCheck(int mode, JSONObject request)
    {
        // 检查 mode & request 对应的json 模式
        if(mode == 1)
        {   // 缺少image 字段
            // SLD checks image only in mode 1; other SLD modes pass.
            if(!isHasParamPass(IMAGE, request))
            {
                return new EvsaVelResult(200003, NO_HAS_IMAGE_MSG);
            }
        }
        return new EvsaVelResult(0);
    }

    /** 检查 SLD，request 参数 参数值是否符合要求
     * @param mode
     * @param request
     * @return EvsaVelResult
     */
    public static EvsaVelResult newSldRequestParamConformanceCheck(int mode, JSONObject request)
    {
        // 检查 mode & request 对应的json 模式
        if(mode == 1)
        {   // 检查 image 字段
            if(!isStringParamPass(IMAGE, request))
            {
                return new EvsaVelResult(200003, NON_CONFORMANCE_IMAGE_MSG);
            }
        }
        return new EvsaVelResult(0);
    }




    /**  检查 CFD，request 参数 是否存在 缺少参数的现象
     * @param mode
     * @param request
     * @return EvsaVelResult
     */
    public static EvsaVelResult newCfdRequestParamNullCheck(int mode, JSONObject request)
    {
        // 检查 mode & request 对应的json 模式
        if(mode == 1)
        {   // 缺少image 字段
            // CFD follows the same rule as SLD: only mode 1 needs image.
            if(!isHasParamPass(IMAGE, request))
            {
                return new EvsaVelResult(200003, NO_HAS_IMAGE_MSG);
            }
        }
        return new EvsaVelResult(0);
    }

    /** 检查 CFD，request 参数 参数值是否符合要求
     * @param mode
     * @param request
     * @return EvsaVelResult
     */
    public static EvsaVelResult newCfdRequestParamConformanceCheck(int mode, JSONObject request)
    {
        // 检查 mode & request 对应的json 模式
        if(mode == 1)
        {   // 检查 image 字段
            if(!isStringParamPass(IMAGE, request))
            {
                return new EvsaVelResult(200003, NON_CONFORMANCE_IMAGE_MSG);
            }
        }
        return new EvsaVelResult(0);
    }


    /**  检查 RFQI，request 参数 是否存在 缺少参数的现象
     * @param mode
     * @param request
     * @return EvsaVelResult
     */
    public static EvsaVelResult newRfqiRequestParamNullCheck(int mode, JSONObject request)
    {
        // rfqi 不做参数检查
        return new EvsaVelResult(0);
    }


    /**
     * True when the key exists, whatever its value, so an empty string passes here.
     */
    private static boolean isHasParamPass(String param, JSONObject request)
    {
        if (!request.has(param))
        {
            return false;
        }
        return true;
    }

    /**
     * Passes when the key exists and optInt gives a value of 0 or more. For example, 5 passes and
     * -1 fails.
     */
    private static boolean isIntParamPass(String param, JSONObject request)
    {
        if (!request.has(param))
        {
            return false;
        }
        else
        {
            try
            {
                return request.optInt(param) >= 0;
            }
            catch (Exception ex)
            {
                // Any exception while reading the value counts as a failed check rather than
                // propagating.
                return false;
            }
        }
    }

    /**
     * The key must exist and its optString value must be non-blank after trim. For example, " a "
     * passes and "  " fails.
     */
    private static boolean isStringParamPass(String param, JSONObject request)
    {
        if (!request.has(param))
        {
            return false;
        }
        else
        {
            return !isNullOrEmpty(request.optString(param));
        }
    }

    private static boolean isNullOrEmpty(String param)
    {
        // trim() strips leading and trailing chars up to U+0020, so a string of only spaces or
        // tabs counts as empty.
        return param == null || param.trim().length() < 1;
    }
}

/*
 * Sends one ID card image, optionally with already known card fields, to an OCR endpoint built
 * from the environment's open API URL. The body always carries both sides, and the side not being
 * uploaded gets empty image data and OCR turned off.
 */
package com.jalvirex.mobile.video.repo

import com.obdatro.basics.mvvm.await
import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.basics.mvvm.repository.BaseRepository
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig
import com.obdatro.imaster.basics.network.IMasterApi
import com.jalvirex.mobile.video.bean.IDCardNetInfo

class OpeningOcrRepository :BaseRepository(){

    /**
     * Both URLs are computed once, when the repository is constructed.
     */
    val BASE_URL = EnvironmentConfig.getOpenApiUrl()+"fxc-account/"
    val IDCARD_OCR_URL = "${BASE_URL}api/ocr/idcard-info"

    suspend fun upIDCardPhoto(accountId  :String, type:Int, needOcr:Boolean, imageData :String, idCardInfoBean: IDCardNetInfo?) : NetResponse<IDCardNetInfo>{
        val paramsMap = HashMap<String, Any>()
        paramsMap.put("accountId", accountId)
        // Type 1 places the image on the front fields. Any other value, for example 2, puts it on
        // the back fields.
        if (type==1){
            paramsMap.put("ocrBack", false)
            paramsMap.put("ocrFront", needOcr)
            paramsMap.put("backImgData", "")
            paramsMap.put("frontImgData", imageData)
        }
        else {
            paramsMap.put("ocrBack", needOcr)
            paramsMap.put("ocrFront", false)
            paramsMap.put("backImgData", imageData)
            paramsMap.put("frontImgData", "")
        }
        // When no card info is given, the idCardInfo key is left out of the body rather than sent
        // as null.
        idCardInfoBean?.let {
            paramsMap.put("idCardInfo", it)
        }

        // The awaited POST response is parsed as IDCardNetInfo and handed to the inherited
        // executeRequest, which produces the returned NetResponse.
        return executeRequest {
            IMasterApi
                .post(IDCARD_OCR_URL)
                .body(paramsMap)
                .observable(IDCardNetInfo::class.java)
                .await()
        }
    }
}

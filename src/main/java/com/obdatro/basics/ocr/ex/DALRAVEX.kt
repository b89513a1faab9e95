package com.obdatro.basics.ocr.ex

import android.content.Context
import dalravex.carddom.DataCallBack
import dalravex.carddom.DomCardManager
import dalravex.domEngine.EngineManager

class DALRAVEX(context: Context) {

    /**
     * These settings go to the shared DomCardManager instance, so creating another DALRAVEX reapplies
     * them for every user.
     */
    init {
        OCRInitializer.getInstance().init(context)
        val domCardManager = DomCardManager.getInstance()
        domCardManager.setReflective(0.4f)// 设置检测屏幕反光的阀值
        domCardManager.setBlurScore(0.35f, 0.35f)// 设置模糊度判断值
        domCardManager.setMargin(20)//设置身份证边角框距离页面边界的距离
        domCardManager.setPhotoBlurScore(0.35f, 0.25f)// 设置图片模糊度判断值
        domCardManager.setShowLogo(false)// 设置是否秀Logo
        domCardManager.setUseProgressDialog(true)// 设置是否使用菊花
        // 20 * 1000 is computed as Int and then widened to Long for setTimeOut.
        domCardManager.setTimeOut((20 * 1000).toLong())// 设置OCR运行的时间
    }

    fun recognize(context: Context, callback: DataCallBack, cardType: EngineManager.cardType) {
        // The array holds just the one requested card type.
        DomCardManager.getInstance().recognize(callback, context, arrayOf<EngineManager.cardType>(cardType))
    }
}

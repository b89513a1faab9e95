/*
 * Wraps the DALRAVEX recognizer for ID cards and turns its engine callbacks into IDCardCallBack
 * events. Constructing it builds a DALRAVEX, which applies that class's engine settings. recognize
 * then forwards a DataCallBack. On success with a non-empty list, it builds an IDCardInfo from the
 * first result; cancel and failure pass straight through to the caller.
 */
package com.obdatro.basics.ocr.id

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcelable
import com.obdatro.basics.ocr.ex.DALRAVEX
import com.obdatro.imaster.utils.ListUtils
import dalravex.carddom.DataCallBack
import dalravex.carddom.ExStatus
import dalravex.dom.CardInfo
import dalravex.domEngine.EngineManager

class IDCardOCR {
    private val dalravex: DALRAVEX

    constructor(context: Context) {
        dalravex = DALRAVEX(context)
    }

    fun recognize(context: Context, callback: IDCardCallBack) {
        dalravex.recognize(context, object : DataCallBack {
            override fun onRecSuccess(exStatus: ExStatus?, exCardInfoList: MutableList<CardInfo>?) {
                // When the list is empty, the caller is told of a failure with no image.
                if (ListUtils.isEmpty(exCardInfoList)) {
                    callback.onFailure(null)
                    return
                }
                // Only the first entry is used, and any further CardInfo in the list is ignored.
                // If that first entry is null, neither onSuccess nor onFailure is called.
                var cardInfo = exCardInfoList?.get(0)
                cardInfo?.also {
                    val idCardInfo = IDCardInfo(it.cardImg, it.pageType, it.cardType_2)
                    val items = it.items
                    // Each recognized field is handed over by key together with its item_words
                    // text, and setParseValue decides how that key is stored on the info.
                    items.entries.forEach {
                        idCardInfo.setParseValue(it.key, it.value.item_words)
                    }
                    callback.onSuccess(idCardInfo)
                }
            }

            override fun onRecParticularSuccess(exStatus: ExStatus?, list: MutableList<Parcelable>?) {

            }

            override fun onRecCanceled(exStatus: ExStatus?) {
                callback.onCancel()
            }

            override fun onRecFailed(exStatus: ExStatus?, bitmap: Bitmap?) {
                callback.onFailure(bitmap)
            }

        }, EngineManager.cardType.DALRAVEXCardTypeIDCARD)
    }
}

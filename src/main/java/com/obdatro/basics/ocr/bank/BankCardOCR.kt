/*
 * Runs bank card recognition through the DALRAVEX engine and turns its DataCallBack events into
 * BankCardCallBack calls. Cancel and failure pass straight through, and success builds a
 * BankCardInfo from the first recognized card.
 */
package com.obdatro.basics.ocr.bank

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcelable

import com.obdatro.basics.ocr.ex.DALRAVEX
import com.obdatro.imaster.utils.ListUtils

import dalravex.carddom.DataCallBack
import dalravex.carddom.ExStatus
import dalravex.domEngine.EngineManager
import dalravex.dom.CardInfo

class BankCardOCR(context: Context) {

    private val dalravex: DALRAVEX = DALRAVEX(context)

     fun recognize(context: Context, callback: BankCardCallBack) {

        dalravex.recognize(context, object : DataCallBack {
            override fun onRecParticularSuccess(
                p0: ExStatus?,
                p1: MutableList<Parcelable>?
            ) {

            }

            override fun onRecCanceled(p0: ExStatus?) {
                callback.onCancel()
            }

            override fun onRecFailed(p0: ExStatus?, p1: Bitmap?) {
                // The failure bitmap is forwarded as given, which may be null.
                callback.onFailure(p1)
            }

            override fun onRecSuccess(exStatus: ExStatus?, exCardInfoList: MutableList<CardInfo>?) {
                // When ListUtils.isEmpty reports the list empty, this returns without invoking any
                // callback method.
                if (ListUtils.isEmpty(exCardInfoList)) {
                    return
                }
                // Only the first card is used, and any further cards are ignored.
                val cardInfo: CardInfo? = exCardInfoList?.get(0)

                cardInfo?.run {
                    val info = BankCardInfo(pageType, cardType_2)
                    val parseResult = items
                    // Each items entry's item_words is stored under its key before onSuccess
                    // fires.
                    for ((key, value) in parseResult) {
                        info.setParseValue(key, value.item_words)
                    }
                    callback.onSuccess(info)
                }
            }

        }, EngineManager.cardType.DALRAVEXCardTypeBANKCARD)

    }

}

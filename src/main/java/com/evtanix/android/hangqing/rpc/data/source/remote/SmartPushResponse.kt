package com.evtanix.android.hangqing.rpc.data.source.remote

import quote.push.QuoteSmartPush
import quote.push.QuoteSmartPush.SmartPushData

/**
 * 智能推送行情响应处理器
 */
abstract class SmartPushResponse :
    AbstractSubscribeResponse<SmartPushData>({ QuoteSmartPush.SmartPushData.parseFrom(it) })

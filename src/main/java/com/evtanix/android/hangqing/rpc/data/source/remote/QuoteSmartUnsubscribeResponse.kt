package com.evtanix.android.hangqing.rpc.data.source.remote

import quote.push.QuoteSmartPush.QuoteSmartUnSubscribeRsp

/**
 * 智能推送行情取消订阅响应处理器
 */
abstract class QuoteSmartUnsubscribeResponse :
    AbstractSubscribeResponse<QuoteSmartUnSubscribeRsp>({ QuoteSmartUnSubscribeRsp.parseFrom(it) })

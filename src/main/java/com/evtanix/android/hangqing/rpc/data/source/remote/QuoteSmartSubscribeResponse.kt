package com.evtanix.android.hangqing.rpc.data.source.remote

import quote.push.QuoteSmartPush.QuoteSmartSubscribeRsp

/**
 * 智能推送行情订阅响应处理器
 */
abstract class QuoteSmartSubscribeResponse :
    AbstractSubscribeResponse<QuoteSmartSubscribeRsp>({ QuoteSmartSubscribeRsp.parseFrom(it) })

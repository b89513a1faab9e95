package com.evtanix.android.hangqing.rpc.data.source.remote

import quote.push.QuoteSmartPush.NormalSubscribeRsp

/**
 * 普通数据订阅响应处理器
 */
abstract class NormalSubscribeResponse :
    AbstractSubscribeResponse<NormalSubscribeRsp>({ NormalSubscribeRsp.parseFrom(it) })

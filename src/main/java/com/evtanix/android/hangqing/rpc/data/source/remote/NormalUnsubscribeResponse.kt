package com.evtanix.android.hangqing.rpc.data.source.remote

import quote.push.QuoteSmartPush.NormalUnSubscribeRsp

/**
 * 普通数据取消订阅响应处理器
 */
abstract class NormalUnsubscribeResponse :
    AbstractSubscribeResponse<NormalUnSubscribeRsp>({ NormalUnSubscribeRsp.parseFrom(it) })

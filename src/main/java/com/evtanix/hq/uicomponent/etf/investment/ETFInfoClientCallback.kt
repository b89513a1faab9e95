package com.evtanix.hq.uicomponent.etf.investment

// 定义一个接口ETFInfoClientCallback，包含一个方法callback，接受一个TopicInvestmentEntity列表
interface ETFInfoClientCallback {
    // 回调方法，传入一个包含TopicInvestmentEntity对象的列表
    fun callback(infoModels: List<TopicInvestmentEntity>)
}

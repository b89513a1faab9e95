package com.obdatro.imaster.db.event;

/**
 * 帐号数据库查询结束后发出的事件
 */
public class AccountDbQueryDoneEvent {

}

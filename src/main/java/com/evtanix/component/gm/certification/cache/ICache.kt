/*
 * Defines an account cache keyed by account id: load one account, load all, save using the id
 * inside the info, and delete by id.
 */
package com.evtanix.component.gm.certification.cache

import com.evtanix.component.gm.certification.GMCertificationAccountInfo

/**
 * 缓存定义
 */
internal interface ICache {
    fun loadAccount(account: String?): GMCertificationAccountInfo?
    fun loadAll(): Map<String, GMCertificationAccountInfo>?
    fun saveAccount(accountInfo: GMCertificationAccountInfo?)
    fun deleteAccount(account: String?)
}

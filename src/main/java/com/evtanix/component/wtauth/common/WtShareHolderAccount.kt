/*
 * Describes one shareholder account linked to a fund account, as held in
 * WtFundAccount.holder_list, with its market, seat and status. All nine properties are required,
 * with no defaults. equals and hashCode compare every property, so two entries match only when
 * each field matches.
 */
package com.evtanix.component.wtauth.common

import stock.tag.StockEnum

/**
 * 股东账号
 * @property client_id 客户编号
 * @property stock_holder 股东号
 * @property is_main_account 是否主单元
 * @property currency 货币类型
 * @property exchange_name 证券市场名称
 * @property exchange_id 交易市场
 * @property seatNo 交易单元
 * @property holder_type 股东类型
 * @property holder_status 股东状态
 */
 data class WtShareHolderAccount(
    val client_id:String,
    val stock_holder: String,
    val is_main_account: Boolean,
    val currency: StockEnum.CurrencyType,
    val exchange_name: String,
    val exchange_id: StockEnum.MarketType,
    val seatNo:String,
    val holder_type: StockEnum.HolderType,
    val holder_status:StockEnum.HolderStatus

){
     override fun equals(other: Any?): Boolean {
         if (this === other) return true
         // Uses an is-check rather than a class comparison; a data class cannot be subclassed, so
         // the two behave alike here.
         if (other !is WtShareHolderAccount) return false

         if (client_id != other.client_id) return false
         if (stock_holder != other.stock_holder) return false
         // is_main_account is part of identity, so one stock_holder listed once as main and once
         // as not main counts as two accounts.
         if (is_main_account != other.is_main_account) return false
         if (currency != other.currency) return false
         if (exchange_name != other.exchange_name) return false
         if (exchange_id != other.exchange_id) return false
         if (seatNo != other.seatNo) return false
         if (holder_type != other.holder_type) return false
         if (holder_status != other.holder_status) return false

         return true
     }

     override fun hashCode(): Int {
         // Starts from client_id and folds in the other eight fields in the order equals checks
         // them; changing any one of them, including the Boolean, changes the hash.
         var result = client_id.hashCode()
         result = 31 * result + stock_holder.hashCode()
         result = 31 * result + is_main_account.hashCode()
         result = 31 * result + currency.hashCode()
         result = 31 * result + exchange_name.hashCode()
         result = 31 * result + exchange_id.hashCode()
         result = 31 * result + seatNo.hashCode()
         result = 31 * result + holder_type.hashCode()
         result = 31 * result + holder_status.hashCode()
         return result
     }
 }

package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.wt.appropriate.core.MarketType
import com.evtanix.component.wt.appropriate.rpc.toMarketType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CurrencyType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.ShareHolderAccount
import com.evtanix.component.wt.margintransaction.repayment.directrepaymentoncontract.DirectRepaymentPayType
import com.evtanix.component.wt.margintransaction.rpc.feature.extension.toCurrencyType
import com.evtanix.component.wtauth.common.WtShareHolderAccount
import stock.tag.StockEnum

/**
 * A null account gives a placeholder with empty strings and undefined market and currency, so
 * callers never receive null.
 */
internal fun toShareHolderAccountOrEmpty(
    account: WtShareHolderAccount?
): ShareHolderAccount = with(account) {
    if (this == null) ShareHolderAccount(
        accountId = "",
        shareHolderAccount = "",
        isDefaultAccount = false,
        exchangeName = "",
        marketType = MarketType.Undefine,
        currencyType = CurrencyType.UNDEFINED,
    ) else ShareHolderAccount(
        accountId = this.stock_holder,
        shareHolderAccount = this.client_id,
        exchangeName = this.exchange_name,
        isDefaultAccount = this.is_main_account,
        marketType = exchange_id.toMarketType(),
        currencyType = currency.toCurrencyType(),
    )
}

/**
 * Only 2 (margin) and 3 (short selling) are recognised; any other code becomes UNDEFINED.
 */
internal fun toCompactType(type: Int): StockEnum.CompactType = when (type) {
    2 -> StockEnum.CompactType.CompactType_Margin
    3 -> StockEnum.CompactType.CompactType_ShortSelling
    else -> StockEnum.CompactType.CompactType_UNDEFINED
}

/**
 * Codes 2 and 3 both map to OPEN; every other code maps to UNDEFINED.
 */
internal fun toCompactClosingStatus(type: Int): StockEnum.CompactClosingStatus = when (type) {
    2 -> StockEnum.CompactClosingStatus.CompactClosingStatus_OPEN
    3 -> StockEnum.CompactClosingStatus.CompactClosingStatus_OPEN
    else -> StockEnum.CompactClosingStatus.CompactClosingStatus_UNDEFINED
}

/**
 * This is the non-null form of toShareHolderAccountOrEmpty. stock_holder fills accountId and
 * client_id fills shareHolderAccount.
 */
internal fun WtShareHolderAccount.toShareHolderAccount() = ShareHolderAccount(
    accountId = stock_holder,
    shareHolderAccount = client_id,
    exchangeName = exchange_name,
    isDefaultAccount = is_main_account,
    marketType = exchange_id.toMarketType(),
    currencyType = currency.toCurrencyType(),
)

/**
 * A null receiver, or any pay type not listed, gives null.
 */
internal fun DirectRepaymentPayType?.toRepayType(): StockEnum.RepayType? = when (this) {
    DirectRepaymentPayType.RepayType_PRINCIPAL -> StockEnum.RepayType.RepayType_PRINCIPAL
    DirectRepaymentPayType.RepayType_INTEREST -> StockEnum.RepayType.RepayType_INTEREST
    DirectRepaymentPayType.RepayType_PRINCIPAL_INTEREST -> StockEnum.RepayType.RepayType_PRINCIPAL_INTEREST
    else -> null
}

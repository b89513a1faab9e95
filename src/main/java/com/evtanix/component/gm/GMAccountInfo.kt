/*
 * Account record passed to GMService calls. Its properties have private setters, so values are set
 * only by Builder.build(), which copies the builder's fields into a new instance. toBuilder()
 * copies every field back into a fresh Builder, so a changed copy can be made while the original
 * stays as it was.
 */
package com.evtanix.component.gm

/**
 * 用于 [GMService] 时储存的 id 和账户类型信息
 *
 * @property account 资金账号
 * @property yybIndex 营业部索引
 * @property accountType 账号类型（普通账号，信用账号等）
 * @property accountNatureType 账户性质（普通账号，两融账号）
 */
class GMAccountInfo {
    var account: String? = null
        private set
    var yybIndex: Int = 0
        private set
    var accountType: Int = 0
        private set
    var accountNatureType: Int = 0
        private set
    var pinCode: String? = null
        private set
    var password: String? = null
        private set

    fun toBuilder(): Builder {
        // Because the fields are Int-typed, this picks the Int overloads of withAccountType and
        // withYybIndex, so values copy over exactly with no string parsing.
        return Builder()
            .withAccountNatureType(accountNatureType)
            .withAccount(account)
            .withAccountType(accountType)
            .withPinCode(pinCode)
            .withPassword(password)
            .withYybIndex(yybIndex)
    }

    class Builder {
        /**
         * Defaults match GMAccountInfo's own (null strings and zero ints), so any field left unset
         * keeps the same default after build.
         */
        private var account: String? = null
        private var yybIndex: Int = 0
        private var accountType: Int = 0
        private var accountNatureType: Int = 0
        private var pinCode: String? = null
        private var password: String? = null

        /**
         * @param accountNatureType 账户性质（普通账号，两融账号）
         */
        fun withAccountNatureType(accountNatureType: Int): Builder {
            this.accountNatureType = accountNatureType
            return this
        }

        /**
         * @param account 资金账号
         */
        fun withAccount(account: String?): Builder {
            this.account = account
            return this
        }

        /**
         * @param accountTypeIndex 账号类型（普通账号，信用账号等）
         */
        fun withAccountType(accountTypeIndex: Int): Builder {
            this.accountType = accountTypeIndex
            return this
        }

        /**
         * @param accountTypeIndex 账号类型（普通账号，信用账号等）
         */
        fun withAccountType(accountTypeIndex: String): Builder {
            // Non-numeric text keeps the previous value instead of throwing. "3" sets 3, while
            // "abc" leaves whatever was set before, which is 0 by default.
            this.accountType = accountTypeIndex.toIntOrNull() ?: this.accountType
            return this
        }

        /**
         * @param yybIndex 营业部 index
         */
        fun withYybIndex(yybIndex: Int): Builder {
            this.yybIndex = yybIndex
            return this
        }

        /**
         * @param yybIndex 营业部 index
         */
        fun withYybIndex(yybIndex: String): Builder {
            // Uses the same fallback as the String withAccountType: "12" sets 12, and unparsable
            // text keeps the earlier index.
            this.yybIndex = yybIndex.toIntOrNull() ?: this.yybIndex
            return this
        }

        /**
         * @param pwd 为当前用户的交易密码
         */
        fun withPassword(pwd: String?): Builder {
            this.password = pwd
            return this
        }

        /**
         * @param pinCode 为当前用户的交易密码经过 pinconfig 处理之后的密文
         */
        fun withPinCode(pinCode: String?): Builder {
            this.pinCode = pinCode
            return this
        }

        /**
         * Each call creates a new instance. One builder can therefore yield several independent
         * objects, and later with calls do not affect objects already built.
         */
        fun build(): GMAccountInfo {
            val gmAccountInfo = GMAccountInfo()
            gmAccountInfo.account = account

            gmAccountInfo.yybIndex = yybIndex
            gmAccountInfo.accountType = accountType
            gmAccountInfo.accountNatureType = accountNatureType

            gmAccountInfo.pinCode = pinCode
            gmAccountInfo.password = password
            return gmAccountInfo
        }
    }
}

/*
 * Holds one saved account binding as a serializable record: client and account identity, branch
 * selection, device and bind details, and optional encrypted token and password data. Equality and
 * hashing are hand-written so that the byte-array token counts by content rather than by array
 * identity.
 */
package com.evtanix.component.wt.data.model

import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, properties that have defaults (the indexes, accountNature and the
 * nullable fields) may be absent from decoded input and then take 0 or null.
 */
@Serializable
data class SavableField(
    val accountNature: Int = 0,
    val user_id: Int,
    val client_name: String,
    val investorId: String,
    val account: String,
    val accountTypeIndex: Int = 0,
    val yybIndex: Int = 0,
    val yybName: String,
    val yybType: String,
    val yybCode: String,
    val accountTypeWithoutIndexList: ArrayList<String>,
    val devId: String? = null,
    val bindTime: String? = null,
    val encryptedToken: ByteArray? = null,
    val mEncryptedPasswordMap: Map<String, String>? = null,
    val marginSecondAccount: String? = null,
    val optionSecondAccount: String? = null
) {

    // accountTypeWithoutIndexList is not part of equality; the token is compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null argument gives a null class here, so it compares unequal without a separate null
        // check.
        if (javaClass != other?.javaClass) return false

        other as SavableField

        if (accountNature != other.accountNature) return false
        if (user_id != other.user_id) return false
        if (client_name != other.client_name) return false
        if (investorId != other.investorId) return false
        if (account != other.account) return false
        if (accountTypeIndex != other.accountTypeIndex) return false
        if (yybIndex != other.yybIndex) return false
        if (yybName != other.yybName) return false
        if (yybType != other.yybType) return false
        if (yybCode != other.yybCode) return false
        if (devId != other.devId) return false
        if (bindTime != other.bindTime) return false
        // ByteArray's own equality is by reference, so a null check and then contentEquals are
        // needed; two null tokens count as equal.
        if (encryptedToken != null) {
            if (other.encryptedToken == null) return false
            if (!encryptedToken.contentEquals(other.encryptedToken)) return false
        } else if (other.encryptedToken != null) return false
        // Map equality compares entries, so two maps with the same pairs match even if they are
        // distinct instances.
        if (mEncryptedPasswordMap != other.mEncryptedPasswordMap) return false
        if (marginSecondAccount != other.marginSecondAccount) return false
        if (optionSecondAccount != other.optionSecondAccount) return false

        return true
    }

    // user_id, client_name, investorId and accountTypeWithoutIndexList are left out of the hash
    override fun hashCode(): Int {
        // Standard 31-multiplier fold, with Int overflow wrapping silently; for example
        // accountNature 2 gives 62 plus account's hash after the next step.
        var result = accountNature
        result = 31 * result + account.hashCode()
        result = 31 * result + accountTypeIndex
        result = 31 * result + yybIndex
        result = 31 * result + yybName.hashCode()
        result = 31 * result + yybType.hashCode()
        result = 31 * result + yybCode.hashCode()
        result = 31 * result + (devId?.hashCode() ?: 0)
        result = 31 * result + (bindTime?.hashCode() ?: 0)
        // contentHashCode matches the contentEquals check above, so tokens with equal bytes hash
        // alike.
        result = 31 * result + (encryptedToken?.contentHashCode() ?: 0)
        result = 31 * result + (mEncryptedPasswordMap?.hashCode() ?: 0)
        result = 31 * result + (marginSecondAccount?.hashCode() ?: 0)
        result = 31 * result + (optionSecondAccount?.hashCode() ?: 0)
        return result
    }
}

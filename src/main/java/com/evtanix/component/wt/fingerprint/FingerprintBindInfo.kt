/*
 * Holds one fingerprint binding record. Equality, hashing and toString are written by hand so that
 * the token byte array counts by its contents, not by array identity.
 */
package com.evtanix.component.wt.fingerprint

/**
 * 绑定的数据
 *
 * @property devId String 设备id
 * @property bindTime String 绑定时间
 * @property encryptedToken ByteArray 指纹加密的标记
 * @property encryptedPasswordMap Map<String, String> 指纹加密的密码
 */
data class FingerprintBindInfo(val devId: String, val bindTime: String, val encryptedToken: ByteArray, val encryptedPasswordMap: Map<String, String> = HashMap()) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FingerprintBindInfo

        if (devId != other.devId) return false
        if (bindTime != other.bindTime) return false
        // Byte arrays compare by reference by default, so contentEquals is what makes two records
        // with equal bytes in separate arrays equal.
        if (!encryptedToken.contentEquals(other.encryptedToken)) return false
        if (encryptedPasswordMap != other.encryptedPasswordMap) return false

        return true
    }

    override fun hashCode(): Int {
        var result = devId.hashCode()
        result = 31 * result + bindTime.hashCode()
        // contentHashCode keeps hashing consistent with equals, so equal records land in the same
        // hash bucket.
        result = 31 * result + encryptedToken.contentHashCode()
        result = 31 * result + encryptedPasswordMap.hashCode()
        return result
    }

    override fun toString(): String {
        // contentToString prints the token bytes instead of an array reference.
        return "FingerprintBindInfo(devId='$devId', bindTime='$bindTime', encryptedToken=${encryptedToken.contentToString()}, encryptedPasswordMap=$encryptedPasswordMap)"
    }
}

/*
 * Maps a four-character bank code to the drawable of that bank's small icon through a fixed lookup
 * in the companion object, so callers use BankUtils.getBankIconRes without creating an instance.
 */
package com.obdatro.imaster.utils

import com.obdatro.imaster.R

/**
 * 银行工具类
 * 用于处理银行相关的各种工具方法
 */
class BankUtils {
    
    companion object {
        /**
         * 获取银行小图标
         * @param bankCode 银行代码
         * @return 银行小图标资源ID，未知银行代码返回0
         */
        fun getBankIconRes(bankCode: String): Int {
            // Matching is exact string equality, so "79" or a padded code finds nothing; codes
            // with no entry, such as "0080" or "0094", return 0, which callers must check before
            // using the value as a drawable.
            return when (bankCode) {
                "0079" -> R.drawable.icon_zhaoshang_bank_small
                "0081" -> R.drawable.icon_jianshe_bank_small
                "0082" -> R.drawable.icon_gongshang_bank_small
                "0083" -> R.drawable.icon_nongye_bank_small
                "0084" -> R.drawable.icon_zhongguo_bank_small
                "0085" -> R.drawable.icon_xingye_bank_small
                "0088" -> R.drawable.icon_zhongxin_bank_small
                "0089" -> R.drawable.icon_jiaotong_bank_small
                "0090" -> R.drawable.icon_pufa_bank_small
                "0091" -> R.drawable.icon_minsheng_bank_small
                "0092" -> R.drawable.icon_pingan_bank_small
                "0093" -> R.drawable.icon_jiangsu_bank_small
                "0095" -> R.drawable.icon_youchu_bank_small
                "0096" -> R.drawable.icon_guangda_bank_small
                "0097" -> R.drawable.icon_guangfa_bank_small
                "0098" -> R.drawable.icon_shanghai_bank_small
                "0099" -> R.drawable.icon_ningbo_bank_small
                else -> 0
            }
        }
    }
}

/*
 * Central table of OEM function numbers used for requests: five IntArray id lists, each with a
 * static getter for Java, and a long run of Int constants. Values are written in decimal or hex,
 * and some names map to the same number, so a name is not a unique key.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase

/** 请求使用的 oem 功能号 */
class NdrrOemConstants {
    companion object {

        @JvmField
        val idListB0 =
            intArrayOf(0x009C, 0x009D, 0x0098, 0x0099, 0x0022, 0x0023, 0x0020, 0x0021, 0x001E,
                0x001F, 0x0018, 0x0019, 0x001A, 0x001B, 0x001C, 0x001D, 0x0096, 0x0097,
                0x009A, 0x009B)

        @JvmStatic
        fun getIdListB0(): IntArray {
            return idListB0
        }

        /**
         * The lists overlap: 0x0837 appears in C0, D0, E0 and F0, and 0x0836 appears in C0, D0 and
         * E0.
         */
        @JvmField
        val idListC0 =
            intArrayOf(0x0836, 0x0837, 0x083C, 0x0845, 0x0849, 0x0863)

        @JvmStatic
        fun getIdListC0(): IntArray {
            return idListC0
        }

        @JvmField
        val idListD0 =
            intArrayOf(0x0836, 0x0837, 0x0851, 0x0853, 0x0EEF, 0x0E4D)

        @JvmStatic
        fun getIdListD0(): IntArray {
            return idListD0
        }

        @JvmField
        val idListE0 =
            intArrayOf(0x0857, 0x0836, 0x0877, 0x0837, 0x084F, 0x084E, 0x0851, 0x0850, 0x0839,
                0x085C, 0x083D, 0x083A)

        @JvmStatic
        fun getIdListE0(): IntArray {
            return idListE0
        }

        @JvmField
        val idListF0 =
            intArrayOf(0x0837, 0x085E, 0x085D, 0x0850, 0x0853, 0x0851)

        @JvmStatic
        fun getIdListF0(): IntArray {
            return idListF0
        }

        /**
         * Each const val is inlined at compile time into every caller, Java included, so changing
         * a value means rebuilding all code that uses it.
         */
        const val OEM_FUNC_2121: Int = 2121

        const val OEM_FUNC_2147: Int = 2147

        const val OEM_FUNC_2140: Int = 2140

        const val OEM_FUNC_2135: Int = 2135

        const val OEM_FUNC_2127: Int = 2127
        const val OEM_FUNC_2126: Int = 2126

        const val OEM_FUNC_2129: Int = 2129

        const val OEM_FUNC_2131: Int = 2131

        const val OEM_FUNC_2105: Int = 2105

        const val OEM_FUNC_2106: Int = 2106

        const val OEM_FUNC_2167: Int = 2167

        const val OEM_FUNC_2141: Int = 2141

        const val OEM_FUNC_2142: Int = 2142

        const val OEM_FUNC_2128: Int = 2128

        const val OEM_FUNC_4001: Int = 4001

        /**
         * Hex 0x8f11 is 36625 in decimal (8*4096 + 15*256 + 1*16 + 1), which matches the name.
         */
        const val OEM_FUNC_36625: Int = 0x8f11

        const val OEM_FUNC_3823: Int = 3823

        const val OEM_FUNC_3661: Int = 3661

        const val OEM_FUNC_3664: Int = 3664

        const val OEM_FUNC_3804: Int = 3804

        const val OEM_FUNC_2195: Int = 2195

        const val OEM_FUNC_2196: Int = 2196

        const val OEM_FUNC_2624: Int = 2624

        const val OEM_FUNC_55: Int = 55

        const val OEM_FUNC_10: Int = 10
        /**
         * 0x000a equals 10, the same value as OEM_FUNC_10.
         */
        const val OEM_FUNC_10_Z: Int = 0x000a

        const val OEM_FUNC_6: Int = 6

        const val OEM_FUNC_2605: Int = 2605

        const val OEM_FUNC_2250: Int = 2250

        const val OEM_FUNC_1807: Int = 1807

        const val OEM_FUNC_1211: Int = 1211

        const val OEM_FUNC_20533: Int = 20533

        const val OEM_FUNC_20514: Int = 20514
        const val OEM_FUNC_20530: Int = 20530

        const val OEM_FUNC_20531: Int = 20531

        const val OEM_FUNC_22439: Int = 22439

        const val OEM_FUNC_20509: Int = 20509

        const val OEM_FUNC_3103: Int = 3103

        const val OEM_FUNC_2102: Int = 2102

        const val OEM_FUNC_3036: Int = 3036
        const val OEM_FUNC_3037: Int = 3037
        const val OEM_FUNC_3038: Int = 3038
        const val OEM_FUNC_3039: Int = 3039
        const val OEM_FUNC_3040: Int = 3040
        const val OEM_FUNC_3041: Int = 3041
        const val OEM_FUNC_3043: Int = 3043

        const val OEM_FUNC_3020: Int = 3020

        /**
         * Same value as OEM_FUNC_2102.
         */
        const val OEM_FUNC_2102_V: Int = 2102

        const val OEM_FUNC_2103: Int = 2103

        const val OEM_FUNC_2108: Int = 2108

        const val OEM_FUNC_2109: Int = 2109

        const val OEM_FUNC_2117: Int = 2117
    }
}

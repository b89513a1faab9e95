/*
 * Holds shared numeric IDs, a version label, display strings and format patterns as compile-time
 * constants, so each use inlines the value. Some names share a value: each _ALIAS constant equals
 * its plain-named partner, and VALUE_ONE_ALIAS equals VALUE_ONE.
 */
package com.evtanix.component.wt.reitsfund.base

object Constants {
    const val ID_2633 = 2633
    const val ID_3303 = 3303
    const val ID_3035 = 3035
    const val ID_20601 = 20601
    const val ID_20604 = 20604
    const val ID_20605 = 20605
    const val ID_20610 = 20610
    const val ID_20622 = 20622
    const val ID_20623 = 20623
    const val ID_20619 = 20619
    const val ID_20620 = 20620
    const val ID_20621 = 20621
    const val ID_2102 = 2102
    const val ID_2167 = 2167
    const val ID_20230 = 20230
    const val VERSION = "V1.0"
    const val ID_36615 = 36615
    const val ID_2020 = 2020
    const val ID_36633 = 36633
    const val ID_36634 = 36634
    /**
     * Equal to ID_2102, but the two are separate constants, so editing one leaves the other
     * unchanged.
     */
    const val ID_2102_ALIAS = 2102
    const val ID_2103 = 2103
    const val ID_2125 = 2125
    const val ID_2147 = 2147
    const val ID_3616 = 3616
    const val ID_2117 = 2117
     const val ID_2121 = 2121
      const val ID_2122 = 2122
       const val ID_2124 = 2124
         const val ID_2140 = 2140
          const val ID_2139 = 2139
           const val ID_2142 = 2142
            const val ID_2141 = 2141
  const val ID_2129 = 2129
              const val ID_2127 = 2127
               const val ID_2126 = 2126
                 const val ID_2128 = 2128
           const val ID_2131 = 2131
               const val ID_2219 = 2219
           const val ID_2105 = 2105
               const val ID_2167_ALIAS = 2167
           const val ID_36721 = 36721
               const val ID_36713 = 36713
           const val ID_2116 = 2116
               const val ID_3030 = 3030

 const val ID_3031 = 3031
 const val ID_3033 = 3033
 const val ID_3034 = 3034
 const val ID_3032 = 3032
 const val ID_3016 = 3016
 const val ID_3024 = 3024
  const val ID_3004 =  3004
  const val ID_3008 =  3008
    const val ID_3009 =  3009
    const val ID_3024_ALIAS =  3024
    const val VALUE_ONE =  "1"
    const val VALUE_ONE_ALIAS =  "1"
    const val EMPTY_TEXT =  ""
    const val DOUBLE_DASH =  "--"
    const val ID_201 =  201
    /**
     * Year, month and day joined by dots, with month and day padded to two digits.
     */
    const val DATE_FORMAT =   "yyyy.MM.dd"
    /**
     * Read as a DecimalFormat pattern, this keeps exactly two decimals and at least one integer
     * digit, so 3.14159 gives 3.14 and 0.5 gives 0.50.
     */
    const val FORMAT_TWO_DECIMALS =   "#0.00"
    /**
     * This is the three-decimal counterpart, so 1.5 becomes 1.500.
     */
    const val FORMAT_THREE_DECIMALS =   "#0.000"
    /**
     * Here the single decimal is optional, so 2.0 becomes 2 and 2.5 stays 2.5.
     */
    const val FORMAT_ONE_DECIMAL =   "0.#"
    const val NEGATIVE_ONE =  -1


}

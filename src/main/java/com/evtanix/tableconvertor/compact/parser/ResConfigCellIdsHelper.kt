/*
 * Reads a string-array resource and hands its entries to StringArrayConfigCellIdsHelper, split on
 * the delimiter, which defaults to ':'.
 */
package com.evtanix.tableconvertor.compact.parser

import android.content.Context
import androidx.annotation.ArrayRes

class ResConfigCellIdsHelper(context: Context, @ArrayRes stringArrayRes: Int, delimiter: String = ":") : StringArrayConfigCellIdsHelper(
    context.resources.getStringArray(stringArrayRes), delimiter
)

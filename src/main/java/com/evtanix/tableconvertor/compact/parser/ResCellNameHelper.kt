/*
 * Reads a string-array resource and hands its entries to StringArrayCellNameHelper, split on the
 * delimiter, which defaults to ':'.
 */
package com.evtanix.tableconvertor.compact.parser

import android.content.Context
import androidx.annotation.ArrayRes

class ResCellNameHelper(context: Context, @ArrayRes stringArrayRes: Int, delimiter: String = ":") :
    StringArrayCellNameHelper(
        context.resources.getStringArray(stringArrayRes), delimiter
    )

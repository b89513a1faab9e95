package com.evtanix.tableconvertor.compact.parser

import android.content.Context
import androidx.annotation.ArrayRes

/**
 * 默认格式为 columnId:width
 */
class ResCellWidthScaleHelper(
        context: Context,
        @ArrayRes stringArrayRes: Int,
        delimiter: String = ":"
) : StringArrayCellWidthScaleHelper(
        context.resources.getStringArray(stringArrayRes), delimiter
)

/*
 * Turns a StuffTableStruct response into an HXQueryModel for the after-hours tables and maps
 * server colors to theme colors. buildQueryModel makes one placeholder Row per table row and
 * passes every cell request to buildCell. buildCell picks a layout by frame id and fills up to two
 * text lines, their colors and an optional buy or sell icon from the struct's dataTable and
 * colorTable columns. Every color goes through resolveColor, which reads theme attributes from
 * AppLikeAfterHours.ahApplication, so cells can only be built once that application is available.
 */
package com.evtanix.component.wt.afterhours.oem.source

import android.app.Application
import android.graphics.Color
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.afterhours.AppLikeAfterHours
import com.evtanix.component.wt.afterhours.data.source.base.extension.createEmptyQueryModel
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.plat.android.R

/**
 * This is the signed Int form of the opaque ARGB value 0xFFA8A8A8, which matches the name of the
 * color resource that resolveColor returns for it.
 */
internal const val grayColor: Int = -5723992

/**
 * This is the signed Int form of 0xFF00FFFF, the same value as Color.CYAN, and resolveColor maps
 * it to blue.
 */
internal const val cyanColor: Int = -16711681

/**
 * The model is built through a creator: headers are returned unchanged, rows are placeholders, and
 * all cell content comes from buildCell with the given frame. When row is 0 or negative, an empty
 * model with the same headers is returned, so both branches carry the header labels.
 */
internal fun StuffTableStruct.buildQueryModel(
    headers: List<String>,
    frame: Int,
    creator: ((index: Int, data: Array<String?>?) -> Row)? = null
): HXQueryModel {
    return if (row > 0) {
        HXQueryModel.create(object : HXQueryModelCreator {
            // Row count captured when the model is created
            var rowCount: Int = this@buildQueryModel.row

            // The row and header arguments are ignored, so a cell depends only on the struct, the
            // two indexes and frame.
            override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
                return buildCell(this@buildQueryModel, rowIndex, columnIndex, frame)
            }

            override fun createHeaders(): List<String> {
                return headers
            }

            override fun createRows(): List<Row> {
                val rows = mutableListOf<Row>()
                // One Row is made per captured row count. creator?.invoke yields null only when no
                // creator was given, and then the elvis adds an empty Row(). A creator receives
                // the index and dataTable[index], cast to a nullable String array.
                for (index in 0 until rowCount) {
                    val rowData =
                        creator?.invoke(index, this@buildQueryModel.dataTable[index] as Array<String?>?)
                            ?: Row()
                    rows.add(rowData)
                }
                return rows
            }

        })
    } else {
        HXQueryModel.createEmptyQueryModel(headers)
    }
}

/**
 * This fills one cell for a given row and column. Nothing is set, and a blank Cell is returned,
 * when struct.col is 0 or less, when frame is none of the five handled ids, or when col is outside
 * 0 to 3. Text goes under cellData1 and cellData2, colors under cellTextColor and cellTextColor2,
 * and cellImage is only ever set in column 0.
 */
internal fun buildCell(
    struct: StuffTableStruct,
    row: Int,
    col: Int,
    frame: Int
): Cell {
    return Cell().apply {
        if (struct.col > 0) {
            val dataTable = struct.dataTable
            val colorTable = struct.colorTable
            // This is the direction text for the row, or "" when the column or row is missing;
            // only the icon choice in column 0 uses this value.
            val direction: String =
                (dataTable[dataId2109] as Array<String?>?)?.getOrNull(row) ?: ""
            when (frame) {
                frameId2612, frameId2683, frameId3240 -> {
                    when (col) {
                        0 -> {
                            setString(
                                "cellData1",
                                (dataTable[dataId2103] as Array<String?>?)?.getOrNull(row) ?: ""
                            )
                            // For frameId2612, line two joins two columns with a space, so "A" and
                            // "B" give "A B", and two missing values give a single space rather
                            // than an empty string. The other two frames show only column 2140.
                            if (frame == frameId2612) {
                                setString(
                                    "cellData2",
                                    "${
                                        (dataTable[dataId2139] as Array<String?>?)?.getOrNull(row) ?: ""
                                    } ${
                                        (dataTable[dataId2140] as Array<String?>?)?.getOrNull(row) ?: ""
                                    }"
                                )
                            } else {
                                setString(
                                    "cellData2",
                                    (dataTable[dataId2140] as Array<String?>?)?.getOrNull(row) ?: ""
                                )
                            }
                            // frameId2683 never gets an icon. Because buy is tested first, text
                            // holding both characters shows the buy icon, and text holding neither
                            // leaves cellImage unset.
                            if (frame != frameId2683) {
                                if (direction.contains(buyText)) {
                                    setInt("cellImage", R.drawable.hx_wt_after_hours_icon_opt_buy)
                                } else if (direction.contains(sellText)) {
                                    setInt("cellImage", R.drawable.hx_wt_after_hours_icon_opt_sell)
                                }
                            }
                            // A missing color column or row yields null here, which resolveColor
                            // turns into its default color.
                            setInt(
                                "cellTextColor",
                                resolveColor(colorTable[dataId2103]?.getOrNull(row))
                            )
                            setInt(
                                "cellTextColor2",
                                resolveColor(colorTable[dataId2140]?.getOrNull(row))
                            )
                        }

                        // Unlike column 0, these reads use get, so every data column that exists
                        // must have an entry at row; only a missing column falls back to "".
                        1 -> {
                            setString(
                                "cellData1",
                                (dataTable[dataId2127] as Array<String?>?)?.get(row) ?: ""
                            )
                            setString(
                                "cellData2",
                                (dataTable[dataId2129] as Array<String?>?)?.get(row) ?: ""
                            )
                            setInt(
                                "cellTextColor",
                                resolveColor(colorTable[dataId2127]?.getOrNull(row))
                            )
                            setInt(
                                "cellTextColor2",
                                resolveColor(colorTable[dataId2129]?.getOrNull(row))
                            )
                        }

                        2 -> {
                            setString(
                                "cellData1",
                                (dataTable[dataId2126] as Array<String?>?)?.get(row) ?: ""
                            )
                            setString(
                                "cellData2",
                                (dataTable[dataId2128] as Array<String?>?)?.get(row) ?: ""
                            )
                            setInt(
                                "cellTextColor",
                                resolveColor(colorTable[dataId2126]?.getOrNull(row))
                            )
                            setInt(
                                "cellTextColor2",
                                resolveColor(colorTable[dataId2128]?.getOrNull(row))
                            )
                        }

                        3 -> {
                            setString(
                                "cellData1",
                                (dataTable[dataId2109] as Array<String?>?)?.get(row) ?: ""
                            )
                            setString(
                                "cellData2",
                                (dataTable[dataId2105] as Array<String?>?)?.get(row) ?: ""
                            )
                            setInt(
                                "cellTextColor",
                                resolveColor(colorTable[dataId2109]?.getOrNull(row))
                            )
                            setInt(
                                "cellTextColor2",
                                resolveColor(colorTable[dataId2105]?.getOrNull(row))
                            )
                        }
                    }
                }

                // Column 0 matches the first group but reads columns 2141 and 2142 and always
                // checks for an icon, since no frame here is excluded.
                frameId2611, frameId3230 -> {
                    when (col) {
                        0 -> {
                            setString(
                                "cellData1",
                                (dataTable[dataId2103] as Array<String?>?)?.getOrNull(row) ?: ""
                            )
                            if (frame == frameId2611) {
                                setString(
                                    "cellData2",
                                    "${
                                        (dataTable[dataId2141] as Array<String?>?)?.getOrNull(row) ?: ""
                                    } ${
                                        (dataTable[dataId2142] as Array<String?>?)?.getOrNull(row) ?: ""
                                    }"
                                )
                            } else {
                                setString(
                                    "cellData2",
                                    (dataTable[dataId2142] as Array<String?>?)?.getOrNull(row) ?: ""
                                )
                            }
                            if (direction.contains(buyText)) {
                                setInt("cellImage", R.drawable.hx_wt_after_hours_icon_opt_buy)
                            } else if (direction.contains(sellText)) {
                                setInt("cellImage", R.drawable.hx_wt_after_hours_icon_opt_sell)
                            }
                            setInt(
                                "cellTextColor",
                                resolveColor(colorTable[dataId2103]?.getOrNull(row))
                            )
                            setInt(
                                "cellTextColor2",
                                resolveColor(colorTable[dataId2142]?.getOrNull(row))
                            )
                        }

                        // Columns 1 and 2 fill only the first line and its color, leaving
                        // cellData2 unset.
                        1 -> {
                            setString(
                                "cellData1",
                                (dataTable[dataId2129] as Array<String?>?)?.getOrNull(row) ?: ""
                            )
                            setInt(
                                "cellTextColor",
                                resolveColor(colorTable[dataId2129]?.getOrNull(row))
                            )
                        }

                        2 -> {
                            setString(
                                "cellData1",
                                (dataTable[dataId2128] as Array<String?>?)?.getOrNull(row) ?: ""
                            )
                            setInt(
                                "cellTextColor",
                                resolveColor(colorTable[dataId2128]?.getOrNull(row))
                            )
                        }

                        // Line one shows the direction column, and line two shows column 2131
                        // where the first group uses 2105.
                        3 -> {
                            setString(
                                "cellData1",
                                (dataTable[dataId2109] as Array<String?>?)?.getOrNull(row) ?: ""
                            )
                            setString(
                                "cellData2",
                                (dataTable[dataId2131] as Array<String?>?)?.getOrNull(row) ?: ""
                            )
                            setInt(
                                "cellTextColor",
                                resolveColor(colorTable[dataId2109]?.getOrNull(row))
                            )
                            setInt(
                                "cellTextColor2",
                                resolveColor(colorTable[dataId2131]?.getOrNull(row))
                            )
                        }
                    }
                }

            }
        }
    }
}

// Maps the raw server color to the themed text color
internal fun resolveColor(colorInt: Int?, defaultColor: Int? = null): Int {
    // Colors are matched as exact Int values with alpha included, so a translucent red falls
    // through to else. White and black both become the dark transform color, and blue and cyan
    // both become blue.
    val context: Application = AppLikeAfterHours.ahApplication
    return when (colorInt) {
        Color.WHITE, Color.BLACK -> HXUIResHelper.getAttrColor(context, R.attr.hxui_color_transform_dark)

        Color.RED -> HXUIResHelper.getAttrColor(context, R.attr.hxui_color_transform_red)

        Color.GREEN -> HXUIResHelper.getAttrColor(context, R.attr.hxui_color_transform_green)

        Color.YELLOW -> HXUIResHelper.getAttrColor(context, R.attr.hxui_color_transform_yellow)

        Color.BLUE, cyanColor -> HXUIResHelper.getAttrColor(context, R.attr.hxui_color_transform_blue)

        // Gray reads a fixed color resource through the deprecated getColor without a theme,
        // instead of a theme attribute.
        grayColor -> @Suppress("DEPRECATION") context.resources.getColor(R.color.hx_wt_after_hours_color_FFA8A8A8)

        else -> {
            // Any other value, null included, gives defaultColor when one is passed and the dark
            // transform color otherwise. For example, resolveColor(null) returns dark and
            // resolveColor(null, X) returns X.
            defaultColor ?: HXUIResHelper.getAttrColor(context, R.attr.hxui_color_transform_dark)
        }
    }
}

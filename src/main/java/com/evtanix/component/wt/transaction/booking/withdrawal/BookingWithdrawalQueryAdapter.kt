/*
 * Adapts booking orders for a withdrawal list and turns the list's items into a table model with
 * six fixed headers. createRows wraps each item in a Row under "rowData". For order items whose
 * data is an AbsBookingOrderInfoBean, it also stores the bean's typeCode under "rowTextColor".
 * createCell reads "rowData" back and fills "cellData1" and "cellData2" by column index. Column
 * positions must therefore stay in step with the headers array. Items that are not order items, or
 * whose data is some other type, get empty cells.
 */
package com.evtanix.component.wt.transaction.booking.withdrawal

import android.content.Context
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.transaction.booking.datasource.AbsBookingOrderInfoBean
import com.evtanix.component.wt.transaction.common.HxQueryModelConvertor
import com.evtanix.component.wt.transaction.common.adapter.BaseClassifyWithdrawalAdapter
import com.evtanix.component.wt.transaction.common.adapter.WithdrawalItem
import com.evtanix.component.wt.transaction.holding.datasource.PositionValueFormatter

class BookingWithdrawalQueryAdapter(context: Context) :
    BaseClassifyWithdrawalAdapter<AbsBookingOrderInfoBean>(context) {

    /**
     * Holds no state. Each toQueryModel call builds a fresh creator over the list it is given.
     */
    class WithdrawalItemQueryModelConvertor : HxQueryModelConvertor<WithdrawalItem> {

        override fun toQueryModel(list: List<WithdrawalItem>) = HXQueryModel.create(
            object : HXQueryModelCreator {
                // The index order here must match the when branches in createCell: header i is
                // filled by branch i, so reordering one without the other mislabels columns.
                val headers = arrayOf(
                    "名称/日期",
                    "委托价格",
                    "委托/成交数量",
                    "业务/状态",
                    "有效日期",
                    "预约委托类型"
                )

                override fun createHeaders(): List<String> {
                    return headers.toList()
                }

                override fun createRows(): List<Row> {
                    return list.map { item ->
                        Row().apply {
                            set("rowData", item)
                            // Only order items carry a bean. Other items still get a Row, just
                            // without a "rowTextColor" value.
                            if (item is WithdrawalItem.OrderItem<*>) {
                                val dataValue =
                                    item.getData() as? AbsBookingOrderInfoBean
                                // When getData is not an AbsBookingOrderInfoBean, the safe cast
                                // gives null and no colour key is set.
                                dataValue?.let {
                                    set("rowTextColor", it.typeCode)
                                }
                            }
                        }
                    }
                }

                override fun createCell(
                    rowIndex: Int,
                    columnIndex: Int,
                    row: Row,
                    header: String
                ): Cell {
                    return Cell().also { cell ->
                        val item =
                            row.get<WithdrawalItem>("rowData") ?: return cell
                        if (item !is WithdrawalItem.OrderItem<*>) return cell
                        val bean = item.getData() as? AbsBookingOrderInfoBean ?: return cell
                        // The header argument is not used, so only the position decides content. A
                        // column index of 6 or more matches no branch and leaves the cell empty.
                        when (columnIndex) {
                            0 -> {//委托名称/委托日期
                                cell.set("cellData1", bean.name)//委托名称
                                cell.set("cellData2", bean.date)//委托日期
                            }
                            1 -> {//委托价格
                                // Price and both volumes go through PositionValueFormatter. Name,
                                // date, business type, status, valid date and booking type are set
                                // exactly as the bean holds them.
                                cell.set("cellData1", PositionValueFormatter.formatPrice(bean.price))
                            }
                            2 -> {//委托/成交数量
                                cell.set("cellData1", PositionValueFormatter.formatLongQuantity(bean.entrustVolume))//委托数量
                                cell.set("cellData2", PositionValueFormatter.formatLongQuantity(bean.dealVolume))//成交数量
                            }
                            3 -> {//业务/状态
                                cell.set("cellData1", bean.businessType)//业务类型
                                cell.set(
                                    "cellData2",
                                    bean.status
                                )//委托状态
                            }
                            4 -> {//有效日期
                                cell.set("cellData1", bean.validDate2)//有效日期
                            }
                            5 -> {//预约委托类型
                                cell.set(
                                    "cellData1",
                                    bean.bookingType
                                )//委托类型
                            }
                        }
                    }
                }
            })
    }
}

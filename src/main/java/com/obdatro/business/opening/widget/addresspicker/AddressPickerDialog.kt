/*
 * Presents a bottom dialog with three linked wheels for choosing a province, city and county.
 * Callers must configure it before initData runs, through setAddressMode or setAddressLoader.
 * initData starts loading only when both a loader and a parser are set, and hands the dialog
 * itself to the loader as the AddressReceiver. The loader then calls onAddressReceived, which
 * hides the loading state and feeds the parsed provinces to the wheels in the stored addressMode.
 * Confirm reads the current item of each wheel, reports them to the listener and dismisses. Cancel
 * only dismisses.
 */
package com.obdatro.business.opening.widget.addresspicker

import android.app.Activity
import android.view.View
import android.widget.TextView

import com.github.gzuliyujiang.dialog.BottomDialog
import com.github.gzuliyujiang.wheelpicker.contract.AddressLoader
import com.github.gzuliyujiang.wheelpicker.contract.AddressParser
import com.github.gzuliyujiang.wheelpicker.contract.AddressReceiver
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity
import com.github.gzuliyujiang.wheelpicker.impl.AddressProvider
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout
import com.obdatro.business.opening.R
import com.obdatro.business.opening.bean.ProvinceBean

class AddressPickerDialog : BottomDialog, AddressReceiver, View.OnClickListener {
    protected var wheelLayout: LinkageWheelLayout? = null
    private var onAddressPickedListener: OnAddressPickedListener? = null
    private var addressLoader: AddressLoader? = null
    private var addressParser: AddressParser? = null
    /**
     * Not interpreted here. It is stored by setAddressMode and passed to AddressProvider when the
     * data arrives.
     */
    private var addressMode = 0

    constructor(activity: Activity) : super(activity)
    constructor(activity: Activity, themeResId: Int) : super(activity, themeResId)

    override fun createContentView(): View {
        return View.inflate(activity, R.layout.opening_dialog_address_picker, null)
    }

    override fun initView() {
        super.initView()
        contentView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.tv_confirm).setOnClickListener(this)
        wheelLayout = contentView.findViewById<LinkageWheelLayout>(R.id.wheel_picker_address_wheel)
    }

    override fun initData() {
        super.initData()
        // If either the loader or the parser is missing, nothing is loaded and the wheels stay
        // empty.
        if (this.addressLoader != null && this.addressParser != null) {
            if (wheelLayout != null) {
                wheelLayout!!.showLoading()
            }
            // The dialog passes itself as the receiver, so the parsed result comes back through
            // onAddressReceived.
            addressLoader!!.loadJson(this as AddressReceiver, addressParser!!)
        }
    }

    override fun onAddressReceived(data: List<ProvinceEntity>) {
        if (wheelLayout != null) {
            wheelLayout!!.hideLoading()
        }

        if (wheelLayout != null) {
            wheelLayout!!.setData(AddressProvider(data, addressMode))
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.tv_cancel) {
            dismiss()
        } else if (id == R.id.tv_confirm) {
            if (onAddressPickedListener != null) {
                // Any wheel that is absent yields null, so the listener can receive null for
                // province, city or county.
                val province = if (wheelLayout != null) wheelLayout!!.firstWheelView?.getCurrentItem<ProvinceEntity>() else null
                val city = if (wheelLayout != null) wheelLayout!!.secondWheelView?.getCurrentItem<CityEntity>() else null
                val county = if (wheelLayout != null) wheelLayout!!.thirdWheelView?.getCurrentItem<CountyEntity>() else null
                onAddressPickedListener?.onAddressPicked(province, city, county)
            }
            // Dismisses even when no listener is set, so confirm always closes the dialog.
            dismiss()
        }
    }

    fun setDefaultValue(province: String?, city: String?, county: String?) {
        // wheelLayout is only assigned in initView, so calling this earlier does nothing.
        if (wheelLayout != null) {
            wheelLayout!!.setDefaultValue(province, city, county)
        }
    }

    fun setAddressMode(dataLiat: List<ProvinceBean>, addressMode: Int, jsonParser: AddressListParser) {
        this.addressMode = addressMode
        // Wraps the supplied list in an AddressJsonLoader and parses it with jsonParser. Like
        // setAddressLoader, this must happen before initData to take effect.
        setAddressLoader(AddressJsonLoader(context, dataLiat), jsonParser)
    }

    fun setAddressLoader(loader: AddressLoader, parser: AddressParser) {
        addressLoader = loader
        addressParser = parser
    }

    fun setOnAddressPickedListener(onAddressPickedListener: OnAddressPickedListener?) {
        this.onAddressPickedListener = onAddressPickedListener
    }
}

/*
 * Drives the flash-order navigation header. On create it wires the back, close, switch-account,
 * position toggle, navigation bar and switch-business controls, sets their visibility from module
 * and resource switches, and shows a masked account. The positionShown flag persists across
 * sub-page changes, and after each navigation or sub-controller change refreshState reapplies it
 * to the current sub-page's position view. Subclasses supply the order type, whether positions are
 * supported and, optionally, a business type to switch to.
 */
package com.evtanix.component.wt.flashorder.home.v1

import android.view.View
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.wt.flashorder.config.FlashOrderModuleConfig
import com.evtanix.component.wt.flashorder.databinding.HxWtFlashOrderDefaultPageNaviBinding
import com.evtanix.component.wt.flashorder.home.v1.handler.FlashSwitchBusinessHandler
import com.evtanix.component.wt.flashorder.support.BaseFlashOrderBladePageNavi
import com.evtanix.component.wt.flashorder.support.FlashOrderType
import com.evtanix.component.wt.flashorder.support.IFlashOrderPositionViewProvider
import com.evtanix.component.wt.flashorder.support.hideKeyboard
import com.evtanix.lib.hxui.widget.buttonbar.OnSelectedChangeListener
import com.evtanix.plat.android.R

abstract class DefaultFlashOrderPageNavi : BaseFlashOrderBladePageNavi() {

    /**
     * 持仓界面是否展示标志
     */
    var positionShown = false
        /**
         * Starts false and is flipped only by the position toggle click.
         */
        private set


    /**
     * 闪电下单首页的Binding，用于使用 [viewBinding] 创建 [HxWtFlashOrderDefaultPageNaviBinding]
     *
     */
    override val viewBinding: HxWtFlashOrderDefaultPageNaviBinding
            by ViewBindingLazy(HxWtFlashOrderDefaultPageNaviBinding::class, this, null)


    /**
     * 持仓界面是否可以展示的标志
     */
    abstract fun isSupportPosition(): Boolean

    /**
     * 是否支持切换账户
     */
    open val isSupportSwitchAccount: Boolean
        get() = context.resources.getBoolean(R.bool.hx_wt_flash_order_config_is_support_switch_account)

    /**
     * Passed to the back callback and the switch-account handler, and checked by showAccount to
     * choose the margin badge.
     */
    abstract fun getFlashOrderType(): FlashOrderType

    /**
     * 得到可以切换的账户，默认返回null，不可以切换别的账户
     * @return 切换后的账户，由宿主去切换账户
     */
    open fun getSwitchBusinessType(): FlashOrderType? = null

    /**
     * Closes first, then passes the order type to the config's type callback. With no config or no
     * callback, only the close happens.
     */
    private fun handleBackClick(view: View) {
        close()
        // 执行Action回调
        config?.typeCallback?.invoke(getFlashOrderType())
    }

    private fun handleCloseClick(view: View) {
        close()
    }

    /**
     * Does not close the page; the switch is left to the config's handler.
     */
    private fun handleSwitchAccountClick(view: View) {
        // 执行Action回调
        config?.switchAccountHandler?.onSwitchAccount(getFlashOrderType())
    }

    /*
     * 切换业务
     */
    private fun handleSwitchBusinessClick(view: View) {
        // Does nothing when there is no switch target or the config has no
        // FlashSwitchBusinessHandler.
        getSwitchBusinessType()?.let {
            config?.getHandler(FlashSwitchBusinessHandler::class.java)?.switchBusiness(it)
        }
    }



    open fun initView() {
        val binding = viewBinding
        // The back button is visible only when margin login is supported, but its listener is
        // attached either way.
        binding.ivBack.visibility = if (FlashOrderModuleConfig.isSupportMarginLogin) {
            //判断支持融资融券登录,则显示返回文案
            View.VISIBLE
        } else {
            View.GONE
        }
        // 返回按钮
        binding.ivBack.setOnClickListener { handleBackClick(it) }
        // 关闭按钮
        binding.ivClose.setOnClickListener { handleCloseClick(it) }
        // 切换账户
        binding.ivSwitchAccount.apply {
            setOnClickListener { handleSwitchAccountClick(it) }
            visibility = if (isSupportSwitchAccount) View.VISIBLE else View.GONE
        }
        // 持仓展示按钮
        updateShowPositionVisibility()
        binding.ivShowPosition.setOnClickListener { handleShowPositionClick(binding, it) }
        // 导航栏
        binding.naviButtonbar.addSelectedChangeListener(object : OnSelectedChangeListener {
            override fun onSelectedChange(oldSelect: Int, newSelect: Int, currentSelectId: Int) {
                //导航切换后需要将键盘折叠(如果展开状态)
                hideKeyboard()
            }

            override fun dispatchSelectedEvent(currentSelectId: Int): Boolean {
                return false
            }

        })
        binding.naviButtonbar.visibility =
            if (FlashOrderModuleConfig.isSupportPageNavi) View.VISIBLE else View.GONE

        // 切换业务
        binding.sbSwitchBusiness.apply {
            // Shown only when a switch target exists and the module allows switching, so the
            // default null target keeps it hidden.
            visibility =
                if (getSwitchBusinessType() != null && FlashOrderModuleConfig.isSwitchBusiness) View.VISIBLE else View.GONE
            setOnClickListener { handleSwitchBusinessClick(it) }
        }

    }

    override fun navigateByIndex(targetSubIndex: Int) {
        super.navigateByIndex(targetSubIndex)
        // Reapplies the stored position flag and the button visibility, because the new sub-page
        // may or may not provide a position view.
        refreshState()
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        // sourceTag is used as the account text. With no config or no tag, showAccount is not
        // called and the account line is not set.
        config?.sourceTag?.let { showAccount(it) }
    }

    override fun changeCurrentSubUIControllerInternal(targetSubIndex: Int) {
        super.changeCurrentSubUIControllerInternal(targetSubIndex)
        refreshState()
    }

    open fun refreshState() {
        setPositionVisible(positionShown)
        updateShowPositionVisibility()
    }

    /**
     * 显示账号
     * @param account String
     */
    fun showAccount(account: String) {
        // Margin orders show a badge with the margin background; any other type hides the badge.
        if (getFlashOrderType() == FlashOrderType.MARGIN) {
            viewBinding.tvAccountType.apply {
                visibility = View.VISIBLE
                text = "融"
                setBackgroundResource(R.drawable.hx_wt_flash_order_account_icon_margin)
            }
        } else {
            viewBinding.tvAccountType.visibility = View.GONE
        }
        viewBinding.tvAccount.text = maskAccount(account)
    }

    /**
     * Shown only when the current sub-page provides a position view and the subclass supports
     * positions.
     */
    fun updateShowPositionVisibility() {
        viewBinding.ivShowPosition.visibility =
            if (getPositionView() != null && isSupportPosition()) View.VISIBLE else View.GONE
    }

    private fun handleShowPositionClick(binding: HxWtFlashOrderDefaultPageNaviBinding, view: View) {
        hideKeyboard()
        // Flips the flag, then shows a down arrow while positions are visible and an up arrow
        // while they are hidden. The flag then sets the current sub-page's position view.
        positionShown = positionShown.not()
        if(positionShown){
            binding.ivShowPosition.setBackgroundResource(R.drawable.hx_wt_flash_order_icon_flash_arrow_down)
        } else {
            binding.ivShowPosition.setBackgroundResource(R.drawable.hx_wt_flash_order_icon_flash_arrow_up)
        }
        setPositionVisible(positionShown)
    }

    open fun maskAccount(account: String?): String {
        if (account != null && account.length > 4) {
            // Keeps the last four characters. For 12345678 the range is 4..7, which gives **5678.
            // Null, or four characters or fewer, gives --.
            return "**${account.slice(IntRange(account.length - 4, account.length - 1))}"
        } else {
            return "--"
        }
    }

    open fun setPositionVisible(isShow: Boolean) {
        getPositionView()?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun getPositionView(): View? {
        (getCurrentSubUIController() as? IFlashOrderPositionViewProvider)?.let {
            return it.positionView
        }
        return null
    }

}

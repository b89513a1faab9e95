/*
 * Declares one factory that builds a SupportFragment for a group id, where null is also accepted.
 */
package com.obdatro.imaster.business.quotation_interface;

import me.yokeyword.fragmentation.SupportFragment;

public interface IOptionalFragment {
    /*
     * 创建自选股界面的fragment
     * groupId 为null表示创建主页的自选股界面，否则创建分类下的自选
     * @return
     */
    SupportFragment createOptionalFragment(String groupId);
}

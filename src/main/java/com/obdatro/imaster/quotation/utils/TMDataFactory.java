/*
 * Supplies the column layout and type codes for a quotation list screen through the IDataFactory
 * methods. getSimpleDataByType and getDataByType each build a fresh list of MultiTypeBean entries,
 * pairing an int code with a column title. Each picks one column set when the requested type
 * equals XSBListServiceImpl.Type.YY and another for every other type. parseType turns a tab index
 * into a list type, and parseSortType returns 1 whatever the index.
 */
package com.obdatro.imaster.quotation.utils;

import com.jalvirex.aqf.bean.MultiTypeBean;
import com.jalvirex.aqf.services.XSBListServiceImpl;

import java.util.ArrayList;
import java.util.List;

public class TMDataFactory implements IDataFactory {
    /**
     * Returns the short column set, three entries in either branch, in a new list on each call.
     */
    @Override
    public List<MultiTypeBean> getSimpleDataByType(int type) {
        ArrayList<MultiTypeBean> list = new ArrayList<MultiTypeBean>();
        // Only an exact match with the YY code selects the YY column set; any other value,
        // including unknown ones, falls through to the other set.
        if (type == XSBListServiceImpl.Type.YY.getType()) {
            getInvitationSimpleData(list);
        } else {
            assembleRateSimpleData(list);
        }
        return list;
    }

    /**
     * Returns the full column set: six entries for the YY type and twelve for anything else.
     */
    @Override
    public List<MultiTypeBean> getDataByType(int type) {
        ArrayList<MultiTypeBean> list = new ArrayList<MultiTypeBean>();
        if (type == XSBListServiceImpl.Type.YY.getType()) {
            getInvitationData(list);
        } else {
            assembleUpAndDownData(list);
        }
        return list;
    }

    private void assembleUpAndDownData(ArrayList<MultiTypeBean> list) {
        String[] names = {"最新价", "涨跌幅", "换手率", "涨跌额", "量比", "振幅", "5分钟涨速",
                "市盈TTM", "流通市值", "总市值", "成交额", "成交量"};
        // Codes pair with names by index, so both arrays must stay the same length; the loop runs
        // over names.length, and a shorter types array would throw ArrayIndexOutOfBoundsException.
        int[] types = {2, 1, 8, 3, 15, 16, 7, 92, 27, 31, 14, 6};

        for(int i = 0; i < names.length; ++i) {
            list.add(new MultiTypeBean(types[i], names[i]));
        }

    }

    private void getInvitationData(ArrayList<MultiTypeBean> list) {
        String[] names = {"标的券", "要约价格", "要约起始日", "要约结束日", "拟回购/回购数量", "要约状态"};
        int[] types = {2, 1, 8, 8, 8, 8};

        for(int i = 0; i < names.length; ++i) {
            list.add(new MultiTypeBean(types[i], names[i]));
        }
    }

    /**
     * Same first three name and code pairs as the twelve-entry set, in the same order.
     */
    private void assembleRateSimpleData(ArrayList<MultiTypeBean> list) {
        String[] names = {"最新价", "涨跌幅", "换手率"};
        int[] types = {2, 1, 8};

        for(int i = 0; i < names.length; ++i) {
            list.add(new MultiTypeBean(types[i], names[i]));
        }
    }

    private void getInvitationSimpleData(ArrayList<MultiTypeBean> list) {
        String[] names = {"标的券", "要约价格", "要约起始日"};
        int[] types = {2, 1, 8};

        for(int i = 0; i < names.length; ++i) {
            list.add(new MultiTypeBean(types[i], names[i]));
        }
    }

    /**
     * Maps tab indices 0 to 8 onto list types in a fixed order, with 8 giving YY, the one value
     * the column builders treat specially.
     */
    @Override
    public int parseType(int index) {
        int type;
        switch (index) {
            case 0:
                type = XSBListServiceImpl.Type.CX_ALL.getType();
                break;
            case 1:
                type = XSBListServiceImpl.Type.JC_ALL.getType();
                break;
            case 2:
                type = XSBListServiceImpl.Type.JH_ALL.getType();
                break;
            case 3:
                type = XSBListServiceImpl.Type.ZS_ALL.getType();
                break;
            case 4:
                type = XSBListServiceImpl.Type.YXG.getType();
                break;
            case 5:
                type = XSBListServiceImpl.Type.LWJTS.getType();
                break;
            case 6:
                type = XSBListServiceImpl.Type.SCGP.getType();
                break;
            case 7:
                type = XSBListServiceImpl.Type.ZF.getType();
                break;
            case 8:
                type = XSBListServiceImpl.Type.YY.getType();
                break;
            // Negative or larger indices fall back to CX_ALL, the same as index 0.
            default:
                type = XSBListServiceImpl.Type.CX_ALL.getType();
        }
        return type;
    }

    @Override
    public int parseSortType(int index) {
        return 1;
    }


}

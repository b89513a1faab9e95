/*
 * Builds, for an integer layout key, a new ordered list of MultiTypeBean pairs for a quotation
 * table, each pair holding a field code from IDataFactory and its Chinese column title.
 * getDataByType returns the full layout. Each twelve-column variant keeps one of two base orders
 * but moves the ranked field to third place, after 最新价 and 涨跌幅. getSimpleDataByType returns just
 * those first three columns. parseType turns a position from 1 to 5 into a key that both switches
 * handle, and parseSortType turns a key into the field code to sort on. No state is kept between
 * calls.
 */
package com.obdatro.imaster.quotation.utils;

import com.jalvirex.aqf.bean.MultiTypeBean;

import java.util.ArrayList;
import java.util.List;

public class HSDataFactory implements IDataFactory {

    @Override
    public List<MultiTypeBean> getDataByType(int type) {
        // A new list is built on every call, and a key with no case below leaves it empty, so an
        // unknown key gives an empty list, never null.
        ArrayList<MultiTypeBean> list = new ArrayList<>();
        switch (type) {
            // UP_DOWN (1) and NEW_PRICE (2) fall through to the same layout, with 总市值 third;
            // parseType(1) returns 2 and reaches it.
            case IDataFactory.UP_DOWN:
            case IDataFactory.NEW_PRICE://同涨跌榜
                assembleUpAndDownData(list);
                break;

            // Key VOLUME (6) puts 成交额 third, which is the field parseSortType(6) returns as
            // TURN_FINISH (14).
            case IDataFactory.VOLUME:
                assembleTurnFinishData(list);
                break;

            case IDataFactory.SPEED_LIST:
                assembleHeightSpeedData(list);
                break;

            // Keys 5 and 8 are literals equal to parseType's results for positions 2 and 5; they
            // select the 换手率 and 振幅 layouts.
            case 5:
                assembleRateData(list);
                break;

            case 8:
                assembleAmplitudeData(list);
                break;

            // OPEN_PRICE (9) gives the 流通市值-third layout and 72 the 换手率-third one, and both follow
            // the index base order rather than the up/down one.
            case IDataFactory.OPEN_PRICE:
                assembleBKData(list);
                break;
            case 72:
                assembleIndexData(list);
                break;
            // TURN_FINISH (14) and 50 share the five-column layout, and getSimpleDataByType has no
            // case for either.
            case IDataFactory.TURN_FINISH:
            case 50:
                assembleBroaderMarketData(list);
                break;
        }
        return list;
    }

    /**
     * 指数数据
     * 最新价，涨跌幅，换手率，涨跌额，量比，振幅，5分钟涨速，市盈TTM，流通市值，总市值，成交额，成交量
     *
     * @param list
     */
    private void assembleIndexData(ArrayList<MultiTypeBean> list) {
        // name and type are parallel arrays in which bean i pairs type[i] with name[i]. A column
        // moved in one array must move in the other, or its title and field code no longer match.
        String[] name = new String[]{"最新价", "涨跌幅", "换手率", "涨跌额", "量比", "振幅", "5分钟涨速", "市盈TTM", "流通市值",
                "总市值", "成交额", "成交量"};
        int[] type = new int[]{NEW_PRICE, UP_DOWN, RATE, NEW_UP_DOWN_PRICE, RELATIVE_RATIO, AMPLITUDE,
                SPEED_LIST, PE_RATIO, FLOW_TOTAL_VALUE, TOTAL_VALUE, TURN_FINISH, VOLUME};
        // The loop is bounded by name.length, so a shorter type array throws
        // ArrayIndexOutOfBoundsException and a longer one has its extra codes ignored.
        for (int i = 0; i < name.length; i++) {
            MultiTypeBean bean = new MultiTypeBean(type[i], name[i]);
            list.add(bean);
        }
    }

    /**
     * 沪深行情市场,上证,深圳共用数据
     * 最新价，涨跌幅，总市值，涨跌额，换手率，量比，振幅，5分钟涨速，市盈TTM，流通市值，成交额，成交量
     *
     * @param list
     */
    private void assembleUpAndDownData(ArrayList<MultiTypeBean> list) {
        // Differs from the index order only by putting 总市值 third and 换手率 fifth; the 成交额, 换手率,
        // speed and 振幅 layouts below are this order with their ranked field pulled to third.
        String[] name = new String[]{"最新价", "涨跌幅", "总市值", "涨跌额", "换手率", "量比", "振幅", "5分钟涨速", "市盈TTM", "流通市值", "成交额", "成交量"};
        int[] type = new int[]{NEW_PRICE, UP_DOWN, TOTAL_VALUE, NEW_UP_DOWN_PRICE, RATE, RELATIVE_RATIO, AMPLITUDE,
                SPEED_LIST, PE_RATIO, FLOW_TOTAL_VALUE, TURN_FINISH, VOLUME};
        for (int i = 0; i < name.length; i++) {
            MultiTypeBean bean = new MultiTypeBean(type[i], name[i]);
            list.add(bean);
        }
    }

    /**
     * 成交额
     * 最新价，涨跌幅，成交额，总市值，涨跌额，换手率，量比，振幅，5分钟涨速，市盈TTM，流通市值，成交量
     *
     * @param list
     */
    private void assembleTurnFinishData(ArrayList<MultiTypeBean> list) {
        // 成交额 is pulled from eleventh to third, so 总市值 through 流通市值 each shift down one place
        // while 成交量 stays last.
        String[] name = new String[]{"最新价", "涨跌幅", "成交额", "总市值", "涨跌额", "换手率",
                "量比", "振幅", "5分钟涨速", "市盈TTM", "流通市值", "成交量"};
        int[] type = new int[]{NEW_PRICE, UP_DOWN, TURN_FINISH, TOTAL_VALUE, NEW_UP_DOWN_PRICE,
                RATE, RELATIVE_RATIO, AMPLITUDE, SPEED_LIST, PE_RATIO, FLOW_TOTAL_VALUE, VOLUME};
        for (int i = 0; i < name.length; i++) {
            MultiTypeBean bean = new MultiTypeBean(type[i], name[i]);
            list.add(bean);
        }
    }

    /**
     * 换手率
     * 最新价，涨跌幅，换手率，总市值，涨跌额，量比，振幅，5分钟涨速，市盈TTM，流通市值，成交额，成交量
     *
     * @param list
     */
    private void assembleRateData(ArrayList<MultiTypeBean> list) {
        // 换手率 moves from fifth to third, and 总市值 and 涨跌额 each shift down one.
        String[] name = new String[]{"最新价", "涨跌幅", "换手率", "总市值", "涨跌额",
                "量比", "振幅", "5分钟涨速", "市盈TTM", "流通市值", "成交额", "成交量"};
        int[] type = new int[]{NEW_PRICE, UP_DOWN, RATE, TOTAL_VALUE, NEW_UP_DOWN_PRICE,
                RELATIVE_RATIO, AMPLITUDE, SPEED_LIST, PE_RATIO, FLOW_TOTAL_VALUE,
                TURN_FINISH, VOLUME};
        for (int i = 0; i < name.length; i++) {
            MultiTypeBean bean = new MultiTypeBean(type[i], name[i]);
            list.add(bean);
        }
    }

    /**
     * 5分钟涨速榜
     * 最新价,涨跌幅,5分钟涨速,总市值,涨跌额,换手率,量比,振幅,市盈TTM,流通市值,成交额,成交量
     *
     * @param list
     */
    private void assembleHeightSpeedData(ArrayList<MultiTypeBean> list) {
        // 5分钟涨速 moves from eighth to third, and columns three to seven of the up/down order shift
        // down one.
        String[] name = new String[]{"最新价", "涨跌幅", "5分钟涨速", "总市值", "涨跌额", "换手率", "量比", "振幅", "市盈TTM", "流通市值", "成交额", "成交量"};
        int[] type = new int[]{NEW_PRICE, UP_DOWN, SPEED_LIST, TOTAL_VALUE, NEW_UP_DOWN_PRICE, RATE, RELATIVE_RATIO, AMPLITUDE,
                PE_RATIO, FLOW_TOTAL_VALUE, TURN_FINISH, VOLUME};
        for (int i = 0; i < name.length; i++) {
            MultiTypeBean bean = new MultiTypeBean(type[i], name[i]);
            list.add(bean);
        }
    }

    /**
     * 振幅
     * 最新价,涨跌幅,振幅,总市值,涨跌额,换手率,量比,5分钟涨速,市盈TTM,流通市值,成交额,成交量
     *
     * @param list
     */
    private void assembleAmplitudeData(ArrayList<MultiTypeBean> list) {
        // 振幅 moves from seventh to third, and the four columns from 总市值 to 量比 shift down one.
        String[] name = new String[]{"最新价", "涨跌幅", "振幅", "总市值", "涨跌额", "换手率", "量比", "5分钟涨速"
                , "市盈TTM", "流通市值", "成交额", "成交量"};
        int[] type = new int[]{NEW_PRICE, UP_DOWN, AMPLITUDE, TOTAL_VALUE, NEW_UP_DOWN_PRICE, RATE,
                RELATIVE_RATIO, SPEED_LIST, PE_RATIO, FLOW_TOTAL_VALUE, TURN_FINISH, VOLUME};
        for (int i = 0; i < name.length; i++) {
            MultiTypeBean bean = new MultiTypeBean(type[i], name[i]);
            list.add(bean);
        }
    }

    /**
     * 板块数据
     * 最新价，涨跌幅，流通市值，换手率，涨跌额，量比，振幅，5分钟涨速，市盈TTM，总市值，成交额，成交量
     *
     * @param list
     */
    private void assembleBKData(ArrayList<MultiTypeBean> list) {
        // This is the index order with 流通市值 moved from ninth to third, so the six columns from 换手率
        // to 市盈TTM shift down one.
        String[] name = new String[]{"最新价", "涨跌幅", "流通市值", "换手率", "涨跌额", "量比"
                , "振幅", "5分钟涨速", "市盈TTM", "总市值", "成交额", "成交量"};
        int[] type = new int[]{NEW_PRICE, UP_DOWN, FLOW_TOTAL_VALUE, RATE, NEW_UP_DOWN_PRICE,
                RELATIVE_RATIO, AMPLITUDE, SPEED_LIST, PE_RATIO, TOTAL_VALUE, TURN_FINISH, VOLUME};
        for (int i = 0; i < name.length; i++) {
            MultiTypeBean bean = new MultiTypeBean(type[i], name[i]);
            list.add(bean);
        }
    }

    /**
     * 沪深京A股
     * 最新价，涨跌幅，涨跌额，成交量，成交额
     *
     * @param list
     */
    private void assembleBroaderMarketData(ArrayList<MultiTypeBean> list) {
        // Only five columns with no valuation fields, and 成交量 comes before 成交额, the reverse of
        // every twelve-column layout.
        String[] name = new String[]{"最新价", "涨跌幅", "涨跌额", "成交量", "成交额"};
        int[] type = new int[]{NEW_PRICE, UP_DOWN,   NEW_UP_DOWN_PRICE, VOLUME, TURN_FINISH};
        for (int i = 0; i < name.length; i++) {
            MultiTypeBean bean = new MultiTypeBean(type[i], name[i]);
            list.add(bean);
        }
    }

    @Override
    public List<MultiTypeBean> getSimpleDataByType(int type) {
        // Each compact layout is the first three columns of the full layout for the same key; for
        // example, key 6 gives 最新价, 涨跌幅, 成交额. TURN_FINISH and 50 have no case and return an empty
        // list.
        ArrayList<MultiTypeBean> list = new ArrayList<>();
        switch (type) {
            case IDataFactory.UP_DOWN:
            case IDataFactory.NEW_PRICE://同涨跌榜
                assembleUpAndDownSimpleData(list);
                break;

            case IDataFactory.VOLUME:
                assembleTurnFinishSimpleData(list);
                break;

            case IDataFactory.SPEED_LIST:
                assembleHeightSpeedSimpleData(list);
                break;

            case 5:
                assembleRateSimpleData(list);
                break;

            case 8:
                assembleAmplitudeSimpleData(list);
                break;

            case IDataFactory.OPEN_PRICE:
                getPlateStockSimpleData(list);
                break;
            // Key 72 builds the same three beans as key 5, because the index layout also has 换手率
            // third.
            case 72:
                getIndexStockSimpleData(list);
                break;
        }
        return list;
    }

    /**
     * 指数：最新价，涨跌幅，换手率
     *
     * @param list
     */
    private void getIndexStockSimpleData(ArrayList<MultiTypeBean> list) {
        String[] name = new String[]{"最新价", "涨跌幅", "换手率"};
        int[] type = new int[]{NEW_PRICE, UP_DOWN, RATE};
        for (int i = 0; i < name.length; i++) {
            MultiTypeBean bean = new MultiTypeBean(type[i], name[i]);
            list.add(bean);
        }
    }

    /**
     * 显示最新价，涨跌幅，总市值
     *
     * @param list
     */
    private void assembleUpAndDownSimpleData(ArrayList<MultiTypeBean> list) {
        String[] name = new String[]{"最新价", "涨跌幅", "总市值"};
        int[] type = new int[]{NEW_PRICE, UP_DOWN, TOTAL_VALUE};
        for (int i = 0; i < name.length; i++) {
            MultiTypeBean bean = new MultiTypeBean(type[i], name[i]);
            list.add(bean);
        }
    }

    /**
     * 成交额
     *
     * @param list
     */
    private void assembleTurnFinishSimpleData(ArrayList<MultiTypeBean> list) {
        String[] name = new String[]{"最新价", "涨跌幅", "成交额"};
        int[] type = new int[]{NEW_PRICE, UP_DOWN, TURN_FINISH};
        for (int i = 0; i < name.length; i++) {
            MultiTypeBean bean = new MultiTypeBean(type[i], name[i]);
            list.add(bean);
        }
    }

    /**
     * 换手率
     *
     * @param list
     */
    private void assembleRateSimpleData(ArrayList<MultiTypeBean> list) {
        String[] name = new String[]{"最新价", "涨跌幅", "换手率"};
        int[] type = new int[]{NEW_PRICE, UP_DOWN, RATE};
        for (int i = 0; i < name.length; i++) {
            MultiTypeBean bean = new MultiTypeBean(type[i], name[i]);
            list.add(bean);
        }
    }

    /**
     * 5分钟涨速榜
     *
     * @param list
     */
    private void assembleHeightSpeedSimpleData(ArrayList<MultiTypeBean> list) {
        String[] name = new String[]{"最新价", "涨跌幅", "5分钟涨速"};
        int[] type = new int[]{NEW_PRICE, UP_DOWN, SPEED_LIST};
        for (int i = 0; i < name.length; i++) {
            MultiTypeBean bean = new MultiTypeBean(type[i], name[i]);
            list.add(bean);
        }
    }


    /**
     * 振幅
     *
     * @param list
     */
    private void assembleAmplitudeSimpleData(ArrayList<MultiTypeBean> list) {
        String[] name = new String[]{"最新价", "涨跌幅", "振幅"};
        int[] type = new int[]{NEW_PRICE, UP_DOWN, AMPLITUDE};
        for (int i = 0; i < name.length; i++) {
            MultiTypeBean bean = new MultiTypeBean(type[i], name[i]);
            list.add(bean);
        }
    }

    /**
     * 板块数据
     *
     * @param list
     */
    private void getPlateStockSimpleData(ArrayList<MultiTypeBean> list) {
        String[] name = new String[]{"最新价", "涨跌幅", "流通市值"};
        int[] type = new int[]{NEW_PRICE, UP_DOWN, FLOW_TOTAL_VALUE};
        for (int i = 0; i < name.length; i++) {
            MultiTypeBean bean = new MultiTypeBean(type[i], name[i]);
            list.add(bean);
        }
    }

    @Override
    public int parseSortType(int type) {
        // Keys without a case fall back to UP_DOWN (1), including 1, 2, 9, 72 and 14.
        int sort = UP_DOWN;
        switch (type) {
            // Each case returns the field code of its layout's third column: 7 gives SPEED_LIST
            // (7), 6 gives TURN_FINISH (14) for 成交额, 5 gives RATE (8) and 8 gives AMPLITUDE (16).
            case 7:
                sort = IDataFactory.SPEED_LIST;
                break;
            case 6:
                sort = IDataFactory.TURN_FINISH;
                break;
            case 5:
                sort = IDataFactory.RATE;
                break;
            case 8:
                sort = IDataFactory.AMPLITUDE;
        }
        return sort;
    }

    @Override
    public int parseType(int type) {
        // Positions 1 to 5 map to keys 2, 5, 6, 7 and 8. Any other value, including 0 and
        // negatives, returns UP_DOWN (1), which selects the same layout as 2. For example,
        // parseType(4) returns 7, getDataByType(7) puts 5分钟涨速 third, and parseSortType(7) returns
        // SPEED_LIST.
        switch (type) {
            case 1:
                return 2;
            case 2:
                return 5;
            case 3:
                return 6;
            case 4:
                return 7;
            case 5:
                return 8;
            default:
                return IDataFactory.UP_DOWN;
        }
    }
}

package com.evtanix.component.base.page.query.v3;

/**
 * 需要查询开始以及结束时间的页面
 *
 * Written in Java so that the time arguments are platform types: the query pages' view models
 * override them both as String and as String?.
 */
public abstract class HXBladeTimeQueryViewModel extends HXBladeQueryViewModel {

    /**
     * These parameterless overloads do nothing. The time page always calls the overloads that take
     * the start and end time.
     */
    @Override
    public void loadDefaultData() {
    }

    public abstract void loadDefaultData(String startTime, String endTime);

    public abstract void loadMoreData(
        HXQueryModel lastModel, String startTime, String endTime, int startRow,
        int rowCount, String positionString
    );

    @Override
    public void loadMoreData(HXQueryModel lastModel, int startRow, int rowCount, String positionString) {}
}

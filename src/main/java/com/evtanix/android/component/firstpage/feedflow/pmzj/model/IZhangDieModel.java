/*
 * Declares parsing a response string into a ZhangDieModelImpl and building its typed detail rows.
 */
package com.evtanix.android.component.firstpage.feedflow.pmzj.model;

import java.util.List;

public interface IZhangDieModel {

    ZhangDieModelImpl parseModel(String response, int type);

    List<ZhangDieModelImpl.ZhangDieDetail> buildDetails(String[] data, int type);
}

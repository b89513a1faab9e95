/*
 * Holds everything one chart response carries: the curve data object, the graph, scale, head-text
 * and float-button view models, and display options such as decimal places, divisor, overlay count
 * and hidden color index. Callers fill it through the public fields or setters and read it back
 * through getters. Only two getters change what they return: getDecimal clamps the stored value
 * and getDivisor swaps in 1 for a stored 0. getDataCount asks the held curve object for its
 * length. A bean can also be built around only a ResponseMessage, with every data field left at
 * its default.
 */
package com.evtanix.android.component.curve.data;

import com.evtanix.lib.log.Logger;

import java.util.Arrays;
import java.util.Set;

/**
 * 曲线图对象实体
 */
public class CurveDataBean {
    public final static int TYPE_NONE = 0;
    public final static int TYPE_FIRST = 1;
    public final static int TYPE_SECOND = 2;

    /**
     * Pairs a numeric response type with a text message, so a bean can carry a reply in place of
     * curve data.
     */
    public static class ResponseMessage  {
        public int responseType;
        public String responseMsg;

        public ResponseMessage(int responseType, String responseMsg) {
            this.responseType = responseType;
            this.responseMsg = responseMsg;
        }
    }

    public int techId;

    public CurveDataGraphModel graphModel = null;

    public CurveDataScaleModel scaleModel = null;

    public CurveColorTextModel showTextModel = null;

    public CurveColorTextModel leftFloatButtonModel = null;

    public CurveColorTextModel downFloatButtonModel = null;

    // 标签文本
    public CurveHeadTextModel headTextModel = null;

    public Set<Integer> techFilterSet;

    public CurveObj curveObj;

    public boolean isNew = true;

    // 是否所有数据都接收完成(或者需要的数据最终都会返回)
    public boolean allDataReceived = false;

    public int instanceId;

    // 数据保留小数位
    public int decimal = 2;

    // 真实数据要除的除数值
    public int divisor = 1;

    public int scaleType = 0;

    public boolean requestTwice = false;

    /**
     * Stays null unless it is passed to the one-argument constructor or set through
     * setResponseMessage.
     */
    public ResponseMessage responseMessage = null;

    // 叠加个数，默认不叠加
    public int scaleCount = 1;

    // 隐藏色标
    public int hiddenIndex = -1;

    // 是否是实时数据
    public boolean realData = false;


    // 是否缓存数据
    public boolean cacheData = false;

    public CurveDataBean() {
    }

    public CurveDataBean(int techId, CurveDataGraphModel graphmodel,
                         CurveColorTextModel showTextViewModel,
                         CurveColorTextModel leftFloatButtonModel,
                         CurveColorTextModel downFloatButtonModel,
                         Set<Integer> techFilterSet,
                         CurveObj curveobj) {
    }

    /**
     * Only the message is stored; curveObj stays null, so getDataCount returns 0 and logCurveData
     * logs nothing for such a bean.
     */
    public CurveDataBean(ResponseMessage msg) {
        responseMessage = msg;
    }

    public CurveObj getCurveObj() {
        return curveObj;
    }

    public void setInstanceId(int instanceId) {
        this.instanceId = instanceId;
    }

    public void setDownFloatButtonModel(
            CurveColorTextModel downFloatButtonModel) {
        this.downFloatButtonModel = downFloatButtonModel;
    }

    public void setResponseMessage(ResponseMessage mMsg) {
        responseMessage = mMsg;
    }

    public void setGraphModel(CurveDataGraphModel graphmodel) {
        this.graphModel = graphmodel;
    }

    public void setScaleModel(CurveDataScaleModel mScaleModel) {
        scaleModel = mScaleModel;
    }

    public void setHeadTextModel(CurveHeadTextModel mHeadTextViewModel) {
        this.headTextModel = mHeadTextViewModel;
    }

    public void setCurveObj(CurveObj curveObj) {
        this.curveObj = curveObj;
    }

    public void setTechFilterSet(Set<Integer> techFilterSet) {
        this.techFilterSet = techFilterSet;
    }

    /**
     * Any value is stored as given; range checking happens only when it is read back through
     * getDecimal.
     */
    public void setDecimal(int mDecimal) {
        this.decimal = mDecimal;
    }

    /**
     * 获得小数位数
     */
    public int getDecimal() {
        // Values outside 0..5 fall back to 0 rather than to the nearest bound: a stored 7 or -1
        // reads as 0, while 5 reads as 5.
        if (this.decimal < 0 || this.decimal > 5) {
            return 0;
        }
        return this.decimal;
    }

    /**
     * Falls back to 0 when no curve object is set; otherwise the count is whatever
     * curveObj.getDataLength() reports.
     */
    public int getDataCount() {
        int length = 0;
        if(curveObj != null) {
        	length = curveObj.getDataLength();
        }
        return length;
    }

    public void setTechId(int techId) {
        this.techId = techId;
    }

    public void setLeftFloatButtonModel(
            CurveColorTextModel leftFloatButtonModel) {
        this.leftFloatButtonModel = leftFloatButtonModel;
    }

    public void setAllDataReceived(boolean isAllDataReceived) {
        allDataReceived = isAllDataReceived;
    }

    // 除数为0时按1处理
    public int getDivisor() {
        // Only zero is replaced; a negative divisor such as -2 is returned unchanged.
        return divisor == 0 ? 1 : divisor;
    }

    public void setShowTextModel(CurveColorTextModel showTextViewModel) {
        this.showTextModel = showTextViewModel;
    }

    public void setCacheData(boolean isCacheData) {
        cacheData = isCacheData;
    }

    public CurveColorTextModel getDownFloatButtonModel() {
        return downFloatButtonModel;
    }

    /**
     * A 0 is stored as is; readers that go through getDivisor see 1 instead.
     */
    public void setDivisor(int mDiv) {
        this.divisor = mDiv;
    }

    public void setRealData(boolean isRealData) {
        realData = isRealData;
    }

    public CurveDataGraphModel getGraphModel() {
        return graphModel;
    }

    public void setHiddenIndex(int mHiddenIndex) {
        this.hiddenIndex = mHiddenIndex;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public CurveHeadTextModel getHeadTextModel() {
        return headTextModel;
    }

    public void setScaleCount(int mScaleCount) {
        scaleCount = mScaleCount;
    }

    public void setRequestTwice(boolean isRequestTwice) {
        requestTwice = isRequestTwice;
    }

    public int getInstanceId() {
        return instanceId;
    }

    public void setScaleType(int mScaleType) {
        scaleType = mScaleType;
    }

    public CurveColorTextModel getLeftFloatButtonModel() {
        return leftFloatButtonModel;
    }

    public CurveColorTextModel getShowTextModel() {
        return showTextModel;
    }

    public Set<Integer> getTechFilterSet() {
        return techFilterSet;
    }

    public int getTechId() {
        return techId;
    }

    public int getHiddenIndex() {
        return hiddenIndex;
    }

    public ResponseMessage getResponseMessage() {
        return responseMessage;
    }

    public int getScaleCount() {
        return scaleCount;
    }

    public CurveDataScaleModel getScaleModel() {
        return scaleModel;
    }

    public int getScaleType() {
        return scaleType;
    }

    public boolean isAllDataReceived() {
        return allDataReceived;
    }

    public boolean isCacheData() {
        return cacheData;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isRealData() {
        return realData;
    }

    public boolean isRequestTwice() {
        return requestTwice;
    }

	/**
	 * When turnOn is false nothing happens. Otherwise it walks the data ids listed in the curve
	 * object's data info in order and logs, under the "curvedata" logger, each id with its value
	 * count and values.
	 */
	public void logCurveData(boolean turnOn) {
		if(turnOn){
			int dataId;
			// A missing curve object, data info or id array turns the whole call into a no-op
			// instead of a failure.
			if (curveObj != null && curveObj.getDataInfo() != null
					&& curveObj.getDataInfo().getDataIds() != null) {
				for (int index = 0; index < curveObj.getDataInfo().getDataIds().length; index++) {
					dataId = curveObj.getDataInfo().getDataIds()[index];
					double datas[] = this.curveObj.getCurveData(dataId).getValues();
					// Ids whose value array is null are skipped silently, so the log may list
					// fewer ids than the data info holds.
					if (datas != null) {
						Logger.getLogger("curvedata").debug(
								"dataId=" + dataId + " datas.legth= "
										+ datas.length + "  datas[]="
										+ Arrays.toString(datas));
					}
				}
			}
		}
	}

    // 是否支持选股
    public boolean supportXuangu = false;

    // 选股数据
    public Object xuanguData = null;

    public boolean isSupportXuangu() {
        return supportXuangu;
    }

    public void setSupportXuangu(boolean supportXuangu) {
        this.supportXuangu = supportXuangu;
    }

    /**
     * Typed as Object, so readers must know and cast to whatever type the setter was given.
     */
    public Object getXuanguData() {
        return xuanguData;
    }

    /**
     * Accepts any object, including null, with no check on its type.
     */
    public void setXuanguData(Object xuanguData) {
        this.xuanguData = xuanguData;
    }
}

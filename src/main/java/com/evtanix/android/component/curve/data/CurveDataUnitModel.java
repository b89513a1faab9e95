/*
 * Holds one technical indicator's state for a curve chart: its id, drawing settings, the fetched
 * curve data and request details, and the text, floater and graph models that display its lines.
 * The constructors keep only the low 16 bits of the id and derive premiumTech from the id as
 * passed. Most constructors then hand the line list to buildLineModels, which sorts each line into
 * the left floater, bottom floater, show-text, head-table and graph models according to its line
 * description. Callers later fill curveObj, dataBean, baseFile and the per-tech httpDataMap. reset
 * drops that fetched state but keeps the built models, and clearTextModels re-resolves the colors
 * of every text model.
 */
package com.evtanix.android.component.curve.data;

import android.text.TextUtils;

import com.evtanix.android.component.curve.CurveLineParser;
import com.evtanix.android.component.curve.CurveTech;
import com.evtanix.android.component.curve.TechLine;
import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.middleware.data.mobile.StuffCurveStruct;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * 曲线接口类对应线指标数据model。主要的属性如下：
 * 1、技术指标id techId : int ;
 * 2、技术指标名称 techName: String;
 * 3、技术指标说明 techDesc: String;
 * 4、曲线数据 curveObj;
 * 5、其他字段，例如http请求的url等.
 */
public class CurveDataUnitModel extends CurveDataBaseModel {

    /**
     * Indexed directly by the period type passed to buildLineModels; isPeriodValid accepts only
     * indexes 0 to 10 with a non-empty label, so period 5 gives "日线" and period 10 gives "120分".
     */
    public static final String[] PERIOD_LABELS = {"1分", "5分", "15分", "30分", "60分", "日线", "周线", "月线", "季线", "年线", "120分"};

    /**
     * 技术指标Id
     */
    public int techId;

    /**
     * 技术指标为特殊算法
     */
    public boolean premiumTech;

    /**
     * 技术指标名称
     */
    public String techName;

    /**
     * 技术指标系统说明
     */
    public String techDesc;

    /**
     * 指数名
     */
    public String indexName;

    public int variantId;

    public boolean hasCQ;	//是否有除权

    //----------------曲线接口数据相关------------------

    /**
     * 曲线数据
     */
    public CurveObj curveObj;

    /**
     * 数据id
     */
    public int dataId = -1;

    //------------基础压缩文件解压相关------------
    public StuffCurveStruct baseFile;

    //------------HTTP请求相关--------------
    public String url;

    public String version;

    /**
     * Set only through setDataFrom; the request constructor's dataFrom argument goes into
     * sourceType instead, not into this field.
     */
    public int dataFrom;

    public CurveDataBean.ResponseMessage responseMsg = null;

    public int restoreId;

    public boolean requestTwice = false;


    //-----------绘制相关----------
    public int dec = 2;

    /**
     * dec, div, scaleCount, hiddenIndex and scaleType keep these defaults unless a CurveTech
     * constructor or a setter replaces them.
     */
    public int div = 1;

    public int scaleCount = 1;
    public int hiddenIndex = -1;
    public int scaleType = 0;

    /**
     *  用户请求信息
     */
   public CurveDataManager.RequestInfo requestInfo;

    /**
     * http请求内容
     */
   public CurveDataBean dataBean;

    /**
     * 主图数值显示相关模型
     */
   public CurveDataGraphModel graphModel = null;

    /**
     * 指标文字显示模型
     */
   public CurveColorTextModel showTextModel = null;

  /**
   * 表格头显示数据
   */
  public CurveHeadTextModel  headTextModel = null;

    /**
     * 左悬浮框模型
     */
     public CurveColorTextModel leftFloatModel = null;


     /**
      * 底部悬浮框指标 横排模型
      */
    public CurveColorTextModel downFloatModel = null;


    /**
     * 数据来源，默认为-1
     */
    public int sourceType = -1;
    /**
     * Created only by the request constructor, which maps sourceType to the returned tech id; it
     * stays null for models built from a line list or a CurveTech.
     */
    public Hashtable<Integer,Integer>  techIdMap = null;

    /**
     * 按技术指标id存储的http数据
     */
    public Hashtable<Integer,CurveItemHttpData>  httpDataMap = new Hashtable<Integer, CurveItemHttpData>();


    /**
     * Builds the display models with period -1, so no line gets a period label; premiumTech is
     * derived from the id before the mask, e.g. 0x12345 is stored as 0x2345 but checked as
     * 0x12345.
     */
    public CurveDataUnitModel(int techId,List<TechLine> lineList,int type,boolean isLocalTechModel) {
        this.techId = 0xFFFF & techId;
        premiumTech = CurveDataHelper.isSpecialTech(techId);
        techLines = lineList;
        buildLineModels(lineList,-1,isLocalTechModel);
    }


    /**
     * Same steps as the constructor above: store the masked id and the line list, then build the
     * display models without a period.
     */
    public CurveDataUnitModel(int techId,List<TechLine> lineList,boolean isLocalTechModel) {
        this.techId = 0xFFFF & techId;
        premiumTech = CurveDataHelper.isSpecialTech(techId);
        techLines = lineList;
        buildLineModels(lineList,-1,isLocalTechModel);
    }


    /**
     * Builds no line models and leaves techLines unset, so every text, floater and graph model
     * stays null until lines are supplied; the dataFrom argument becomes sourceType and keys the
     * single techIdMap entry.
     */
    public CurveDataUnitModel(int techId,boolean isLocalTechModel,
                              int dataFrom ,int reTurnTechId,CurveDataManager.RequestInfo requestInfo) {
        this.techId = 0xFFFF & techId;
        premiumTech = CurveDataHelper.isSpecialTech(techId);
        sourceType = dataFrom;
        techIdMap = new Hashtable<Integer, Integer>();
        techIdMap.put(sourceType,reTurnTechId);
        this.requestInfo = requestInfo;
    }


    /**
     * Copies the line list and the decimal, divisor and scale settings from curveTech, then builds
     * the display models for the given period so tech type 8231 lines can show its label;
     * curveTech must not be null.
     */
    public CurveDataUnitModel(int techId,CurveTech curveTech,int period ,boolean isLocalTechModel,
                              CurveDataManager.RequestInfo requestInfo) {
        this.techId = 0xFFFF & techId;
        premiumTech = CurveDataHelper.isSpecialTech(techId);
        techLines = curveTech.getLines();
        this.dec = curveTech.getDec();
        this.div = curveTech.getDiv();
        this.scaleCount = curveTech.getScalecount();
        this.hiddenIndex = curveTech.getHiddenindex();
        this.scaleType = curveTech.getScaletype();
        this.requestInfo = requestInfo;
        buildLineModels(techLines,period,isLocalTechModel);

    }

    /**
     * Same as the constructor above but leaves requestInfo null.
     */
    public CurveDataUnitModel(int techId,CurveTech curveTech,int period, boolean isLocalTechModel) {
        this.techId = 0xFFFF & techId;
        premiumTech = CurveDataHelper.isSpecialTech(techId);
        techLines = curveTech.getLines();
        this.dec = curveTech.getDec();
        this.div = curveTech.getDiv();
        this.scaleCount = curveTech.getScalecount();
        this.hiddenIndex = curveTech.getHiddenindex();
        this.scaleType = curveTech.getScaletype();
        buildLineModels(techLines,period,isLocalTechModel);

    }

    /**
     * 根据线描述创建各显示模型
     *
     * @param lineList
     * @param peroidType 周期类型，-1表示无周期
     * @param isLocalTechModel 是否为本地技术指标模板
     */
    public void buildLineModels(List<TechLine> lineList,int peroidType, boolean isLocalTechModel){
        // A null list leaves every display model untouched.
        if(lineList == null){
            return;
        }
        int len = lineList.size();
        for (int i = 0; i < len; i++) {
            TechLine techLine = lineList.get(i);
            CurveLineParser.EQCurveLineDesc lineDesc = lineList.get(i).getLineDesc();
            // The show-text model is created here, before the hide check, so a hidden line with
            // these flags still makes showTextModel non-null even though it adds no item to it.
            if (lineDesc.isShowHoriIndicator() ||
                    lineDesc.showIndicator() ||
                    lineDesc.isShowInVerticalTable()) {
                if(showTextModel==null){
                    showTextModel = new CurveColorTextModel();
                }
            }
            // Hidden lines skip all remaining models, including the graph model.
            if(techLine.isHide()){
                continue;
            }
            // Lines tied to the X axis go to the bottom floater; the same line can also go to the
            // left floater below, because the two checks run independently.
            if(lineDesc.isFloaterDependX()){
                if (downFloatModel == null) {
                    downFloatModel = new CurveColorTextModel();
                }
                // With hiddenTargetName the item gets a null name so only its value shows; with
                // useFixedColor the text uses the target text color, while the item color stays
                // the line's first color.
                String paramName = lineDesc.hiddenTargetName() ? null : lineDesc.getParamName();
                String color = lineDesc.getColor(0);
                String textColor = lineDesc.useFixedColor() ? lineDesc.getTargetTextColor(): color;
                downFloatModel.addItem(paramName, textColor, "--",color);
                downFloatModel.addLine(techLine);
            }
            if (lineDesc.isFloaterDependY()) {
                if (leftFloatModel == null) {
                    leftFloatModel = new CurveColorTextModel();
                }
                String paramName = lineDesc.hiddenTargetName() ? null : lineDesc.getParamName();
                String color = lineDesc.getColor(0);
                String textColor = lineDesc.useFixedColor() ? lineDesc.getTargetTextColor(): color;
                leftFloatModel.addItem(paramName, textColor, "--",color);
                leftFloatModel.addLine(techLine);
            }
            // Lines shown as horizontal indicators, plain indicators or vertical-table entries
            // also get the head model created and start with the placeholder value "--".
            if (lineDesc.isShowHoriIndicator() ||
                    lineDesc.showIndicator() ||
                    lineDesc.isShowInVerticalTable()) {

                if(showTextModel==null){
                    showTextModel = new CurveColorTextModel();
                }
                if(headTextModel==null){
                    headTextModel = new CurveHeadTextModel();
                }
                String paramName = null;
                String value = "--";
                String color = lineDesc.getColor(0);
                String textColor = null;
                // Tech types 8258 and 8259 start with a null value instead of "--".
                if(lineDesc.getTechType() == 8258 || lineDesc.getTechType() == 8259){
                    value = null;
                }

                // For tech type 8231 a valid period replaces the value with its label, e.g. period
                // 1 gives "5分"; with period -1 the value stays "--".
                if(lineDesc.getTechType() == 8231
                        && isPeriodValid(peroidType)){
                    value = PERIOD_LABELS[peroidType];
                }

                // 开关关闭时跳过该类型
                if (lineDesc.getTechType() == 8202
                        && (!HqCorePropertyUtils.getSharedPreference().isFlag())) {

                    // This skip also bypasses the graph step at the end of the loop, but the show
                    // and head models created above remain.
                    continue;

                }

                // Only local templates honor hiddenTargetName and useFixedColor; for other models
                // the item always shows the parameter name in the line's first color.
                if (isLocalTechModel) {
                    paramName = lineDesc.hiddenTargetName() ? null : lineDesc.getParamName();
                    textColor = lineDesc.useFixedColor() ? lineDesc.getTargetTextColor() : color;
                }else{
                    paramName = lineDesc.getParamName();
                    textColor = color;
                }

                // Sets the horizontal flag on every shown line, overwriting any earlier setting.
                if (lineDesc.isShowHoriIndicator()) {
                    techLine.setHor(true);
                }else{
                    techLine.setHor(false);
                }

                // Table and horizontal lines go into the head model keyed by their first draw data
                // id, so their description must return at least one draw data id; a later line
                // with the same first id replaces the earlier item.
                if (lineDesc.isShowInVerticalTable() || lineDesc.isShowHoriIndicator()) {
                    int[] dataIds = lineDesc.getDrawDataIds();
                    headTextModel.putItem(dataIds[0], paramName, textColor, value, color);
                    headTextModel.addLine(techLine);
                }else if(lineDesc.getTechType() == 8026){
                    HashMap<Integer,Object> mTextColor=new HashMap<Integer, Object>();
                    mTextColor.put(8026,lineDesc.getColors());
                    HashMap<Integer,Object> mBaseTextColor=new HashMap<Integer, Object>();
                    mBaseTextColor.put(8026,lineDesc.getColors());
                    showTextModel.addItem(paramName, mTextColor,
                            value, mBaseTextColor);
                    showTextModel.addLine(techLine);
                }else{
                    showTextModel.addItem(paramName, textColor,
                            value,color);
                    showTextModel.addLine(techLine);
                }
            }
            // Lines drawn as graphs, or needed only for the max/min range, join the graph model,
            // which is created on the first such line.
            if (lineDesc.showGraph()||lineDesc.needCalculateMaxMin()) {
                if (graphModel == null) {
                    graphModel = new CurveDataGraphModel();
                }
                graphModel.addLine(techLine);
            }
        }
    }
    /**
     * Returns true only for a period that indexes a non-empty label; -1 returns false, and so does
     * 11 or more, before the array is read.
     */
    public final boolean isPeriodValid(int peroidType){
        return peroidType!=-1
                &&peroidType<PERIOD_LABELS.length
                &&!TextUtils.isEmpty(PERIOD_LABELS[peroidType]);
    }
    public List<TechLine> getTechLines(){
        return this.techLines;
    }
    public void setTechLines(List<TechLine> lines){
        this.techLines = lines;
    }
    /**
     * 重置绘制与请求相关的数据
     */
    public void reset(){
        // The graph model is kept but emptied: it has no curve object, a range of 0 to 0, and is
        // flagged to redraw; line lists, text models and drawing settings are not touched.
        if(graphModel!=null){
            graphModel.setCurveObj(null);
            graphModel.setStart(0);
            graphModel.setEnd(0);
            graphModel.setNeedDraw(true);
        }
        // All fetched data and request state is dropped here; requestInfo is null afterwards, also
        // for models whose constructor set it.
        httpDataMap.clear();
        curveObj = null;
        dataBean = null;
        responseMsg = null;
        baseFile = null;
        requestInfo = null;
    }
    /**
     * 刷新各文字模型的颜色
     */
    public void clearTextModels(){
        // Each present floater and show-text model re-resolves its item colors, and the head model
        // does the same for each item through refreshItems; models that are still null are
        // skipped.
        if(leftFloatModel!=null){
            leftFloatModel.resolveItemColors();
        }
        if(downFloatModel!=null){
            downFloatModel.resolveItemColors();
        }
        if(showTextModel!=null){
            showTextModel.resolveItemColors();
        }
      if(headTextModel!=null) {
        headTextModel
                .refreshItems();
      }
    }

    /**
     * Returns true as soon as one line has all its data ids in baseFile. Lines without a
     * description or data ids are skipped, and if no line has ids the result is false. E.g. with
     * lines {1,2} and {3} and a baseFile holding only 3, the first line sets false, then the
     * second sets true and ends the loop.
     */
    public boolean hasAllDataIds(StuffCurveStruct baseFile){
        // The struct and the line list are both required; a null in either throws
        // IllegalStateException instead of returning false.
        if(baseFile==null||techLines==null){
            throw new IllegalStateException("tryUpdateFromBaseFile的struct 不能为空!");
        }
        boolean isContainsAll = false;

        for (Iterator<TechLine> it = techLines.iterator(); it.hasNext();) {
            TechLine techLine = it.next();
            if(techLine.getLineDesc()==null||techLine.getLineDesc().getDataIds()==null){
                continue;
            }
            int[] ids = techLine.getLineDesc().getDataIds();
            isContainsAll = true;
            for (int i = 0; i < ids.length; i++) {
                if(!baseFile.containsData(ids[i])){
                    isContainsAll = false;
                }
            }
            if(isContainsAll){
                break;
            }
        }

        return isContainsAll;
    }


    /**
     * Returns the HTTP data stored for that tech id, or null if nothing was put for it.
     */
    public CurveItemHttpData getItemHttpData (int techId ){
       return  httpDataMap.get(techId);
    }


    /**
     * Replaces any data already stored for the id; Hashtable rejects a null itemHttpData with a
     * NullPointerException.
     */
    public void putItemHttpData (int techId , CurveItemHttpData itemHttpData ){
        httpDataMap.put(techId, itemHttpData);
    }


    public int getTechId() {
        return techId;
    }

    public String getTechName() {
        return techName;
    }

    public String getTechDesc() {
        return techDesc;
    }
    public boolean isPremiumTech() {
        return premiumTech;
    }

    public int getDataId() {
        return dataId;
    }

    public StuffCurveStruct getBaseFile() {
        return baseFile;
    }
    public String getUrl() {
        return url;
    }
    public String getVersion() {
        return version;
    }


    public int getDataFrom() {
        return dataFrom;
    }

    public int getDec() {
        return dec;
    }

    public int getDiv() {
        return div;
    }

    public int getScaleCount() {
        return scaleCount;
    }

    public int getHiddenIndex() {
        return hiddenIndex;
    }

    public int getScaleType(){
        return scaleType;
    }
    /**
     * @return the showTextModel
     */
    public CurveColorTextModel getShowTextModel() {
        return showTextModel;
    }


    public String getIndexName() {

        return indexName;
    }


    /**
     * 响应码
     */
    public CurveDataBean.ResponseMessage getResponseMessage() {
        return responseMsg;
    }
    public int getRestoreId() {

        return restoreId;
    }
    public int getVariantId() {
        return variantId;
    }

    public void setBaseFile(StuffCurveStruct baseFile) {
        this.baseFile = baseFile;
    }




    public void setDataFrom(int dataFrom) {
        this.dataFrom = dataFrom;
    }


    public void setLeftFloatModel(CurveColorTextModel leftFloatModel) {
        this.leftFloatModel = leftFloatModel;
    }


    public CurveColorTextModel getLeftFloatModel() {
        return leftFloatModel;
    }


    public void setTechDesc(String techDes) {
        this.techDesc = techDes;
    }

    public void setPremiumTech(boolean isPremiumTech) {
        this.premiumTech = isPremiumTech;
    }



    public void setShowTextModel(CurveColorTextModel showTextModel) {
        this.showTextModel = showTextModel;
    }

    public void setTechName(String techName) {
        this.techName = techName;
    }



    public void setDataId(int dataId) {
        this.dataId = dataId;
    }
    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }




    /**
     * Stores the id as given, whereas the constructors keep only its low 16 bits.
     */
    public void setTechId(int techId) {
        this.techId = techId;
    }

    public CurveColorTextModel getDownFloatModel() {
        return downFloatModel;
    }
    public void setDownFloatModel(CurveColorTextModel downFloatModel) {
        this.downFloatModel = downFloatModel;
    }
    public boolean isHasCQ() {
        return hasCQ;
    }



    public boolean isRequestTwice() {
        return requestTwice;
    }

    public void setRequestTwice(boolean isRequestTwice) {
        this.requestTwice = isRequestTwice;
    }

    public void setResponseMsg(CurveDataBean.ResponseMessage responseMsg) {
        this.responseMsg = responseMsg;
    }

    public void setDec(int dec) {
        this.dec = dec;
    }

    public void setDiv(int div) {
        this.div = div;
    }

    public void setScaleCount(int scaleCount) {
        this.scaleCount = scaleCount;
    }

    public void setHiddenIndex(int hiddenIndex) {
        this.hiddenIndex = hiddenIndex;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public CurveObj getCurveObj() {
        return curveObj;
    }

    public void setCurveObj(CurveObj curveObj) {
        this.curveObj = curveObj;
    }

    public CurveDataManager.RequestInfo getRequestInfo() {
        return requestInfo;
    }

    public void setRequestInfo(CurveDataManager.RequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }

    public CurveDataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(CurveDataBean dataBean) {
        this.dataBean = dataBean;
    }

    public CurveDataGraphModel getGraphModel() {
        return graphModel;
    }

    public void setGraphModel(CurveDataGraphModel graphModel) {
        this.graphModel = graphModel;
    }

    public int getSourceType() {
        return sourceType;
    }

    /**
     * Null unless the request constructor created it.
     */
    public Hashtable<Integer, Integer> getTechIdMap() {
        return techIdMap;
    }

    public void setHasCQ(boolean hasCQ) {
        this.hasCQ = hasCQ;
    }

    public void setRestoreId(int restoreId) {
        this.restoreId = restoreId;
    }

    public void setVariantId(int variantId) {
        this.variantId = variantId;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public CurveHeadTextModel getHeadTextModel() {
        return headTextModel;
    }

    public void setHeadTextModel(CurveHeadTextModel headTextModel) {
        this.headTextModel = headTextModel;
    }
}

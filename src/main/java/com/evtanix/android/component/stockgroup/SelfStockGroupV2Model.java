/*
 * Wraps a BanKuaiModel with a display state (normal, selected, pinned or hidden) and a type
 * (default or custom). The name, the code text and renaming all go straight to the wrapped model.
 */
package com.evtanix.android.component.stockgroup;

public class SelfStockGroupV2Model {   
    
    public BanKuaiModel banKuaiModel;
    //游离状态默认，选中，置顶，被隐藏；
    public int state ;
    //类型:系统默认，自定义;
    public int type ;

    public static final int STATE_SELECTED = 1;
    public static final int STATE_NORMAL   = 0;
    public static final int STATE_PINNED = 2;
    public static final int STATE_HIDDEN = 3;

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_CUSTOM = 1;

    /**
     * Leaves banKuaiModel null, so every delegating method throws NullPointerException until the
     * field is assigned.
     */
    public SelfStockGroupV2Model(){

    }

    public void renameGroup(String name){
        banKuaiModel.setName(name);
    }

    public String getCodeText(){
        // The sn minus GROUP_ID_33, as decimal text. For example, sn 35 gives "2".
        return (banKuaiModel.getSn() - StockGroupConstant.GROUP_ID_33) + "";
    }

    public String getName(){
        return banKuaiModel.getShortName();
    }


    public SelfStockGroupV2Model(BanKuaiModel banKuaiModel, int state, int type) {
        this.banKuaiModel = banKuaiModel;
        this.state = state;
        this.type = type;
    }

    /**
     * This is a shallow copy: both objects share one BanKuaiModel, so a rename through either
     * renames both, while state and type stay separate.
     */
    public SelfStockGroupV2Model copy(){
        return new SelfStockGroupV2Model(banKuaiModel,state,type);
    }

    public SelfStockGroupV2Model(BanKuaiModel banKuaiModel) {
        this.banKuaiModel = banKuaiModel;
        this.state = STATE_NORMAL;
        this.type = TYPE_DEFAULT;
    }

    public void setState(int state){
        this.state = state;
    }

    public BanKuaiModel getBanKuaiModel() {
        return banKuaiModel;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }
}

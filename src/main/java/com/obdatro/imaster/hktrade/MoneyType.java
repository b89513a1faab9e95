/*
 * Maps currency codes given as text to Chinese display names for renminbi, US dollar and Hong Kong
 * dollar.
 */
package com.obdatro.imaster.hktrade;

public enum MoneyType{
    CNY(0,"人民币"),USD(1,"美元"),HKD(2,"港币");
    private int type;
    private String name;
    MoneyType(int type,String  name) {
        this.type = type;
        this.name=name;
    }

    /**
     * Accepts "0", "1" or "2"; null, unparsable text or any other number yields "".
     */
    public static String getTypeName(String type) {
        try {
            int typei=Integer.parseInt(type);
            if (typei==0){
                return CNY.name;
            }else if (typei==1){
                return USD.name;
            }  else if (typei==2){
                return HKD.name;
            }
        }catch (Exception ignore){

        }

        return "";
    }
}

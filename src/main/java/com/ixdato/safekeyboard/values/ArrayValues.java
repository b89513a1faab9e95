/*
 * Keeps a boolean per page index in insertion order. Key -1 stands for all pages, and key -2 is
 * read as the header value.
 */
package com.ixdato.safekeyboard.values;

import android.util.Log;

import java.util.LinkedHashMap;

public class ArrayValues implements IValue {

    LinkedHashMap<Integer,Boolean> infos = new LinkedHashMap<>();

    public ArrayValues put(int page,boolean val){
        infos.put(page,val);
        return this;
    }


    /**
     * Pairs indexes and values by position. Extra indexes are logged and skipped, and extra values
     * are ignored. Once index -1 is stored, the loop stops, so later pairs are dropped.
     */
    public void puts(int[] pageIndexs,boolean[] values){
        if(pageIndexs.length != values.length){
            Log.e("ixdato_WARING","puts error ,please check, pages index length:"+pageIndexs.length+",vlaues length "+ values.length+",is not equal!");
        }
        for(int i=0;i<pageIndexs.length;i++){
            int pageIndex = pageIndexs[i];
            if(i<values.length){
                put(pageIndex,values[i]);
                if(pageIndex == -1){
                 break;
                }
            }else {
                Log.e("ixdato_WARING","ignore page " + pageIndex + ", is not found index "+i+" at values,vlaues length is "+ values.length);
            }
        }
    }


    public ArrayValues clear(){
        infos.clear();
        return this;
    }

    public static ArrayValues genereateValues(){
        return new ArrayValues();
    }


    public boolean isAll(){
        return infos.keySet().contains(-1);
    }

    public boolean getAllKeyValue(){
        // Unboxing throws NullPointerException when -1 was never put, so check isAll first.
        return infos.get(-1);
    }

    public boolean getHeaderKeyValue(){
        // Throws NullPointerException when no value was put for -2.
        return infos.get(-2);
    }

    public LinkedHashMap<Integer, Boolean> getInfos() {
        return infos;
    }
}

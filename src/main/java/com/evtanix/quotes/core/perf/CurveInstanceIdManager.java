/*
 * Keeps one shared set of integer instance ids, created on the first getInstance call, which
 * callers add to, query and clear.
 */
package com.evtanix.quotes.core.perf;

import java.util.HashSet;

public class CurveInstanceIdManager {

 public   CurveInstanceIdManager(){
        instanceIds = new HashSet<>();
 }

 public HashSet<Integer> instanceIds;

 public static CurveInstanceIdManager getInstance(){
     if(instance == null){
         instance = new CurveInstanceIdManager();
     }
     return instance;
 }

 public static CurveInstanceIdManager instance;

    public void clearIds(){
      instanceIds.clear();
    }

    public boolean containsId(int id){
        return instanceIds.contains(id);
    }

    public void addId(int id){
       // addId never stores -1.
       if(id==-1){
           return;
       }
       instanceIds.add(id);
    }
}

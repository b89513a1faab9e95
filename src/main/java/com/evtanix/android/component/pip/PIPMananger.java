/*
 * Keeps a process-wide list of picture-in-picture instance ids behind a lazily created singleton.
 * Changes to the list and the copy made by getInstanceIds run while holding the shared LOCK. The
 * list is only created by the first addInstance, so until then removeInstance does nothing and
 * getInstanceIds returns null.
 */
package com.evtanix.android.component.pip;

import java.util.ArrayList;

public class PIPMananger {


    public static PIPMananger instance;

    public static final byte[] LOCK = new byte[0];

    public ArrayList<Integer> instanceIds;


    /**
     * Synchronized on the class, so concurrent first calls create only one instance.
     */
    public static synchronized PIPMananger getInstance() {
        if (instance == null) {
            instance = new PIPMananger();
        }
        return instance;
    }

    /**
     * 记录使用过的画中画实例id.
     */
    public void addInstance(int instanceId) {
        synchronized (LOCK) {
            if (instanceIds == null) {
                instanceIds = new ArrayList<Integer>();
            }
            // Duplicate ids are ignored, so each id is stored at most once.
            if (!instanceIds.contains(instanceId)) {
                instanceIds.add(Integer.valueOf(instanceId));
            }
        }
    }

    /**
     * 移除画中画实例id.
     */
    public void  removeInstance(int instanceId) {
        if(instanceIds==null)
            return ;
        synchronized (LOCK) {
            for (int i = 0; i < instanceIds.size(); i++) {
                // The comparison unboxes the Integer, so it compares values. Only the first match
                // is removed, which is enough because addInstance prevents duplicates.
                if (instanceIds.get(i) != null && instanceIds.get(i) == instanceId) {
                    instanceIds.remove(i);
                    break;
                }
            }
        }
    }


    /**
     * 清除所有的画中画实例id.
     */
    public void clearInstances() {
        synchronized (LOCK) {
            if (instanceIds != null && instanceIds.size() > 0) {
                instanceIds.clear();
            }
        }
    }

    /**
     * 获取所有的画中画的实例ID数组
     */
    public int[] getInstanceIds(){
        if(instanceIds == null){
            return null;
        }
        synchronized (LOCK){
            // Returns a new array, so callers cannot change the list through it. An empty list
            // gives a zero-length array, not null.
            int [] tempn = new int[instanceIds.size()];
            for(int i = 0;i<instanceIds.size();i++){
                if(instanceIds.get(i)!=null){
                    tempn[i] =instanceIds.get(i);
                }
            }
            return tempn;
        }
    }






}

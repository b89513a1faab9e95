/*
 * Holds a process-wide list of FaceEngine instances in the order addEngine received them, so other
 * handlers can share engines by position. Each positional getter returns null when the list is too
 * short, and clearEngineList empties the list so it can be filled again.
 */
package com.mirerio.antifake;

import com.am.fras.FaceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * liveness 创建的engine会放到此处，由不同的实现类去调用使用
 */

public class FaceEngineHelper {
    private static FaceEngineHelper instance = null;
    private List<FaceEngine> engineList;

    private FaceEngineHelper() {
        engineList = new ArrayList<>();
    }

    /**
     * Creates the shared instance on the first call; later calls return that same object.
     */
    public static FaceEngineHelper getInstance () {
        if (instance == null) {
            instance = new FaceEngineHelper();
        }
        return instance;
    }

    public void addEngine(FaceEngine engine) {
        this.engineList.add(engine);
    }


    public FaceEngine getFirstEngine() {
        return this.engineList.size() != 0 ? this.engineList.get(0) : null;
    }

    public FaceEngine getSecondEngine() {
        return this.engineList.size() >= 2 ? this.engineList.get(1) : null;
    }

    public FaceEngine getThirdEngine() {
        return this.engineList.size() >= 3 ? this.engineList.get(2) : null;
    }

    public FaceEngine getForthEngine() {
        return this.engineList.size() >= 4 ? this.engineList.get(3) : null;
    }

    public void clearEngineList () {
        this.engineList.clear();
    }
}

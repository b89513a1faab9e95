// Stand-in for the on-device face liveness SDK (not served by any registry): only the members this app calls.
package com.dravelin.ivs.alg;

/** Detector settings. */
public class HSLiveParam {
    private int minFaceSize;
    private int maxFaceSize;
    private boolean checkMaskWear;
    private boolean checkOcclusion;
    private boolean closeMouthQuality;
    private String license;
    private String modelFolder;
    private String logPath;

    public void setMinFaceSize(int v) { minFaceSize = v; }
    public int getMinFaceSize() { return minFaceSize; }
    public void setMaxFaceSize(int v) { maxFaceSize = v; }
    public int getMaxFaceSize() { return maxFaceSize; }
    public void setCheckMaskWear(boolean v) { checkMaskWear = v; }
    public boolean isCheckMaskWear() { return checkMaskWear; }
    public void setCheckOcclusion(boolean v) { checkOcclusion = v; }
    public boolean isCheckOcclusion() { return checkOcclusion; }
    public void setCloseMouthQuality(boolean v) { closeMouthQuality = v; }
    public boolean isCloseMouthQuality() { return closeMouthQuality; }
    public void setLicense(String v) { license = v; }
    public String getLicense() { return license; }
    public void setModelFolder(String v) { modelFolder = v; }
    public String getModelFolder() { return modelFolder; }
    public void setLogPath(String v) { logPath = v; }
    public String getLogPath() { return logPath; }
}

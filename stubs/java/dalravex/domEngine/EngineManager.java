// Stand-in for the card OCR SDK's engine manager (its native engines are not available): only the members this app calls.
package dalravex.domEngine;

import android.app.Activity;
import android.content.Context;

import dalravex.dom.DeepEngineNative;
import dalravex.dom.ModelManager;
import dalravex.domUtils.LogUtils;
import dalravex.exocrengine.DictManager;

/**
 * Starts and stops the recognition engine for the requested card types. The engine needs a
 * licence; none is configured here, so initialisation fails and nothing is recognised.
 */
public class EngineManager {

    /** The card types the engine can read. */
    public enum cardType {
        DALRAVEXCardTypeBANKCARD(DeepEngineNative.EXCARD_TYPE_BANKCARD),
        DALRAVEXCardTypeIDCARD(DeepEngineNative.EXCARD_TYPE_IDCARD),
        DALRAVEXCardTypeGAT_RES_PERMIT(DeepEngineNative.EXCARD_TYPE_GAT_RES_PERMIT),
        DALRAVEXCardTypeBUSINESS_LICENSE(DeepEngineNative.EXCARD_TYPE_BUSINESS_LICENSE),
        DALRAVEXCardTypeHK_IDCARD(DeepEngineNative.EXCARD_TYPE_HK_IDCARD),
        DALRAVEXCardTypeMO_IDCARD(DeepEngineNative.EXCARD_TYPE_MO_IDCARD),
        DALRAVEXCardTypeGATJMLWNDTXZ(DeepEngineNative.EXCARD_TYPE_GATJMLWNDTXZ),
        DALRAVEXCardTypeIDCARD_FOREIGN(DeepEngineNative.EXCARD_TYPE_IDCARD_FOREIGN),
        DALRAVEXCardTypeTMP_IDCARD(DeepEngineNative.EXCARD_TYPE_TMP_IDCARD),
        DALRAVEXCardTypePASSPORT(DeepEngineNative.EXCARD_TYPE_PASSPORT),
        DALRAVEXCardTypeDLJMLWGATTXZ(DeepEngineNative.EXCARD_TYPE_DLJMLWGATTXZ),
        EXOCRCARDTYPEDRCARD(0),
        EXOCRCARDTYPEVECARD(0),
        EXOCRCARDTYPEVECARD_2RDPAGE(0);

        private final int code;

        cardType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    private static final EngineManager INSTANCE = new EngineManager();

    private Activity activity;
    private cardType[] cardTypes;
    private ModelManager modelManager;
    private String licensePath = "";
    private int oldStatus;

    public static EngineManager getInstance() {
        return INSTANCE;
    }

    /** Whether the engine holds a valid licence; none is available here. */
    public static boolean isAuth() {
        return false;
    }

    /**
     * Prepares the engine for the first of the given card types. Returns false (and keeps the
     * reason in the model manager / dictionary message) when it cannot start.
     */
    public boolean initEngine(Activity activity, cardType[] types) {
        this.activity = activity;
        this.cardTypes = types;
        if (types == null || types.length == 0 || types[0] == null) {
            oldStatus = -1;
            return false;
        }
        boolean ok = false;
        if (DeepEngineNative.isCanUseDom() && types[0].getCode() > 0) {
            ok = getModelManager().InitModel(activity, types[0].getCode());
        } else {
            DictManager.setErrorMessage("识别引擎不可用");
        }
        oldStatus = ok ? 0 : -1;
        LogUtils.i("initEngine " + types[0] + " -> " + ok);
        return ok;
    }

    /** Releases the model, if one was started. */
    public void finishEngine() {
        if (modelManager != null && ModelManager.hasInit()) {
            modelManager.FinishModel();
        }
    }

    public ModelManager getModelManager() {
        if (modelManager == null) {
            modelManager = new ModelManager();
        }
        return modelManager;
    }

    public Activity getActivity() {
        return activity;
    }

    public cardType[] getCardTypes() {
        return cardTypes;
    }

    public void setCardTypes(cardType[] cardTypes) {
        this.cardTypes = cardTypes;
    }

    /**
     * Hands the engine the licence file copied from the assets. Only the path is kept: without the
     * native engine no licence can be verified, so isAuth() stays false.
     */
    public void applyForAuth(String licensePath, Context context) {
        this.licensePath = licensePath == null ? "" : licensePath;
        LogUtils.i("applyForAuth " + this.licensePath + " -> not available");
    }

    /** The licence file path; empty when none is configured. */
    public String getLicensePath() {
        return licensePath;
    }

    /** The licence kind ("test" or "release"); empty before a licence was read. */
    public String getVersionType() {
        return getModelManager().getVersionType();
    }

    /** The end date (yyyy-MM-dd) of a test licence. */
    public String getValidDate() {
        return getModelManager().getKernelInfo();
    }

    /** 0 after a successful start, -1 after a failed one. */
    public int getOldStatus() {
        return oldStatus;
    }
}

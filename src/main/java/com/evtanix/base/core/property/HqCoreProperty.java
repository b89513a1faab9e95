package com.evtanix.base.core.property;

/**
 * Quote-screen feature switches; HangqingFeatureConfig fills them from the property files.
 * Every switch starts off until a subclass sets it.
 */
public abstract class HqCoreProperty
{
    public boolean aGuCybSupport;
    public boolean aGuGeguSupport;
    public boolean ahLinkageSupport;
    public boolean bankuaiFundflowDiyuSupport;
    public boolean bankuaiFundflowMore;
    public boolean bkStyle;
    public boolean bkZjlx;
    public boolean bkZjlxGn;
    public boolean cfgSupport;
    public boolean clickableGuoneiGuowaiQihuo;
    public boolean curvectrlAsynchandler;
    public boolean curveoverOverlapSupport;
    public boolean curvezoomXingshiSupport;
    public boolean cwztSupport;
    public boolean dpbidFeedbackSupport;
    public boolean dpbidSelfFloat;
    public boolean dpbidShowShareBtn;
    public boolean dpbidSupport;
    public boolean dpydHistoryZhuzhan;
    public boolean dpydSupport;
    public boolean etfAllShowTrackIndexCheckbox;
    public boolean etfReleatedSupport;
    public boolean etfUndervaluedCard;
    public boolean fenshiDstxShow;
    public boolean fenshiExpressOnlyGddh;
    public boolean fenshiExpressSupport;
    public boolean fenshiExpressV2;
    public boolean fenshiHeadlineZhongshanStyle;
    public boolean fenshiJhjjSupport;
    public boolean fenshiShowGotopbtn;
    public boolean fgzzqShowXiadan;
    public boolean ganggouIndustryAndConcept;
    public boolean gangguSupport;
    public boolean geguSupportHotlist;
    public boolean ggButtonFlashTrade;
    public boolean ggButtonGznhgFlashTrade;
    public boolean ggButtonShowBk;
    public boolean ggButtonShowFangdai;
    public boolean ggButtonShowXiadan;
    public boolean ggButtonStyle;
    public boolean ggHideGznhgXiadanIcon;
    public boolean ggShowGjyj;
    public boolean ggbuttonShowZhengu;
    public boolean ggfxScreenshot;
    public boolean ggfxScreenshotWithQrcode;
    public boolean ggqqMingxiSupport;
    public boolean ggtFlashOrderSupport;
    public boolean ggtHangqingPos;
    public boolean ggtHideGgtTitle;
    public boolean ggtShowTitle;
    public boolean ggtSouthNewRule;
    public boolean ggzdUserDefinedUrl;
    public boolean gjyjOnlyShowHuAndShenAShares;
    public boolean gmgSupport;
    public boolean gmtradeSupport;
    public boolean guzhiItemShowZdbg;
    public boolean gxdSupport;
    public boolean gzfxXidanYjdx;
    public boolean hfqSupport;
    public boolean hgtDataflipperSupport;
    public boolean hideChargeIndex;
    public boolean historyFenshiShow;
    public boolean hotBankuaiView;
    public boolean hotblockFundinflowTab;
    public boolean hqShowNameExtensions;
    public boolean hqUseNewCfgTab;
    public boolean hsKzzHangqingShowZg;
    public boolean hsgtEtfSupport;
    public boolean hsgtFirstLevel;
    public boolean hsgtNorthNewRule;
    public boolean hsgtTextToKzj;
    public boolean hsjAmount;
    public boolean hsjAnalysisSupport;
    public boolean hsjDpydTab;
    public boolean hsjHgtDataflipper;
    public boolean hsjZdnum;
    public boolean industryNameShow;
    public boolean iopvSupport;
    public boolean jhjjSupport;
    public boolean kcbPanhouFenshiShow;
    public boolean klineBsHistoryPoint;
    public boolean klineCandleSupport;
    public boolean klineDisclosureSupport;
    public boolean klineDstxShow;
    public boolean klineHeaddataShowSuper;
    public boolean kzjSupport;
    public boolean l2AdCustomSupport;
    public boolean landHistoryFenshi;
    public boolean landShowStyle;
    public boolean marketRobottable23Style;
    public boolean marketStateShowMore;
    public boolean marketStatusSupport;
    public boolean markettableHkDelayTip;
    public boolean mmdlQjbjBtn;
    public boolean mmdlZbwtBtn;
    public boolean mmpFlashTradeSupport;
    public boolean mmpLiangzhuSupport;
    public boolean mmpwtdShowAmount;
    public int ocrEntranceType;
    public boolean pankouSupportZuixiangguan;
    public boolean pkShowDxjl;
    public boolean qitaFdbNeeded;
    public boolean qitaKzzNeeded;
    public boolean qrfxShowScore;
    public boolean qrfxSupport;
    public boolean rzrqBsPoint;
    public boolean sanbanHangqingListTabIcon;
    public boolean sanbanStaticIndexSupport;
    public boolean searchNewStyle;
    public boolean selfcodeDpoverlayModify;
    public boolean showLoginWtKanGgtHqTip;
    public boolean sqjzSupport;
    public boolean supportBsPoint;
    public boolean tabZijinOnlyHsa;
    public boolean techShowL2VipIcon;
    public boolean techSupportCostline;
    public boolean techSupportDk;
    public boolean techSupportFsmacd;
    public boolean techSupportXncjl;
    public boolean titlebarKanzijin;
    public boolean titlebarKanzijinGgt;
    public boolean tradeDetailShowMoreBtn;
    public boolean userIdCheckIllegal;
    public boolean verticalCmfbSupport;
    public boolean xsbShowChuangxinchengzhi;
    public boolean zdpSupport;
    public boolean zhenguBrowserChangeTitle;
    public boolean zndpReplaceGjyj;
    public boolean zonestatSupport;
    public boolean zxqygzForNew;

    /** Fenshi and K-line shown on one screen (is_support_fenshi_kline_same_screen). */
    public boolean sameScreenMode;

    public void setSupportFenshiKlineSameScreen(boolean sameScreen)
    {
        this.sameScreenMode = sameScreen;
    }

    public boolean isSupportFenshiKlineSameScreen()
    {
        return sameScreenMode;
    }
}

package com.evtanix.android.hangqing.service.level2;

import com.evtanix.app.event.struct.EQBasicStockInfo;

/**
 * Level-2 rights of the current user as the host reports them: which markets have a level-2
 * session, whether HS level-2 (and L2 plus) is on, which techs need it.
 */
public interface Level2Service {

    boolean isShanghaiMarket(String marketId);

    boolean isShenzhenMarket(String marketId);

    boolean isHXServerSessionByMarket(String marketId);

    /** Name of the SDK session serving the market ("hk" ...), or null. */
    String isSdkSessionByMarket(String marketId);

    boolean isSessionOn(String marketId);

    boolean isHsEnabled();

    boolean isTradeDetailFastMode();

    boolean hasHKPermission();

    boolean isTechLevel2Show(String tech);

    /** Opens the purchase flow of a premium tech; true when the host handled it. */
    boolean requestPremium(int tech, EQBasicStockInfo stockInfo);

    boolean isHsL2PlusEnabled();
}

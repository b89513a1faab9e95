/*
 * Sends request 1344 with a markettype parameter of HGT, SGT or a caller-supplied type, and passes
 * the reply on to listeners. Each request first registers this client with the QueueManagement
 * singleton and uses the returned queue id as the request id. receive() reads the status string
 * from table column 34405, stores it in HQRuntimeData and notifies both optional listeners. It
 * then reads column 34407 as seconds and hands the millisecond value on. The client removes itself
 * from the queue after every reply of any type, so each registration covers one response.
 */
package com.evtanix.middleware;

import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.hangqing.data.HQRuntimeData;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.exception.QueueFullException;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.util.HqCoreUtils;

public class HGTJiaoYiRiZTClient implements NetWorkClinet {

    public interface OnReceiveJiaoYiZT {
        void onReceiveZT(String result);

        void onReceiveZTUpdateTime(long updateTime);
    }
    public interface NotifyChangeComponentStatus{
        public void notifyChangeComponentStatus();
    }
    /**
     * Optional listener; receive() checks it for null before calling it, and it is called before
     * ztListener.
     */
    public NotifyChangeComponentStatus componentStatusListener;
    public OnReceiveJiaoYiZT ztListener = null;

    @Override
    public void request() {
        String str = String.format("markettype=%s", "HGT");
        HqCoreUtils.sendRequest(HqCoreUtils.getCurrentFrameId(), 1344, registerWithQueue(), str);
    }

    /**
     * Maps a numeric market code through toMarketType and sends with sendRequestDirect, whereas
     * the other two request methods use sendRequest.
     */
    public void requestByMarketCode(int iFrameId, String marketCode) {
        String str = String.format("markettype=%s", toMarketType(marketCode));
        HqCoreUtils.sendRequestDirect(iFrameId, 1344, registerWithQueue(), str);
    }

    /**
     * Passes marketType into the parameter unchanged, so an unknown type such as "XYZ" is sent as
     * markettype=XYZ.
     */
    public void requestByMarketType(int iFrameId, String marketType) {
        String str = String.format("markettype=%s", marketType);
        HqCoreUtils.sendRequest(iFrameId, 1344, registerWithQueue(), str);
    }

    /**
     * Returns the id that QueueManagement assigns, or -1 when the queue is full; callers pass
     * whatever comes back straight on as the request id.
     */
    public int registerWithQueue() {
        int i = -1;
        try {
            i = QueueManagement.getInstance().addClient(this);
            return i;
        } catch (QueueFullException e) {
            e.printStackTrace();
            return i;
        }
    }

    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {
        if (stuffBaseStruct instanceof StuffTableStruct) {
            StuffTableStruct table = (StuffTableStruct) stuffBaseStruct;
            String[] data = table.getData(34405);
            if (data != null && data.length > 0) {
                String flag = data[0];
                HQRuntimeData.getInstance().setHgtJiaoYiZt(flag);
                if (componentStatusListener != null){
                    componentStatusListener.notifyChangeComponentStatus();
                }
                if (ztListener != null) {
                    ztListener.onReceiveZT(flag);
                }
                // The update time is read only when a status value was present; if column 34405 is
                // empty or missing, neither listener is called.
                data = table.getData(34407);
                if (data != null && data.length > 0) {
                    long updateTime = 0L;
                    try {
                        // Column 34407 holds seconds, so "120" becomes 120000 ms. A non-numeric
                        // value is caught and leaves updateTime at 0.
                        updateTime = Long.parseLong(data[0]) * 1000;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (updateTime != 0) {
                        HQRuntimeData.getInstance().setHgtJiaoYiZtUpdateTime(System.currentTimeMillis());
                    }
                    // Listeners receive the parsed value even when it is 0.
                    if (ztListener != null) {
                        ztListener.onReceiveZTUpdateTime(updateTime);
                    }
                }
            }
        }
        // Runs for every reply, including ones that are not StuffTableStruct, so a new request
        // must register again.
        QueueManagement.getInstance().removeClient(this);
    }

    /**
     * Maps 73 to HGT and 153 to SGT. Any other number, and a null or non-numeric string (parseInt
     * throws, the exception is caught), fall back to HGT.
     */
    public final String toMarketType(String scode) {
        try {
            int marketcode = Integer.parseInt(scode);
            if (marketcode == 73) {
                return "HGT";
            } else if (marketcode == 153) {
                return "SGT";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "HGT";
    }

    /**
     * Tests only the third character: "001" is set, while "010" or any string shorter than three
     * characters is not.
     */
    public static boolean isZtFlagSet(String ztFlag) {
        if (ztFlag != null && ztFlag.length() >= 3 && ztFlag.charAt(2) == '1') {
            return true;
        }
        return false;
    }

    public void setComponentStatusListener(NotifyChangeComponentStatus notifyComponentStatus){
        componentStatusListener = notifyComponentStatus;
    }
    public void setZtListener(OnReceiveJiaoYiZT ztListener) {
        this.ztListener = ztListener;
    }
}

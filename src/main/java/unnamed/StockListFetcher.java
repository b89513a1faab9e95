package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evtanix.component.base.connection.ConnectionHelper;
import com.evtanix.lib.communication.IRequestBuilder;
import com.evtanix.lib.communication.ITCPClient;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffCtrlStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.middleware.data.mobile.StuffTextStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Sends a stock-match request and collects the parsed rows into stockResults. sendRequest blocks
 * the calling thread for up to 3 seconds, until a table or text reply counts down the latch.
 */
public class StockListFetcher implements ITCPClient {
    public static final int MSG_CTRL = 2;
    public static final int MSG_TABLE = 1;
    public static final int MSG_TEXT = 3;
    public CountDownLatch responseLatch;
    /**
     * Bound to the main looper, so the on*Received callbacks run on the main thread whichever
     * thread receive was called on.
     */
    public MessageDispatchHandler dispatchHandler = new MessageDispatchHandler(Looper.getMainLooper());
    /**
     * onTableReceived appends to the list held here, so setStocks must supply a list before a
     * table reply arrives. Results accumulate across replies and are never replaced.
     */
    public AtomicReference<List<StockInfo>> stockResults = new AtomicReference<>();
    public boolean marketFilterEnabled = false;

    public class MessageDispatchHandler extends Handler {
        public MessageDispatchHandler(Looper looper) {
            super(looper);
        }

        @Override // android.os.Handler
        public void handleMessage(Message message) {
            // Any other value, or an obj of the wrong type, is dropped.
            int what = message.what;
            if (what != MSG_TABLE) {
                if (what != MSG_CTRL) {
                    if (what != MSG_TEXT) {
                        return;
                    }
                    Object payload = message.obj;
                    if (payload instanceof StuffTextStruct) {
                        StockListFetcher.this.onTextReceived((StuffTextStruct) payload);
                        return;
                    }
                    return;
                }
                Object payload = message.obj;
                if (payload instanceof StuffCtrlStruct) {
                    StockListFetcher.this.onCtrlReceived((StuffCtrlStruct) payload);
                    return;
                }
                return;
            }
            Object payload = message.obj;
            if (payload instanceof StuffTableStruct) {
                StockListFetcher.this.onTableReceived((StuffTableStruct) payload);
            }
        }
    }

    /**
     * Builds one StockInfo per row, reading the table column by column. For example, with 3 rows
     * the first column creates 3 objects and the other four columns fill in those same 3.
     */
    public final ArrayList<StockInfo> parseTable(StuffTableStruct stuffTableStruct) {
        int row = stuffTableStruct.getRow();
        int[] columnIds = {34065, 4, 55, 34064, 2};
        ArrayList<StockInfo> stocks = new ArrayList<>(row);
        for (int i = 0; i < 5; i++) {
            String[] data = stuffTableStruct.getData(columnIds[i]);
            for (int i2 = 0; i2 < row; i2++) {
                StockInfo stockInfo;
                // Only the first column pass adds entries. Later passes reuse them by row index.
                if (i2 >= stocks.size()) {
                    stockInfo = new StockInfo();
                    stocks.add(stockInfo);
                } else {
                    stockInfo = stocks.get(i2);
                }
                int columnId = columnIds[i];
                if (columnId != 2) {
                    if (columnId != 4) {
                        if (columnId != 55) {
                            if (columnId == 34064) {
                                stockInfo.market = Integer.parseInt(data[i2]);
                            }
                        } else if (data[i2].contains("'")) {
                            // escape single quotes by doubling them
                            stockInfo.name = data[i2].replace("'", "''");
                        } else {
                            stockInfo.name = data[i2];
                        }
                    } else {
                        stockInfo.code = data[i2];
                    }
                } else {
                    // A non-numeric cell throws NumberFormatException and aborts the whole parse.
                    stockInfo.identifier = Integer.valueOf(data[i2]);
                }
            }
        }
        return stocks;
    }

    /**
     * Sends an ordinary request and blocks exactly like sendRequest.
     */
    public void fetchStocks(String matchText) {
        sendRequest(matchText, false);
    }

    @Override // com.evtanix.lib.communication.ITCPClient
    public void receive(StuffBaseStruct stuffBaseStruct) {
        if (stuffBaseStruct instanceof StuffTableStruct) {
            StuffTableStruct stuffTableStruct = (StuffTableStruct) stuffBaseStruct;
            Message msg = Message.obtain();
            msg.what = MSG_TABLE;
            msg.obj = stuffTableStruct;
            this.dispatchHandler.sendMessage(msg);
        } else if (stuffBaseStruct instanceof StuffTextStruct) {
            Message msg = Message.obtain();
            msg.what = MSG_TEXT;
            msg.obj = stuffBaseStruct;
            this.dispatchHandler.sendMessage(msg);
        }
    }

    public void setStocks(List<StockInfo> list) {
        this.stockResults.set(list);
    }

    public void sendRequest(String matchText, boolean cancel) {
        // A fresh latch per call. The handlers count down whichever latch is current when the
        // reply is handled.
        this.responseLatch = new CountDownLatch(1);
        IRequestBuilder builder = ConnectionHelper.getRequestEmitter().build().setTargetByInstanceId(8001, 8002, QueueManagement.getInstance().getInstanceId(this), buildRequestParams(matchText));
        // With cancel true the pending request is cancelled instead of sent, but the call still
        // waits on the latch.
        if (cancel) {
            builder.cancelPending();
        } else {
            builder.request();
        }
        // block until a response arrives or the timeout passes
        try {
            // Returns after 3 seconds even with no reply. The result of await is ignored, so
            // callers cannot tell a timeout from a reply.
            this.responseLatch.await(3L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void onCtrlReceived(StuffCtrlStruct stuffCtrlStruct) {
    }

    /**
     * A text reply only releases the waiting caller. It adds nothing to the results.
     */
    public void onTextReceived(StuffTextStruct stuffTextStruct) {
        CountDownLatch countDownLatch = this.responseLatch;
        if (countDownLatch != null) {
            countDownLatch.countDown();
        }
    }

    /**
     * The latch starts at 1, so once the first reply has counted it down, further counts change
     * nothing.
     */
    public void onTableReceived(StuffTableStruct stuffTableStruct) {
        ArrayList<StockInfo> rows = parseTable(stuffTableStruct);
        this.stockResults.get().addAll(rows);
        CountDownLatch countDownLatch = this.responseLatch;
        if (countDownLatch != null) {
            countDownLatch.countDown();
        }
    }

    /**
     * For example, "600" with the filter off gives "match_stock=600\nstartlimit=0\nendlimit=20".
     * The market line is appended only when the filter is on.
     */
    private String buildRequestParams(String matchText) {
        StringBuilder sb = new StringBuilder();
        sb.append("match_stock=");
        sb.append(matchText);
        sb.append("\nstartlimit=");
        sb.append(0);
        sb.append("\nendlimit=");
        sb.append(20);
        if (this.marketFilterEnabled) {
            sb.append("\nmarket=73,76,153,156");
        }
        return sb.toString();
    }

    /**
     * Takes effect when the next request text is built.
     */
    public void setMarketFilterEnabled(boolean enabled) {
        this.marketFilterEnabled = enabled;
    }
}

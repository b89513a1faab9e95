/*
 * Singleton that appends diagnostic text files to external storage, each named with a prefix and
 * the month-day-time stamp in GMT+8 taken when it is opened. The constructor opens the quote log
 * and writes its header row; tcpLog then appends one pipe-separated row per QuoteItem holding
 * scaled prices, the same values raw, order queues, market code and server IP. codeIPLog, levelLog
 * and parserLog each open their own file on first use and keep appending to it, while hkcodes
 * writes a new file per call. Every write catches its exceptions and only logs them, so logging
 * failures do not reach callers.
 */
package com.rennetra.core.util;

import android.os.Environment;
import android.text.TextUtils;

import com.drateto.core.OrderQuantityItem;
import com.drateto.core.QuoteItem;
import com.drateto.core.disklrucache.L;
import com.drateto.core.network.Network;
import com.drateto.core.permission.MarketPermission;
import com.drateto.core.util.FormatUtility;
import com.drateto.core.util.SseSerializable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * 记录TCP日志
 */
public class TcpLog implements SseSerializable {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile TcpLog instance;
    /**
     * tcp log file
     */
    private File tcpFile;
    /**
     * tcp log stream
     */
    private FileOutputStream tcpStream;

    /**
     * code/ip log
     */
    private File ipFile;
    /**
     * Opened on the first codeIPLog call and reused by every later one.
     */
    private FileOutputStream ipStream;

    private File levelFile;
    /**
     * Opened on the first levelLog call and reused afterwards.
     */
    private FileOutputStream levelStream;

    private File parserFile;
    /**
     * Opened on the first parserLog call and reused afterwards.
     */
    private FileOutputStream parserStream;

    /**
     * Fallback for the time column when datetime is not exactly 14 characters, in the same "MM-dd
     * HH:mm:ss" shape that tcpLog's reformatting produces.
     */
    private String defaultTime = "01-01 00:00:00";
    boolean firstLog = true;

    /**
     * Ends each column with "|". A null or empty value, or one containing "null" anywhere, becomes
     * "null|", so a price list such as "1234 null 1240 " is written as just "null|".
     */
    private String formatField(String field) {
        if (TextUtils.isEmpty(field) || field.contains("null")) {
            return "null" + "|";
        }
        return field + "|";
    }

    /**
     * Inserts ch before position index. A null origin is replaced by seven spaces; index must lie
     * between 0 and the string length or substring throws.
     */
    private String insertAt(String origin, String ch, int index) {
        if (origin == null) {
            origin = "       ";
        }
        String front = origin.substring(0, index);
        String back = origin.substring(index, origin.length());
        return front + ch + back;

    }

    /**
     * get instance
     *
     * @return: TcpLog
     */
    public static TcpLog getInstance() {
        // The outer check skips locking once the instance exists; the inner check inside the lock
        // stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (TcpLog.class) {
                if (instance == null) {
                    instance = new TcpLog();
                }
            }
        }
        return instance;
    }

    private TcpLog() {
        SimpleDateFormat sdf;
        try {
            sdf = new SimpleDateFormat("MMddHHmmss");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));

            String dstr = sdf.format(new Date());

            // The file name carries the creation stamp; append mode means a file of the same name
            // is extended, not replaced.
            tcpFile = new File(Environment.getExternalStorageDirectory(), "TCPStock" + dstr + ".txt");
            // If opening fails, tcpStream stays null, so each later tcpLog write throws inside its
            // catch and the row is only logged as an error.
            tcpStream = new FileOutputStream(tcpFile, true);

            // 37 pipe-separated titles, matching by count the first 37 fields of each tcpLog row;
            // the trailing market code, IP and "NULL" fields have no title.
            String head = " 时间|时间|股票代码|开盘价|最高价|最低价|最新价|总量|成交金额|均买价|均卖价|总买量|总卖量|最佳买价|最佳买量|最佳卖价|最佳卖量|买入队列|卖出队列|交易状态|" +
                    "开盘价|最高价|最低价|最新价|总量|成交金额|均买价|均卖价|总买量|总卖量|最佳买价|最佳买量|最佳卖价|最佳卖量|买入队列|卖出队列|" +
                    "交易状态";
            try {
                tcpStream.write(head.getBytes());
            } catch (IOException e) {
                L.printStackTrace(e);
            }
            // Header and rows end with the platform line separator, while the other logs use "\n".
            String line = System.getProperty("line.separator");
            try {
                tcpStream.write(line.getBytes());
            } catch (IOException e) {
                L.printStackTrace(e);
            }
        } catch (FileNotFoundException e) {
            L.printStackTrace(e);
        }
    }


    /**
     * Removes "|" and the other listed character, then scales the price to an integer by the
     * decimals FormatUtility gives for the item's market and subtype: "12.5" with 3 decimals
     * becomes 12.5 × 1000 = 12500, returned as "12500". Empty, null or "null" input returns null,
     * which formatField prints as "null"; text Double cannot parse falls back to
     * FormatUtility.formatStringToFloat.
     */
    String formatPrice(QuoteItem pull, String price) {
        if (TextUtils.isEmpty(price)) return null;
        price = price.replace("|", "").replace("一", "");
        if (TextUtils.isEmpty(price) || "null".equals(price)) {
            return null;
        }

        int decimalLength = FormatUtility.getSuffixRetainLen(pull.market, pull.subtype);
        double value;
        try {
            value = Double.parseDouble(price);
        } catch (NumberFormatException e) {
            value = FormatUtility.formatStringToFloat(price);
        }
        // Math.round to the nearest long absorbs small binary error in the product.
        long decimalPrice = Math.round(value * Math.pow(10, decimalLength));
        return "" + decimalPrice;
    }

    /**
     * Appends "stamp|code|ip" lines; the file name keeps the stamp of the first call.
     */
    public void codeIPLog(String code, String ip) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MMddHHmmss");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            String dstr = sdf.format(new Date());
            if (ipFile == null) {
                ipFile = new File(Environment.getExternalStorageDirectory(), "Server" + dstr + ".txt");
                ipStream = new FileOutputStream(ipFile, true);
            }
            String line = dstr + "|" + code + "|" + ip + "\n";
            ipStream.write(line.getBytes());
        } catch (Exception e) {
            L.printStackTrace(e);
        }
    }

    /**
     * Each call opens, writes and closes its own file named by the current second, so two calls
     * within the same second append to one file.
     */
    public void hkcodes(String hkCodes) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MMddHHmmss");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            String dstr = sdf.format(new Date());
            File f = new File(Environment.getExternalStorageDirectory(), "hkcodes" + dstr + ".txt");
            FileOutputStream hkcodes = new FileOutputStream(f, true);
            hkcodes.write(hkCodes.getBytes());
            hkcodes.close();
        } catch (Exception e) {
            L.printStackTrace(e);
        }
    }

    /**
     * Appends "codes changeIp= ip time= stamp" lines to the file opened on the first call.
     */
    public void levelLog(String levelCodes, String changeIP) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MMddHHmmss");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            String dstr = sdf.format(new Date());
            if (levelFile == null) {
                levelFile = new File(Environment.getExternalStorageDirectory(), "Level" + dstr + ".txt");
                levelStream = new FileOutputStream(levelFile, true);
            }
            String line = levelCodes + " changeIp= " + changeIP + " time= " + dstr + "\n";
            levelStream.write(line.getBytes());
        } catch (Exception e) {
            L.printStackTrace(e);
        }
    }

    /**
     * Appends "stamp|url|line" lines to the file opened on the first call.
     */
    public void parserLog(String url, String line) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MMddHHmmss");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            String dstr = sdf.format(new Date());
            if (parserFile == null) {
                parserFile = new File(Environment.getExternalStorageDirectory(), "Parser" + dstr + ".txt");
                parserStream = new FileOutputStream(parserFile, true);
            }
            String line2 = dstr + "|" + url + "|" + line + "\n";
            parserStream.write(line2.getBytes());
        } catch (Exception e) {
            L.printStackTrace(e);
        }
    }

    /**
     * Synchronized on the instance so rows from concurrent callers do not interleave in tcpStream;
     * the whole row is built in memory and written with one call.
     */
    public synchronized void tcpLog(QuoteItem pull,
                                    ArrayList<OrderQuantityItem> buylist,
                                    ArrayList<OrderQuantityItem> sellsList) {
        if (firstLog) {
            firstLog = false;
        }
        SimpleDateFormat sdf;
        try {
            sdf = new SimpleDateFormat("HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            sdf.format(new Date());

            String code = "NULL";
            if (!code.isEmpty() && code.equals("")) {

            }
            String time;

            time = pull.datetime;
            // Inserts from the right so earlier indices stay valid: "abcdefghijklmn" becomes
            // "abcdefghijkl:mn", then "abcdefghij:kl:mn", "abcdefgh ij:kl:mn", "abcdef-gh
            // ij:kl:mn", and dropping the first four characters leaves "ef-gh ij:kl:mn".
            if (time != null && time.length() == 14) {
                time = insertAt(time, ":", 12);
                time = insertAt(time, ":", 10);
                time = insertAt(time, " ", 8);
                time = insertAt(time, "-", 6);
                time = time.substring(4, time.length());
            } else {
                time = defaultTime;
            }

            // Price levels are scaled and joined with trailing spaces; a null from formatPrice is
            // appended as "null", which makes formatField print the whole column as "null".
            StringBuilder bp = new StringBuilder();
            if (pull.buyPrices != null && !pull.buyPrices.isEmpty()) {
                for (String buyPrice : pull.buyPrices) {
                    buyPrice = formatPrice(pull, buyPrice);
                    bp.append(buyPrice).append(" ");
                }
            }
            // Volumes are copied as received, without scaling.
            StringBuilder bv = new StringBuilder();
            if (pull.buyVolumes != null && !pull.buyVolumes.isEmpty()) {
                for (String buyVolume : pull.buyVolumes) {
                    bv.append(buyVolume).append(" ");
                }
            }
            StringBuilder bsv = new StringBuilder();
            if (pull.buySingleVolumes != null && !pull.buySingleVolumes.isEmpty()) {
                for (String buySingleVolume : pull.buySingleVolumes) {
                    bsv.append(buySingleVolume).append(" ");
                }
            }
            StringBuilder sp = new StringBuilder();
            if (pull.sellPrices != null && !pull.sellPrices.isEmpty()) {
                for (String sellPrice : pull.sellPrices) {
                    sellPrice = formatPrice(pull, sellPrice);
                    sp.append(sellPrice).append(" ");
                }
            }
            StringBuilder sv = new StringBuilder();
            if (pull.sellVolumes != null && !pull.sellVolumes.isEmpty()) {
                for (String sellVolume : pull.sellVolumes) {
                    sv.append(sellVolume).append(" ");
                }
            }
            // Flattens the QUANTITY_ entries of every non-null buy item, in list order, into one
            // space-separated column; a null or empty list gives an empty string, written as
            // "null".
            StringBuilder bql = new StringBuilder();
            if (buylist != null && buylist.size() > 0) {
                for (int i = 0; i < buylist.size(); i++) {
                    OrderQuantityItem item = buylist.get(i);
                    if (item != null && item.QUANTITY_ != null && !item.QUANTITY_.isEmpty()) {
                        for (String entry : item.QUANTITY_) {
                            bql.append(entry).append(" ");
                        }
                    }
                }
            }
            // Same flattening for the sell side.
            StringBuilder sql = new StringBuilder();
            if (sellsList != null && sellsList.size() > 0) {
                for (int i = 0; i < sellsList.size(); i++) {
                    OrderQuantityItem item = sellsList.get(i);
                    if (item != null && item.QUANTITY_ != null && !item.QUANTITY_.isEmpty()) {
                        for (String entry : item.QUANTITY_) {
                            sql.append(entry).append(" ");
                        }
                    }
                }
            }

            String id;
            String permission;
            // Ids containing "hk" look up the permission by the full id; others take the text
            // after the first "." (the whole id when there is none), and either permission is
            // mapped to a market code.
            if (pull.id.contains("hk")) {
                id = pull.id;
                permission = MarketPermission.getInstance().getPermission(id);
                code = MarketPermission.getInstance().getMarket(permission);
            } else {
                permission = pull.id.substring(pull.id.indexOf(".") + 1);
                code = MarketPermission.getInstance().getMarket(permission);
            }

            // The server IP is looked up under "tcp" plus the market code.
            String ip = Network.getInstance().getServerIP("tcp" + code);

            // First 20 fields: reformatted time, raw datetime, id, then values with prices scaled
            // by formatPrice.
            StringBuilder sb = new StringBuilder();
            sb.append(formatField(time));
            sb.append(formatField(pull.datetime));
            sb.append(formatField(pull.id));
            sb.append(formatField(formatPrice(pull, pull.openPrice)));
            sb.append(formatField(formatPrice(pull, pull.highPrice)));
            sb.append(formatField(formatPrice(pull, pull.lowPrice)));
            sb.append(formatField(formatPrice(pull, pull.lastPrice)));
            sb.append(formatField(pull.volume));
            sb.append(formatField(formatPrice(pull, pull.amount)));
            // formatField adds "|" and formatPrice strips it again, so this equals scaling
            // averageBuy directly; a null or empty averageBuy becomes "null|", stripped to "null",
            // and yields null.
            sb.append(formatField(formatPrice(pull, formatField(pull.averageBuy))));
            sb.append(formatField(formatPrice(pull, pull.averageSell)));
            sb.append(formatField(pull.sumBuy));
            sb.append(formatField(pull.sumSell));
            sb.append(formatField(bp.toString()));
            sb.append(formatField(bv.toString()));
            sb.append(formatField(sp.toString()));
            sb.append(formatField(sv.toString()));
            sb.append(formatField(bql.toString()));
            sb.append(formatField(sql.toString()));
            sb.append(formatField(pull.status));

            // The next 17 fields repeat the same values unscaled, as received.
            sb.append(formatField(pull.openPrice));
            sb.append(formatField(pull.highPrice));
            sb.append(formatField(pull.lowPrice));
            sb.append(formatField(pull.lastPrice));
            sb.append(formatField(pull.volume));
            sb.append(formatField(pull.amount));
            sb.append(formatField(pull.averageBuy));

            sb.append(formatField(pull.averageSell));
            sb.append(formatField(pull.sumBuy));
            sb.append(formatField(pull.sumSell));
            sb.append(formatField(bp.toString()));
            sb.append(formatField(bv.toString()));
            sb.append(formatField(sp.toString()));
            sb.append(formatField(sv.toString()));
            sb.append(formatField(bql.toString()));
            sb.append(formatField(sql.toString()));
            sb.append(formatField(pull.status));

            sb.append(formatField(code));
            sb.append(formatField(ip));
            // The last field is a literal "NULL" with no trailing "|", followed by the line
            // separator.
            sb.append("NULL" + System.getProperty("line.separator"));
            try {
                tcpStream.write(sb.toString().getBytes());
            } catch (IOException e) {
                L.printStackTrace(e);
            }
        } catch (Exception e) {
            // Any failure here, such as a null pull or a null tcpStream, drops this row and is
            // only logged.
            L.printStackTrace(e);
        }
    }

}

/*
 * Holds one customer's identity-card fields and converts values read off a card into the formats
 * the rest of the opening flow stores. setParseValue takes one recognized key and value per call,
 * writes the normalized value into the matching field and returns it under the field's own name.
 * Dates are kept as yyyy-MM-dd strings, a "长期" validity end becomes 3000-12-31, and gender becomes
 * "0" for 男 and "1" otherwise. The EvsaVel and LongType getters read those stored date strings
 * back in other forms, so they give useful results only after setParseValue has filled them.
 */
package com.obdatro.business.opening.bean;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class OpeningIDCardInfoBean {
    /**
     * The "" defaults keep the EvsaVel getters from calling replaceAll on null before any date is
     * set; ethnicname and usersex have no default and stay null until set.
     */
    protected String birthday = "";//出生日期
    protected String custname = "";//客户名称
    protected String ethnicname;//民族
    protected String idbegindate = "";//证件生效日期
    protected String idenddate = "";//证件失效日期
    protected String idno = "";//证件号码
    /**
     * setParseValue never writes nation; the nation key fills ethnicname instead.
     */
    protected String nation = "";//国籍
    protected String nativePlace = "";//籍贯
    protected String policeorg = "";//发证机关
    protected String usersex;//性别



    /**
     * Converts a raw 男 or 女 that reached the field without going through setUsersex and writes the
     * code back, so the field holds "0" or "1" after the first read; other values, including null,
     * come back unchanged.
     */
    public String getUsersex() {
        if ("男".equalsIgnoreCase(usersex)) {
            setUsersex("0");
        } else if ("女".equalsIgnoreCase(usersex)) {
            setUsersex("1");
        }
        return usersex;
    }

    /**
     * 男 becomes "0" and 女 becomes "1"; anything else, including an existing "0" or "1", is stored
     * as given, so calling it twice gives the same result.
     */
    public void setUsersex(String usersex) {
        if ("男".equalsIgnoreCase(usersex)) {
            usersex = "0";
        } else if ("女".equalsIgnoreCase(usersex)) {
            usersex = "1";
        }
        this.usersex = usersex;
    }


    /**
     * Keys accepted by setParseValue; the returned map uses field names instead, e.g.
     * CARD_INFO_ADDRESS_KEY yields "nativePlace" and CARD_INFO_NUMBER_KEY yields "idno".
     */
    public static final String CARD_INFO_NAME_KEY = "name";
    public static final String CARD_INFO_GENDER_KEY = "gender";
    public static final String CARD_INFO_NATION_KEY = "nation";
    public static final String CARD_INFO_BIRTH_KEY = "birth";
    public static final String CARD_INFO_ADDRESS_KEY = "address";
    public static final String CARD_INFO_NUMBER_KEY = "cardNum";
    public static final String CARD_INFO_ISSUANCE_KEY = "issuance";
    public static final String CARD_INFO_VALID_DATE_KEY = "validDate";


    /**
     * 返回识别到的key键对应的map集合(key):包含了CARD_INFO_KEYS
     * 和转换后标准的value
     *
     * @param key   需要识别存储的字段 比如{{@link OpeningIDCardInfoBean#CARD_INFO_ADDRESS_KEY}, {@link OpeningIDCardInfoBean#CARD_INFO_BIRTH_KEY}
     *              , {@link OpeningIDCardInfoBean#CARD_INFO_GENDER_KEY}, {@link OpeningIDCardInfoBean#CARD_INFO_ISSUANCE_KEY}
     *              , {@link OpeningIDCardInfoBean#CARD_INFO_NAME_KEY}, {@link OpeningIDCardInfoBean#CARD_INFO_NATION_KEY}
     *              , {@link OpeningIDCardInfoBean#CARD_INFO_NUMBER_KEY}, {@link OpeningIDCardInfoBean#CARD_INFO_VALID_DATE_KEY}}
     * @param value 值
     * @return 解析后的参数
     */
    public Map<String, String> setParseValue(String key, String value) {
        // A fresh map per call, so it holds at most one entry and stays empty when the key matches
        // no case or a date fails to parse; callers merge the results of several calls themselves.
        // A null key makes the String switch throw NullPointerException.
        Map<String, String> paramsMap = new HashMap<>();
        switch (key) {
            case CARD_INFO_ADDRESS_KEY:
                setNativePlace(value);
                paramsMap.put("nativePlace", value);
                break;
            case CARD_INFO_BIRTH_KEY:
                //将日期转换成yyyy-MM-dd格式
                SimpleDateFormat inputSdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                try {
                    // For example "19900115" parses and is formatted as "1990-01-15". On a
                    // ParseException neither the field nor the map changes.
                    Date inputDate = inputSdf.parse(value);
                    inputSdf.applyPattern("yyyy-MM-dd");
                    String birthday = inputSdf.format(inputDate);
                    setBirthday(birthday);
                    paramsMap.put("birthday", birthday);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                break;
            case CARD_INFO_GENDER_KEY:
                // Starts at "1" so every value other than 男, including null, empty or unreadable
                // text, is recorded as "1".
                String usersex = "1";

                if ("男".equalsIgnoreCase(value)) {

                    usersex = "0";

                }
                setUsersex(usersex);
                paramsMap.put("usersex", usersex);
                break;
            case CARD_INFO_ISSUANCE_KEY:
                setPoliceorg(value);
                paramsMap.put("policeorg", value);
                break;
            case CARD_INFO_NAME_KEY:
                setCustname(value);
                paramsMap.put("custname", value);
                break;
            case CARD_INFO_NATION_KEY:
                setEthnicname(value);
                paramsMap.put("ethnicname", value);
                break;
            case CARD_INFO_NUMBER_KEY:
                setIdno(value);
                paramsMap.put("idno", value);
                break;
            case CARD_INFO_VALID_DATE_KEY:
                // The first dash splits the value, so "2015.03.01-2035.03.01" gives start
                // "2015.03.01" and end "2035.03.01". Without a dash indexOf returns -1 and
                // substring throws StringIndexOutOfBoundsException.
                String start = value.substring(0, value.indexOf("-"));
                String end = value.substring(value.indexOf("-") + 1);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
                //1.起始时间转换yyyy-MM-dd
                try {
                    Date startDate = sdf.parse(start);
                    sdf.applyPattern("yyyy-MM-dd");
                    String idbegindate = sdf.format(startDate);
                    setIdbegindate(idbegindate);
                    paramsMap.put("idbegindate", idbegindate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                //2.判断长期情况
                try {
                    // The fixed date stored here is what getEndTimeForLongType later turns into
                    // -1.
                    if (end.contains("长期")) {
                        setIdenddate("3000-12-31");
                        paramsMap.put("idenddate", "3000-12-31");
                    } else {
                        // The pattern must be reset because the start-date step switched the
                        // formatter to yyyy-MM-dd; parsing "2035.03.01" with that pattern would
                        // fail.
                        sdf.applyPattern("yyyy.MM.dd");
                        Date endDate = sdf.parse(end);
                        sdf.applyPattern("yyyy-MM-dd");
                        String idenddate = sdf.format(endDate);
                        setIdenddate(idenddate);
                        paramsMap.put("idenddate", idenddate);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                break;

        }

        return paramsMap;
    }

    //获取anyChat用的起始有效期限yyyyMMdd的格式
    public String getBeginTimeForEvsaVel() {
        // Drops the dashes, e.g. "2015-03-01" becomes "20150301"; before a date is set it returns
        // "".
        return getIdbegindate().replaceAll("-", "");
    }

    public String getEndTimeForEvsaVel() {
        // Same conversion for the end date, so the long-term value comes out as "30001231" rather
        // than a special marker.
        return getIdenddate().replaceAll("-", "");
    }


    //获取long类型的起始有效期限
    public long getBeginTimeForLongType() {
        // Parses in the default time zone, giving local midnight of that day in epoch
        // milliseconds; 0 means the date was empty or could not be parsed.
        SimpleDateFormat startDateSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        long startTime = 0L;//起始时间
        try {
            if (!TextUtils.isEmpty(getIdbegindate())) {
                Date start = startDateSdf.parse(getIdbegindate());
                startTime = start.getTime();
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return startTime;
    }

    public long getEndTimeForLongType() {
        // The long-term date returns -1 before any parsing; otherwise 0 again marks an empty or
        // unparseable date, so callers must tell -1 and 0 apart.
        if ("3000-12-31".equalsIgnoreCase(getIdenddate())) {
            return -1;
        } else {
            SimpleDateFormat endDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            long endTime = 0L;
            try {
                if (!TextUtils.isEmpty(getIdenddate())) {
                    Date end = endDate.parse(getIdenddate());
                    endTime = end.getTime();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return endTime;

        }
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCustname() {
        return custname;
    }

    public String getEthnicname() {
        return ethnicname;
    }

    public String getIdbegindate() {
        return idbegindate;
    }

    public String getIdenddate() {
        return idenddate;
    }

    public String getIdno() {
        return idno;
    }

    public String getNation() {
        return nation;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public String getPoliceorg() {
        return policeorg;
    }


    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }

    public void setEthnicname(String ethnicname) {
        this.ethnicname = ethnicname;
    }

    public void setIdbegindate(String idbegindate) {
        this.idbegindate = idbegindate;
    }

    public void setIdenddate(String idenddate) {
        this.idenddate = idenddate;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public void setPoliceorg(String policeorg) {
        this.policeorg = policeorg;
    }


}

/*
 * Collects fields recognized from an identity document into two parts: a Portrait for the photo
 * side and an Emblem for the reverse side. setParseValue routes each item name to the right part
 * and reformats dates to yyyy-MM-dd. pageType decides which part receives and returns the card
 * image, so it has to be set before setCardImg or getCardImg is used.
 */
package com.obdatro.basics.ocr.id;

import android.graphics.Bitmap;

import dalravex.domEngine.EngineManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Desc 身份证解析实体类.
 */

public class IDCardInfo {

    /**
     * Item names accepted by setParseValue; each maps to one field of Portrait or Emblem.
     */
    private static final String CARD_INFO_NUMBER_KEY = "cardNum";
    private static final String CARD_INFO_NAME_KEY = "name";
    private static final String CARD_INFO_BIRTH_KEY = "birth";
    private static final String CARD_INFO_ADDRESS_KEY = "address";
    private static final String CARD_INFO_GENDER_KEY = "gender";
    private static final String CARD_INFO_NATION_KEY = "nation";
    private static final String CARD_INFO_VALID_DATE_KEY = "validDate";
    private static final String CARD_INFO_ISSUANCE_KEY = "issuance";

    //标识身份证正反面类型
    public static final int CARD_INFO_FACE_TYPE = 1;
    /**
     * Any pageType other than CARD_INFO_FACE_TYPE, including this value, sends the card image to
     * the Emblem part.
     */
    public static final int CARD_INFO_BACK_TYPE = 2;

    /**
     * Both parts are created in the constructor, so their getters never return null. setParseValue
     * fills them whatever the pageType is.
     */
    private final Portrait portraitInfo;
    private final Emblem emblemInfo;
    public EngineManager.cardType cardType;

    /**
     * Can be changed through setPageType. Changing it after setCardImg makes getCardImg read the
     * other part, which may hold no image.
     */
    private int pageType;

    public IDCardInfo(Bitmap cardImageBitmap, int pageType, EngineManager.cardType cardType) {
        portraitInfo = new Portrait();
        emblemInfo = new Emblem();
        this.pageType = pageType;
        this.cardType = cardType;
        // Runs after pageType is assigned because setCardImg branches on it.
        setCardImg(cardImageBitmap);
    }

    public Bitmap getCardImg() {
        if (isPortrait()) {
            return portraitInfo.getCardImg();
        } else {
            return emblemInfo.getCardImg();
        }
    }

    public void setCardImg(Bitmap cardImg) {
        if (isPortrait()) {
            portraitInfo.setCardImg(cardImg);
        } else {
            emblemInfo.setCardImg(cardImg);
        }
    }

    /**
     * Unknown item names reach default and are ignored. A null itemName throws
     * NullPointerException from the String switch.
     */
    public void setParseValue(String itemName, String value) {
        switch (itemName) {
            case CARD_INFO_NUMBER_KEY:
                portraitInfo.setNumber(value);
                break;
            case CARD_INFO_NAME_KEY:
                portraitInfo.setName(value);
                break;
            case CARD_INFO_NATION_KEY:
                portraitInfo.setEthnic(value);
                break;
            case CARD_INFO_BIRTH_KEY:
                // Example: "19900105" is parsed and reformatted as "1990-01-05". The parser is
                // lenient by default, so an out-of-range part such as month 13 rolls over instead
                // of failing. On a ParseException the stack trace is only printed and birthday
                // keeps its previous value.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                try {
                    Date birthData = simpleDateFormat.parse(value);
                    simpleDateFormat.applyPattern("yyyy-MM-dd");
                    String birth = simpleDateFormat.format(birthData);
                    portraitInfo.setBirthday(birth);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case CARD_INFO_ADDRESS_KEY:
                portraitInfo.setAddress(value);
                break;
            case CARD_INFO_GENDER_KEY:
                portraitInfo.setGender(value);
                break;
            case CARD_INFO_VALID_DATE_KEY:
                // The raw text is stored before any checks, so validDate is kept even when
                // splitting or parsing fails.
                emblemInfo.validDate = value;
                // Without a hyphen there is no begin/end pair. The method returns here and leaves
                // beginDate and endDate unchanged.
                if (!value.contains("-")) {
                    return;
                }
                try {
                    // Splits at the first hyphen. Example: "2015.03.01-2035.03.01" gives
                    // "2015.03.01" and "2035.03.01", which are stored as "2015-03-01" and
                    // "2035-03-01".
                    String startDateStr = value.substring(0, value.indexOf("-"));
                    String endDateStr = value.substring(value.indexOf("-") + 1);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());

                    Date startDate = sdf.parse(startDateStr);
                    sdf.applyPattern("yyyy-MM-dd");
                    emblemInfo.setBeginDate(sdf.format(startDate));

                    // An end part containing 长期 is stored as it stands, without reformatting.
                    if (endDateStr.contains("长期")) {
                        emblemInfo.setEndDate(endDateStr);
                    } else {
                        // The pattern has to be switched back to the input form, because it was
                        // changed to yyyy-MM-dd to format the begin date.
                        sdf.applyPattern("yyyy.MM.dd");
                        Date endDate = sdf.parse(endDateStr);
                        sdf.applyPattern("yyyy-MM-dd");
                        emblemInfo.setEndDate(sdf.format(endDate));
                    }
                } catch (ParseException e) {
                    // A failure while parsing the end part happens after beginDate has been
                    // stored. beginDate then holds the new value while endDate keeps its previous
                    // one.
                    e.printStackTrace();
                }
                break;
            case CARD_INFO_ISSUANCE_KEY:
                emblemInfo.setIssuance(value);
                break;
            default:
        }
    }

    /**
     * 是否是身份证
     */
    public boolean isIdCard() {
        // Returns true for exactly the ten listed card types and false for every other type. A
        // null cardType throws NullPointerException from the enum switch.
        switch (cardType) {
            case DALRAVEXCardTypeIDCARD:
            case DALRAVEXCardTypeGAT_RES_PERMIT:  // 港澳台居住证
            case DALRAVEXCardTypeBUSINESS_LICENSE:
            case DALRAVEXCardTypeHK_IDCARD:   // 香港身份证
            case DALRAVEXCardTypeMO_IDCARD:   // 澳门身份证
            case DALRAVEXCardTypeGATJMLWNDTXZ:    // 港澳台居民来往内地通行证
            case DALRAVEXCardTypeIDCARD_FOREIGN:  //外国身份证
            case DALRAVEXCardTypeTMP_IDCARD:  // 临时身份证
            case DALRAVEXCardTypePASSPORT:    // 护照
            case DALRAVEXCardTypeDLJMLWGATTXZ:    // 大陆居民来往港澳台通行证
                return true;
            default:
                return false;
        }
    }

    private boolean isPortrait() {
        // Only the value 1 counts as the photo side; every other pageType, not just 2, is treated
        // as the reverse side.
        return pageType == CARD_INFO_FACE_TYPE;
    }

    public Emblem getEmblemInfo() {
        return emblemInfo;
    }

    public int getPageType() {
        return pageType;
    }


    public Portrait getPortraitInfo() {
        return portraitInfo;
    }


    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    /**
     * Photo-side fields. The strings default to empty and the image is null until it is set.
     */
    public static class Portrait {
        //身份证号码
        private String number = "";
        //姓名
        private String name = "";
        //生日
        private String birthday = "";
        //地址
        private String address = "";
        //性别
        private String gender = "";
        //民族
        private String ethnic = "";
        //裁剪人像面照片
        private Bitmap cardImg;

        public String getAddress() {
            return address;
        }

        public String getBirthday() {
            return birthday;
        }

        public Bitmap getCardImg() {
            return cardImg;
        }

        public String getEthnic() {
            return ethnic;
        }

        public String getGender() {
            return gender;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCardImg(Bitmap cardImg) {
            this.cardImg = cardImg;
        }

        public void setEthnic(String ethnic) {
            this.ethnic = ethnic;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }

    /**
     * Reverse-side fields. validDate has no setter; IDCardInfo writes it directly.
     */
    public static class Emblem {
        //有效期限
        private String validDate = "";
        //开始时间
        private String beginDate = "";
        //结束时间
        private String endDate = "";
        //签发机关
        private String issuance = "";
        //裁剪国徽面照片
        private Bitmap cardImg;

        public String getBeginDate() {
            return beginDate;
        }

        public Bitmap getCardImg() {
            return cardImg;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getIssuance() {
            return issuance;
        }

        public String getValidDate() {
            return validDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public void setCardImg(Bitmap cardImg) {
            this.cardImg = cardImg;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setIssuance(String issuance) {
            this.issuance = issuance;
        }
    }
}

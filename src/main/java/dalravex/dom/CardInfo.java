/*
 * Turns one recognition engine result into card fields, a face crop and capture-quality flags. The
 * XML overload reads a CARD root with CONTENT and OCRItem children and keys each item through
 * getKey. The JSON overload reads type, validation bits and struct_result items, and flattens
 * coordinates through getBox and getBoxPoint. Both overloads store the passed bitmaps, fill items
 * and faceRect, then cut faceImg out of cardImg when a face rectangle was found. setFromStream has
 * to be called before the JSON parse for it to skip error items.
 */
package dalravex.dom;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import dalravex.domEngine.EngineManager;
import dalravex.domUtils.LogUtils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import static dalravex.domEngine.EngineManager.cardType.*;

/**
 * One recognition result, filled from either XML (parseRecoResult(String, ...)) or JSON
 * (parseRecoResult(JSONObject, ...)). Only pageType, the four bitmaps, faceRect and the flags go
 * into a Parcel. items, errorItems, cardType_2, idCardPage, cardNumImg and bulrscore do not.
 */
public class CardInfo implements Parcelable {
    /**
     * Filled only by the JSON parse, and only when isFromStream is false; there is one entry per
     * val_results element, holding its class_id and corner points.
     */
    public ErrorItem[] errorItems;
    /**
     * Keyed by getKey(item id) in the XML path and by the item's own key field in the JSON path; a
     * later item with the same key replaces the earlier one.
     */
    public Map<String, RecoItem> items = new HashMap<>();

    /**
     * FACE when the page type is 1, otherwise BACK. The XML path sets it for every card type; the
     * JSON path sets it only for IDCARD and nulls it for other types when struct_result succeeds.
     */
    public EXIDCardPage idCardPage;
    public EngineManager.cardType cardType_2;
    /**
     * Raw pagetype attribute in the XML path; in the JSON path the struct_result type, remapped
     * for MO_IDCARD.
     */
    public int pageType;

    public Bitmap cardImg;
    public Bitmap faceImg;
    public Bitmap cardNumImg;
    public Bitmap originalImg;
    /**
     * Starts at -1 and changes only through setBulrScore.
     */
    public float bulrscore = -1;

    public boolean isCover;
    public boolean isReflective;
    public boolean isDeformed;
    public boolean isBlurred;
    public boolean isOutside;
    public boolean isFar;
    public boolean isMarginComplete;
    public boolean isFromStream;

    /**
     * Left, top, right, bottom taken from the face item's comma-separated quad; stays null if no
     * such item was seen.
     */
    private Rect faceRect;

    public CardInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field on one
     * side alone shifts every later read.
     */
    protected CardInfo(Parcel in) {
        pageType = in.readInt();
        cardImg = in.readParcelable(Bitmap.class.getClassLoader());
        faceImg = in.readParcelable(Bitmap.class.getClassLoader());
        faceRect = in.readParcelable(Rect.class.getClassLoader());
        originalImg = in.readParcelable(Bitmap.class.getClassLoader());
        isMarginComplete = in.readByte() != 0;
        isFromStream = in.readByte() != 0;
        isFar = in.readByte() != 0;
        isBlurred = in.readByte() != 0;
        isReflective = in.readByte() != 0;
        isOutside = in.readByte() != 0;
        isDeformed = in.readByte() != 0;
        isCover = in.readByte() != 0;
    }

    /**
     * Returns false when the root is wrong, the root has no child nodes, or any parsing step
     * throws; otherwise true, even if no OCRItem was found. The bitmaps are stored before parsing,
     * so they stay set on failure.
     */
    public boolean parseRecoResult(String result, Bitmap cardimg, Bitmap orginNV21) {
        if (cardImg != null) {
            cardImg = null;
        }
        cardImg = cardimg;
        this.originalImg = orginNV21;
        Document doc;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setValidating(false);
            factory.setIgnoringElementContentWhitespace(true);
            // Reject DOCTYPE declarations where the parser supports it
            try {
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
            }
            DocumentBuilder builder = factory.newDocumentBuilder();
            // The string is encoded as GBK and the parser reads those bytes.
            doc = builder.parse(new ByteArrayInputStream(result.getBytes("gbk")));
            Element rootElement = doc.getDocumentElement();
            // The root element must be CARD, in any letter case.
            if (rootElement.getNodeName().compareToIgnoreCase("CARD") != 0)
                return false;
            // A missing cardtypeid attribute throws inside the try and ends in false; an id not
            // listed below is treated as IDCARD.
            int cardTypeId = Integer.parseInt(rootElement.getAttributes().getNamedItem("cardtypeid").getNodeValue());
            switch (cardTypeId) {
                case 1000:
                    cardType_2 = EngineManager.cardType.DALRAVEXCardTypeIDCARD;
                    break;
                case 1200:
                    cardType_2 = EngineManager.cardType.EXOCRCARDTYPEDRCARD;
                    break;
                case 1100:
                    cardType_2 = EXOCRCARDTYPEVECARD;
                    break;
                case 2000:
                    cardType_2 = EXOCRCARDTYPEVECARD_2RDPAGE;
                    break;
                case 1400:
                    cardType_2 = DALRAVEXCardTypeTMP_IDCARD;
                    break;
                case 1800:
                    cardType_2 = DALRAVEXCardTypePASSPORT;
                    break;
                case 2100:
                    cardType_2 = DALRAVEXCardTypeBUSINESS_LICENSE;
                    break;
                case 2200:
                    cardType_2 = DALRAVEXCardTypeHK_IDCARD;
                    break;
                case 2400:
                    cardType_2 = DALRAVEXCardTypeIDCARD_FOREIGN;
                    break;
                case 2500:
                    cardType_2 = DALRAVEXCardTypeGAT_RES_PERMIT;
                    break;
                case 2600:
                    cardType_2 = DALRAVEXCardTypeMO_IDCARD;
                    break;
                case 2700:
                    cardType_2 = DALRAVEXCardTypeGATJMLWNDTXZ;
                    break;
                default:
                    cardType_2 = EngineManager.cardType.DALRAVEXCardTypeIDCARD;
                    break;
            }
            String pageTypeStr = rootElement.getAttributes().getNamedItem("pagetype").getNodeValue();
            LogUtils.i("pageTypeStr pagetype " + pageTypeStr);
            pageType = Integer.parseInt(pageTypeStr);
            // Only pagetype 1 counts as the face side; any other value, including 0, gives BACK.
            idCardPage = Integer.parseInt(pageTypeStr) == 1 ? EXIDCardPage.EXIDCARDFACE : EXIDCardPage.EXIDCARDBACK;
            if (cardType_2 == EngineManager.cardType.DALRAVEXCardTypeIDCARD) {
                // isCover is set only for IDCARD here, and other types keep its previous value. An
                // occlusion value of 2 sets it; a missing attribute throws, so the method returns
                // false.
                Node occlusion = rootElement.getAttributes().getNamedItem("occlusion");
                isCover = Integer.parseInt(occlusion.getNodeValue()) == 2;
            }
            NodeList itemSetList = rootElement.getChildNodes();
            if (itemSetList.getLength() < 1)
                return false;
            for (int i = 0; i < itemSetList.getLength(); i++) {
                Node itemSet = itemSetList.item(i);
                if (itemSet.getNodeName().compareToIgnoreCase("CONTENT") == 0) {
                    // Each CONTENT element clears items first, so with several CONTENT elements
                    // only the last one's items remain.
                    items.clear();
                    NodeList itemList = itemSet.getChildNodes();
                    for (int j = 0; j < itemList.getLength(); j++) {
                        Node item = itemList.item(j);
                        if (item.getNodeName().compareToIgnoreCase("OCRItem") == 0) {
                            RecoItem recoItem = new RecoItem();
                            recoItem.item_id = Integer.parseInt(item.getAttributes().getNamedItem("ItemID").getNodeValue());
                            recoItem.chinese_key = item.getAttributes().getNamedItem("KeyWord").getNodeValue();
                            // Item 1009 holds a range such as 20200101-20300101, which becomes
                            // 2020.01.01-2030.01.01. A second part of four characters or fewer is
                            // appended unchanged after the formatted first date.
                            if (1009 == recoItem.item_id) {
                                String[] dateAry = item.getAttributes().getNamedItem("OCRText").getNodeValue().split("-");
                                String date1 = dateAry[0];
                                String time1 = date1.substring(0, 4) + "." + date1.substring(4, 6) + "." + date1.substring(6, 8);
                                if (dateAry[1].length() > 4) {
                                    String date2 = dateAry[1];
                                    String time2 = date2.substring(0, 4) + "." + date2.substring(4, 6) + "." + date2.substring(6, 8);
                                    recoItem.item_words = time1 + "-" + time2;
                                } else {
                                    recoItem.item_words = time1 + "-" + dateAry[1];
                                }
                            } else
                                recoItem.item_words = item.getAttributes().getNamedItem("OCRText").getNodeValue();
                            recoItem.item_quad = item.getAttributes().getNamedItem("rect").getNodeValue();
                            // getKey returns the empty string for an id it does not list, so all
                            // such items share one entry.
                            items.put(getKey(recoItem.item_id), recoItem);
                            if ("人脸区域".equals(recoItem.chinese_key)) {
                                String faceText = recoItem.item_quad;
                                String[] ary = faceText.split(",");
                                // The quad is read as left,top,right,bottom; for example
                                // 10,20,110,160 gives a rectangle 100 wide and 140 high.
                                faceRect = new Rect(Integer.parseInt(ary[0]), Integer.parseInt(ary[1]), Integer.parseInt(ary[2]), Integer.parseInt(ary[3]));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // faceImg is reset on every successful XML parse, so a previous crop never carries over
        // into a result without a face rectangle.
        faceImg = null;
        if (cardImg != null && faceRect != null) {
            try {
                // createBitmap throws when the rectangle reaches outside cardImg or has no area;
                // faceImg then stays null and the parse still succeeds.
                faceImg = Bitmap.createBitmap(cardImg, faceRect.left, faceRect.top, faceRect.width(), faceRect.height());
            } catch (Exception e) {
                faceImg = null;
            }
        }
        return true;
    }

    /**
     * Returns false on any JSONException, or when an IDCARD or GAT_RES_PERMIT result fails the
     * card number or item count checks. Otherwise it returns true, including when struct_result
     * reports no success and no items are read.
     */
    public boolean parseRecoResult(JSONObject resultObject, Bitmap cardimg, Bitmap orginNV21) {
        LogUtils.i("DecodeHandler --------------parseRecoResult--------------------");
        cardImg = cardimg;

        originalImg = orginNV21;
        try {
            JSONObject resultStruct = resultObject.optJSONObject("struct_result");
            // Stream results skip val_results and leave errorItems as they were.
            if (!isFromStream) {
                JSONArray errorObject = resultObject.optJSONArray("val_results");
                errorItems = new ErrorItem[errorObject.length()];
                for (int index = 0; index < errorObject.length(); index++) {
                    JSONObject errorJson = errorObject.getJSONObject(index);
                    errorItems[index] = new ErrorItem();
                    errorItems[index].class_id = errorJson.getInt("class_id");
                    errorItems[index].item_quad = getBoxPoint(errorJson.getJSONArray("box"));
                }
            }
            int validation = resultObject.optInt("validation");
            int type = resultObject.optInt("type");
            // Codes match the EXCARD_TYPE_* constants in DeepEngineNative. An unknown code leaves
            // cardType_2 at its previous value, which is null on a new object.
            switch (type) {
                case 1:
                    cardType_2 = EngineManager.cardType.DALRAVEXCardTypeBANKCARD;
                    break;
                case 2:
                    cardType_2 = EngineManager.cardType.DALRAVEXCardTypeIDCARD;
                    break;
                case 3:
                    cardType_2 = EngineManager.cardType.DALRAVEXCardTypeGAT_RES_PERMIT;
                    break;
                case 4:
                    cardType_2 = EngineManager.cardType.DALRAVEXCardTypeBUSINESS_LICENSE;
                    break;

                case 5:
                    cardType_2 = EngineManager.cardType.DALRAVEXCardTypeHK_IDCARD;
                    break;
                case 6:
                    cardType_2 = DALRAVEXCardTypeMO_IDCARD;
                    break;
                case 7:
                    cardType_2 = EngineManager.cardType.DALRAVEXCardTypeGATJMLWNDTXZ;
                    break;
                case 8:
                    cardType_2 = EngineManager.cardType.DALRAVEXCardTypeIDCARD_FOREIGN;
                    break;
                case 9:
                    cardType_2 = EngineManager.cardType.DALRAVEXCardTypeTMP_IDCARD;
                    break;
                case 10:
                    cardType_2 = EngineManager.cardType.DALRAVEXCardTypePASSPORT;
                    break;
                case 11:
                    cardType_2 = EngineManager.cardType.DALRAVEXCardTypeDLJMLWGATTXZ;
                    break;
            }
            // Each flag reads one bit of validation. For example, 528 (bits 4 and 9) sets only
            // isBlurred and isMarginComplete, and isDeformed is set by either bit 2 or bit 8. A
            // missing validation field reads as 0 and clears every flag.
            isFar = ((validation & 1) == 1);
            isOutside = ((validation >> 1 & 1) == 1);
            isDeformed = ((validation >> 2 & 1) == 1) || ((validation >> 8 & 1) == 1);
            isReflective = ((validation >> 3 & 1) == 1);
            isBlurred = ((validation >> 4 & 1) == 1);
            isCover = ((validation >> 5 & 1) == 1);
            isMarginComplete = ((validation >> 9 & 1) == 1);
            boolean isRight = resultStruct.getBoolean("success");
            if (isRight) {
                // For MO_IDCARD a struct type of 3 becomes page 2 and any other value page 1;
                // other card types copy the struct type unchanged.
                if (cardType_2 == DALRAVEXCardTypeMO_IDCARD) {
                    pageType = (resultStruct.getInt("type") == 3) ? 2 : 1;
                } else
                    pageType = resultStruct.getInt("type");
                if (cardType_2 == EngineManager.cardType.DALRAVEXCardTypeIDCARD) {
                    idCardPage = resultStruct.getInt("type") == 1 ? EXIDCardPage.EXIDCARDFACE : EXIDCardPage.EXIDCARDBACK;
                } else {
                    idCardPage = null;
                }
                JSONArray itemArray = resultStruct.getJSONArray("items");
                for (int j = 0; j < itemArray.length(); j++) {
                    JSONObject item = itemArray.getJSONObject(j);
                    RecoItem recoItem = new RecoItem();
                    recoItem.item_id = item.getInt("id");
                    recoItem.chinese_key = item.getString("name");
                    recoItem.item_words = item.getString("value");
                    JSONArray jsonArray = item.getJSONArray("box");
                    recoItem.item_quad = getBox(jsonArray);
                    // JSON items are keyed by their own key field, not through getKey.
                    items.put(item.getString("key"), recoItem);
                    // The face item's box, flattened by getBox to its first and third corners, is
                    // read as left,top,right,bottom, as in the XML path.
                    if ("人像".equals(recoItem.chinese_key)) {
                        String faceText = recoItem.item_quad;
                        String[] ary = faceText.split(",");
                        faceRect = new Rect(Integer.parseInt(ary[0]), Integer.parseInt(ary[1]), Integer.parseInt(ary[2]), Integer.parseInt(ary[3]));
                    }

                    // For IDCARD and GAT_RES_PERMIT, the card number prefix must agree with the
                    // reported type. A back page (pageType 2) must also carry exactly 2 items for
                    // IDCARD or 4 for the permit. The count is checked on every pass, so a wrong
                    // count fails on the first item.
                    if (cardType_2 == EngineManager.cardType.DALRAVEXCardTypeIDCARD || cardType_2 == DALRAVEXCardTypeGAT_RES_PERMIT) {
                        if ("cardNum".equals(item.getString("key"))) {
                            if (!isCorrectType(item.getString("value"), cardType_2)) {
                                return false;
                            }
                        }
                        if (pageType == 2) {
                            if (cardType_2 == EngineManager.cardType.DALRAVEXCardTypeIDCARD) {
                                if (itemArray.length() != 2)
                                    return false;
                            } else {
                                if (itemArray.length() != 4)
                                    return false;
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.e("parseRecoResult error msg " + e.getMessage());
            return false;
        }


        // Unlike the XML path, faceImg is not cleared first, so when no crop happens it keeps any
        // earlier value. Bank cards and business licences are never cropped.
        if (cardImg != null && faceRect != null && (cardType_2 == EngineManager.cardType.DALRAVEXCardTypeIDCARD || cardType_2 == DALRAVEXCardTypeGAT_RES_PERMIT|| cardType_2 == DALRAVEXCardTypeHK_IDCARD || cardType_2 == DALRAVEXCardTypeMO_IDCARD
                || cardType_2 == DALRAVEXCardTypeGATJMLWNDTXZ||cardType_2==DALRAVEXCardTypeIDCARD_FOREIGN || cardType_2 == DALRAVEXCardTypeTMP_IDCARD|| cardType_2 == DALRAVEXCardTypePASSPORT || cardType_2 == DALRAVEXCardTypeDLJMLWGATTXZ)) {
            try {
                faceImg = Bitmap.createBitmap(cardImg, faceRect.left, faceRect.top, faceRect.width(), faceRect.height());
            } catch (Exception e) {
                faceImg = null;
            }
        }

        return true;
    }

    /**
     * Turns a box of [x, y] pairs into one point per pair, in array order.
     */
    private List<PointF> getBoxPoint(JSONArray jsonArray) throws JSONException {
        List<PointF> pointFS = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            pointFS.add(new PointF(jsonArray.getJSONArray(i).getInt(0), jsonArray.getJSONArray(i).getInt(1)));
        }
        return pointFS;
    }

    /**
     * Joins, with commas, the coordinates of every second point starting at the first. A
     * four-corner box [[1,2],[3,4],[5,6],[7,8]] gives 1,2,5,6, which the face code reads as
     * left,top,right,bottom.
     */
    private String getBox(JSONArray jsonArray) throws JSONException {
        String string = "";
        StringBuilder sb = new StringBuilder(string);
        for (int i = 0; i < jsonArray.length(); i = i + 2) {
            for (int j = 0; j < ((JSONArray) jsonArray.get(i)).length(); j++) {
                // The first value replaces the empty builder, so the output has no leading comma.
                if (sb.toString().equals("")) {
                    sb = new StringBuilder(((JSONArray) jsonArray.get(i)).get(j) + "");
                } else {
                    sb.append(",").append(((JSONArray) jsonArray.get(i)).get(j));
                }
            }
        }
        return sb + "";
    }

    /**
     * Numbers starting 81, 82 or 83 pass only for GAT_RES_PERMIT, and every other number passes
     * only for IDCARD. So a number starting 82 reported as IDCARD returns false.
     */
    private boolean isCorrectType(String cardNum, EngineManager.cardType type) {
        String first2Ch = cardNum.substring(0, 2);
        if ("81".equals(first2Ch) || "82".equals(first2Ch) || "83".equals(first2Ch)) {
            return DALRAVEXCardTypeGAT_RES_PERMIT == type;
        } else {
            return EngineManager.cardType.DALRAVEXCardTypeIDCARD == type;
        }
    }


    /**
     * Maps XML item ids to field keys. Several ids share a key: 1005 and 1104 both give address,
     * and 1007 and 1210 both give face. Unlisted ids give the empty string.
     */
    public String getKey(int itemId) {
        String key = "";
        switch (itemId) {
            case 1001:
                key = "name";
                break;
            case 1002:
                key = "gender";
                break;
            case 1003:
                key = "nation";
                break;
            case 1004:
                key = "birth";
                break;
            case 1005:
                key = "address";
                break;
            case 1006:
                key = "cardNum";
                break;
            case 1007:
                key = "face";
                break;
            case 1008:
                key = "issuance";
                break;
            case 1009:
                key = "validDate";
                break;
            case 1101:
                key = "plateNo";
                break;
            case 1102:
                key = "vehicleType";
                break;
            case 1103:
                key = "owner";
                break;
            case 1104:
                key = "address";
                break;
            case 1105:
                key = "model";
                break;
            case 1106:
                key = "useCharacter";
                break;
            case 1107:
                key = "VIN";
                break;
            case 1108:
                key = "engineNo";
                break;
            case 1109:
                key = "registerDate";
                break;
            case 1110:
                key = "issueDate";
                break;
            case 1201:
                key = "cardID";
                break;
            case 1202:
                key = "name";
                break;
            case 1203:
                key = "sex";
                break;
            case 1204:
                key = "nation";
                break;
            case 1205:
                key = "address";
                break;
            case 1206:
                key = "birth";
                break;
            case 1207:
                key = "issue";
                break;
            case 1208:
                key = "class";
                break;
            case 1209:
                key = "valid";
                break;
            case 1210:
                key = "face";
                break;
            case 2001:
                key = "plateNum";
                break;
            case 2002:
                key = "fileNum";
                break;
            case 2003:
                key = "passenger";
                break;
            case 2004:
                key = "totalQuality";
                break;
            case 2005:
                key = "curbWeight";
                break;
            case 2006:
                key = "volume";
                break;
            case 2010:
                key = "inspectionRecords";
                break;
        }
        return key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor field for field.
        dest.writeInt(pageType);
        dest.writeParcelable(cardImg, flags);
        dest.writeParcelable(faceImg, flags);
        dest.writeParcelable(faceRect, flags);
        dest.writeParcelable(originalImg, flags);
        dest.writeByte((byte) (isMarginComplete ? 1 : 0));
        dest.writeByte((byte) (isFromStream ? 1 : 0));
        dest.writeByte((byte) (isFar ? 1 : 0));
        dest.writeByte((byte) (isBlurred ? 1 : 0));
        dest.writeByte((byte) (isReflective ? 1 : 0));
        dest.writeByte((byte) (isOutside ? 1 : 0));
        dest.writeByte((byte) (isDeformed ? 1 : 0));
        dest.writeByte((byte) (isCover ? 1 : 0));
    }

    public static final Creator<CardInfo> CREATOR = new Creator<CardInfo>() {
        @Override
        public CardInfo createFromParcel(Parcel in) {
            return new CardInfo(in);
        }

        @Override
        public CardInfo[] newArray(int size) {
            return new CardInfo[size];
        }
    };

    public void setCardImg(Bitmap cardImg) {
        this.cardImg = cardImg;
    }

    /**
     * Only later JSON parses read this; true makes them skip val_results.
     */
    public void setFromStream(boolean fromStream) {
        isFromStream = fromStream;
    }

    public void setBulrScore(float bulrScore) {
        this.bulrscore = bulrScore;
    }
}

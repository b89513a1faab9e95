/*
 * Holds the bank card number and bank name read from a card, along with the page type and card
 * type it was created for. Both text fields start as empty strings and are filled one item at a
 * time through setParseValue.
 */
package com.obdatro.basics.ocr.bank;

import dalravex.domEngine.EngineManager;

/**
 * Desc 银行卡解析实体类.
 *
 */
public class BankCardInfo {

    private static final String BANK_CARD_CODE = "cardNum";
    private static final String BANK_CARD_NAME = "bankName";

    private String cardNumber = "";
    private String bankName = "";

    public EngineManager.cardType cardType;
    public int pageType;

    public BankCardInfo(int pageType, EngineManager.cardType cardType) {
        this.pageType = pageType;
        this.cardType = cardType;
    }

    /**
     * Item names other than the two keys are ignored, so the fields keep their empty defaults. A
     * null itemName throws NullPointerException, because the switch is on a String.
     */
    public void setParseValue(String itemName, String value) {

        switch (itemName) {
            case BANK_CARD_NAME:
                setBankName(value);
                break;
            case BANK_CARD_CODE:
                setCardNumber(value);
                break;
            default:
                break;
        }
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}

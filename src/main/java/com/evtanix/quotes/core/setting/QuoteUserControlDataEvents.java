/*
 * Holds the event key string SET_QUOTE_ON as an instance field.
 */
package com.evtanix.quotes.core.setting;

public class QuoteUserControlDataEvents {

    public String setQuoteOnKey = "SET_QUOTE_ON";
    public QuoteUserControlDataEvents(){
    }

}

package com.obdatro.imaster.business.quotation_interface;

/**
 * An interface for simple callback
 *
 */
public interface ICallback {

    /**
     * Results arrive as one String; IOptionalStock passes JSON through it.
     */
    void response(String data);

}

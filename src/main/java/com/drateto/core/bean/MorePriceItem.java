package com.drateto.core.bean;

import com.drateto.core.util.SseSerializable;

/**
 * One price level of the price-volume distribution: price and the volume traded at it.
 */
public class MorePriceItem implements SseSerializable {

    private String price;
    private String volume;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}

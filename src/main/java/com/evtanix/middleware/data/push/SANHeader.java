package com.evtanix.middleware.data.push;

/**
 * The header of a pushed SAN message: two packed 32-bit words split into their bit fields, and
 * an optional short text.
 */
public class SANHeader {
    /** First word, bits 0-9. */
    public short lowBits;
    /** First word, bits 10-11. */
    public byte midBits;
    /** First word, bit 12. */
    public byte flag;
    /** First word, bits 13-31. */
    public int highBits;
    /** Second word, bits 0-7. */
    public short secondLowBits;
    /** Second word, bits 8-23. */
    public int secondMidBits;
    public String text;
}

package com.evtanix.ui.style.keyboard.keyboard.impl;

/**
 * The three faces of the stock search keyboard.
 */
public enum StockSearchKeyboardType {
    Number,
    Alphabet,
    Chinese
}

package com.avoscloud.leanchatlib.event;

/** Opens the detail of a shared portfolio. */
public class PortfolioDetailEvent {
    public String portfolioId;

    public PortfolioDetailEvent(String portfolioId) {
        this.portfolioId = portfolioId;
    }
}

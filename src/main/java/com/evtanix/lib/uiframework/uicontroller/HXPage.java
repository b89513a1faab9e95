package com.evtanix.lib.uiframework.uicontroller;

/**
 * A single page: a leaf UI controller that shows one view and holds no sub pages. Pages, unlike
 * containers, are what HXUIManager reports as the current page.
 */
public class HXPage extends HXUIController {

    public HXPage() {
        super();
    }
}

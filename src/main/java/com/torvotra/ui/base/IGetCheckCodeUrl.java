/*
 * Supplies the URL that CheckCodeEdit loads each time it fetches a captcha image.
 */
package com.torvotra.ui.base;

public interface IGetCheckCodeUrl {
   
   public String getCheckCodeUrl();

}

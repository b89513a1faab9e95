/*
 * Event object wrapping one Base64 image string, stored by the constructor and returned unchanged
 * by getBase64Img.
 */
package com.garrador;

public class GarraDorSuccessEvent {
    String base64Img ;

    /**
     * @param  base64Img base64 编码图像字符串
     */
    public GarraDorSuccessEvent(String base64Img){
        this.base64Img = base64Img;
    }

    public String getBase64Img(){
        return base64Img;
    }
}

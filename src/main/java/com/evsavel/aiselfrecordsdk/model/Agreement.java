/*
 * Carries one agreement entry: its display title and type, model number, check token, image as
 * base64 or resource id, the local path once downloaded, a read flag and product codes;
 * CommonParamBean renders those codes as a small JSON object.
 */
package com.evsavel.aiselfrecordsdk.model;

/**
 * One agreement the customer reads and signs during recording (from the "protocolParams" list).
 * type 0/1/2 selects how it is shown; path is the local file once downloaded.
 */
public class Agreement {
    private String title;
    /**
     * An int defaults to 0, so an entry whose type was never set reads as type 0.
     */
    private int type;
    private String agree_model_no;
    private String check_token;
    private String imageBase64;
    /**
     * 0 when unset; imageBase64 and imageRes are separate sources, and nothing here chooses
     * between them.
     */
    private int imageRes;
    private String path;
    /**
     * Starts false and changes only through setIs_read.
     */
    private boolean is_read;
    private CommonParamBean commonParam;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getAgree_model_no() { return agree_model_no; }
    public void setAgree_model_no(String agree_model_no) { this.agree_model_no = agree_model_no; }
    public String getCheck_token() { return check_token; }
    public void setCheck_token(String check_token) { this.check_token = check_token; }
    public String getImageBase64() { return imageBase64; }
    public void setImageBase64(String imageBase64) { this.imageBase64 = imageBase64; }
    public int getImageRes() { return imageRes; }
    public void setImageRes(int imageRes) { this.imageRes = imageRes; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public boolean isIs_read() { return is_read; }
    public void setIs_read(boolean is_read) { this.is_read = is_read; }
    public CommonParamBean getCommonParam() { return commonParam; }
    public void setCommonParam(CommonParamBean commonParam) { this.commonParam = commonParam; }

    /** Product codes sent back with the signature. */
    public static class CommonParamBean {
        private String prod_code;
        private String prodta_no;

        public String getProd_code() { return prod_code; }
        public void setProd_code(String prod_code) { this.prod_code = prod_code; }
        public String getProdta_no() { return prodta_no; }
        public void setProdta_no(String prodta_no) { this.prodta_no = prodta_no; }

        @Override
        public String toString() {
            // Nulls become empty strings, so both keys are always present; e.g. prod_code "P01"
            // and prodta_no null give {"prod_code":"P01","prodta_no":""}.
            return "{\"prod_code\":\"" + (prod_code == null ? "" : prod_code) + "\",\"prodta_no\":\""
                    + (prodta_no == null ? "" : prodta_no) + "\"}";
        }
    }
}

/*
 * Carries a flat record of string fields, set and read through plain accessors. On top of these
 * fields it derives reject information. getRejectPages maps the need* flags that equal "1" onto a
 * fixed-order list of page identifiers, isOpeningReject reports whether that list exists, and
 * isFirstReject checks two flags directly. These results are computed on every call from the
 * current field values, so setting a flag changes the next answer and there is no cached state to
 * refresh. userSex is the one field rewritten on the way in and out: the Chinese characters for
 * male and female become "0" and "1".
 */
package com.obdatro.business.opening.bean;

import java.util.ArrayList;
import java.util.List;

public class OpeningEntranceBean {

    /**
     * Flags read by getRejectPages and isFirstReject. Only the exact string "1" counts as set, so
     * null, "0", "true" or " 1" all mean not set.
     */
    private String needFirstId;
    private String needHomeaddr;
    private String needThirdDeposit;
    private String needVideo;

    /**
     * Reason strings paired by name with the flags above. The reject logic here reads only the
     * flags, so a reason set without its flag adds no page.
     */
    private String needFirstReason;
    private String needHomeaddrReason;
    private String needVideoReason;

    /**
     * native alone is a reserved word in Java, so this field carries a $ prefix; its accessors are
     * get$native and set$native.
     */
    private String $native;
    private String accountId;
    private String addr;
    /**
     * Field names mix snake_case and camelCase. Under JavaBeans naming, getBack_step exposes a
     * property named back_step, so renaming a field's accessors changes the property name that any
     * name-based mapping sees.
     */
    private String back_step;
    private String bankcode;
    private String banktype;
    private String birthday;
    private String branchname;
    private String branchno;
    private String business;
    private String capitalacct_flag;
    private String certintall_flag;
    private String cityname;
    private String client_id;
    private String clientinfo;
    private String commission;
    private String commissionname;
    private String comparePassScore;
    private String currentWitnessWay;
    private String current_step;
    private String custname;
    /**
     * deal_date, deal_time, birthday and the other date-like fields are kept as unparsed text; no
     * format is checked here.
     */
    private String deal_date;
    private String deal_time;
    private String edu;
    private String ethnic;
    private String faopen_step;
    private String first_state;
    private String fund_account;
    private String hacn_account;
    private String hacnselect;
    private String id;
    private String idbegindate;
    private String idconfirm_flag;
    private String idenddate;
    private String idno;
    private String idtype;
    private String im_code;
    private String im_kind;
    private String income;
    private String isfc71;
    private String jsessionid;
    private String lastcomplete_step;
    private String macaddr;
    private String mgr_id;
    private String mobileno;
    private String nationality;
    private String nativePlace;
    private String needAccount;
    private String needAccountReason;
    private String needBank;
    private String needBankReason;
    private String needBusinessPassword;
    /**
     * needFirstVideo feeds both isFirstReject and the video branch of getRejectPages, but under
     * different rules, which are traced in those methods.
     */
    private String needFirstVideo;
    private String needFundPassword;
    private String needPhotoBack;
    private String needPhotoBackReason;
    private String needPhotoFront;
    private String needPhotoFrontReason;
    private String needPhotoNohat;
    private String needPhotoNohatReason;
    private String nullaccount;
    private String opacctkindFlag;
    private String opfndacct_flag;
    private String policeorg;
    private String postid;
    private String professionCode;
    private String provincename;
    private String recommendno;
    private String regionname;
    private String residPermitOld;
    private String risksurvey_flag;
    private String sendway;
    private String setpwd_flag;
    private String shaaccount;
    private String shaselect;
    private String shbaccount;
    private String shfund_account;
    private String shfund_select;
    private String ssProcode;
    private String start_time;
    private String state;
    private String stkacct_flag;
    private String szaaccount;
    private String szaselect;
    private String szbaccount;
    private String szfund_account;
    private String szfund_select;
    private String taxType;
    private String tpbank_flag;
    private String update_time;
    private String uploadimg_flag;
    private String userId;
    private String visitsurvey_flag;
    /**
     * Read only by the video branch of getRejectPages, where the value "1" stops needFirstVideo
     * from adding the video page.
     */
    private String witnessFlag;
    private String zacn_account;
    private String zacnselect;

    /**
     * Holds the normalized value when written through setUserSex; see that method for the mapping.
     */
    private String userSex;

    /**
     * Re-applies the mapping in case the field holds a raw value that arrived other than through
     * setUserSex, and writes the result back, so this getter can change state. For a field already
     * holding "0", "1", null or any other unmatched value, it returns the field unchanged.
     */
    public String getUserSex() {
        if("男".equalsIgnoreCase(userSex)){
            setUserSex("0");
        }else if("女".equalsIgnoreCase(userSex)) {
            setUserSex("1");
        }
        return userSex;
    }

    /**
     * Maps exactly "男" to "0" and "女" to "1"; equalsIgnoreCase behaves like equals here, since
     * these characters have no case. Any other value, including null, "M" or "男" with a
     * surrounding space, is stored as given. Example: setUserSex("女") stores "1", and a later call
     * with "1" leaves "1", so repeating the mapping changes nothing.
     */
    public void setUserSex(String userSex) {
        if("男".equalsIgnoreCase(userSex)){
            userSex = "0";
        }else if("女".equalsIgnoreCase(userSex)) {
            userSex = "1";
        }
        this.userSex = userSex;
    }

    /**
     * Builds the full page array on each call only to test it against null. This relies on
     * getRejectPages returning null, never an empty array, when no page applies.
     */
    public boolean isOpeningReject() {
        String[] rejectPages = getRejectPages();
        return rejectPages != null;
    }

    /**
     * Reads needFirstId and needFirstVideo directly and ignores witnessFlag, so it can be true
     * while isOpeningReject is false. With needFirstVideo "1", witnessFlag "1" and every other
     * flag unset, getRejectPages returns null yet this returns true. needFirstId "1" alone makes
     * both true.
     */
    public boolean isFirstReject(){
        return "1".equals(needFirstId)
                || "1".equals(needFirstVideo);
    }

    /**
     * Tests five flag groups in a fixed order and adds each page at most once, however many flags
     * in its group are "1". Example: needPhotoFront "1", needPhotoBack "1" and needBank "1" give
     * [PAGE_UPLOAD_IMG, PAGE_BIND_BANK]. The order follows the if blocks, not the order in which
     * the flags were set.
     */
    public String[] getRejectPages() {
        List<String> aList = new ArrayList<>();

        // needFirstId also drives isFirstReject; here it shares the image page with the front and
        // back photo flags.
        if ("1".equals(needFirstId) || "1".equals(needPhotoFront) || "1".equals(needPhotoBack)) {
            aList.add("PAGE_UPLOAD_IMG");
        }

        // Only needHomeaddr leads to this page.
        if ("1".equals(needHomeaddr)) {
            aList.add("PAGE_INFORMATION_CONFIRM");
        }

        // Any of the three account and password flags adds this page once.
        if ("1".equals(needAccount) || "1".equals(needBusinessPassword) || "1".equals(needFundPassword)) {
            aList.add("PAGE_ACCOUNT_SETTING");
        }

        if ("1".equals(needThirdDeposit) || "1".equals(needBank)) {
            aList.add("PAGE_BIND_BANK");
        }

        // 视频见证
        if (("1".equals(needFirstVideo) && !"1".equals(witnessFlag)) || "1".equals(needVideo) || "1".equals(needPhotoNohat)) {
            // needFirstVideo counts only when witnessFlag is not "1", and null counts as not "1";
            // needVideo and needPhotoNohat add this page with no further condition. Example:
            // needFirstVideo "1" with witnessFlag null adds the page, while the same flag with
            // witnessFlag "1" does not.
            aList.add("PAGE_VIDEO_REJECT");
        }

        // An empty result becomes null rather than a zero-length array. Callers must check for
        // null, and isOpeningReject depends on this.
        if (!aList.isEmpty()) {
            // The array is freshly built on every call, so a caller may modify it without
            // affecting later results.
            return aList.toArray(new String[aList.size()]);
        } else {
            return null;
        }
    }

    /**
     * Accessors from here on pass values straight through with no conversion or validation;
     * userSex, above, is the only normalized field.
     */
    public String get$native() {
        return $native;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAddr() {
        return addr;
    }

    public String getBack_step() {
        return back_step;
    }

    public String getBankcode() {
        return bankcode;
    }

    public String getBanktype() {
        return banktype;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBranchname() {
        return branchname;
    }

    public String getBranchno() {
        return branchno;
    }

    public String getBusiness() {
        return business;
    }

    public String getCapitalacct_flag() {
        return capitalacct_flag;
    }

    public String getCertintall_flag() {
        return certintall_flag;
    }

    public String getCityname() {
        return cityname;
    }

    public String getClient_id() {
        return client_id;
    }

    public String getClientinfo() {
        return clientinfo;
    }

    public String getCommission() {
        return commission;
    }

    public String getCommissionname() {
        return commissionname;
    }

    public String getComparePassScore() {
        return comparePassScore;
    }

    public String getCurrentWitnessWay() {
        return currentWitnessWay;
    }

    public String getCurrent_step() {
        return current_step;
    }

    public String getCustname() {
        return custname;
    }

    public String getDeal_date() {
        return deal_date;
    }

    public String getDeal_time() {
        return deal_time;
    }

    public String getEdu() {
        return edu;
    }

    public String getEthnic() {
        return ethnic;
    }

    public String getFaopen_step() {
        return faopen_step;
    }

    public String getFirst_state() {
        return first_state;
    }

    public String getFund_account() {
        return fund_account;
    }

    public String getHacn_account() {
        return hacn_account;
    }

    public String getHacnselect() {
        return hacnselect;
    }

    public String getId() {
        return id;
    }

    public String getIdbegindate() {
        return idbegindate;
    }

    public String getIdconfirm_flag() {
        return idconfirm_flag;
    }

    public String getIdenddate() {
        return idenddate;
    }

    public String getIdno() {
        return idno;
    }

    public String getIdtype() {
        return idtype;
    }

    public String getIm_code() {
        return im_code;
    }

    public String getIm_kind() {
        return im_kind;
    }

    public String getIncome() {
        return income;
    }

    public String getIsfc71() {
        return isfc71;
    }

    public String getJsessionid() {
        return jsessionid;
    }

    public String getLastcomplete_step() {
        return lastcomplete_step;
    }

    public String getMacaddr() {
        return macaddr;
    }

    public String getMgr_id() {
        return mgr_id;
    }

    public String getMobileno() {
        return mobileno;
    }

    public String getNationality() {
        return nationality;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    /**
     * Getters for need* flags return the raw stored value. A caller wanting the same meaning as
     * getRejectPages must compare with "1" exactly.
     */
    public String getNeedAccount() {
        return needAccount;
    }

    public String getNeedAccountReason() {
        return needAccountReason;
    }

    public String getNeedBank() {
        return needBank;
    }

    public String getNeedBankReason() {
        return needBankReason;
    }

    public String getNeedBusinessPassword() {
        return needBusinessPassword;
    }

    public String getNeedFirstId() {
        return needFirstId;
    }

    public String getNeedFirstReason() {
        return needFirstReason;
    }

    /**
     * Returns the raw flag; its effect on the reject pages also depends on witnessFlag.
     */
    public String getNeedFirstVideo() {
        return needFirstVideo;
    }

    public String getNeedFundPassword() {
        return needFundPassword;
    }

    public String getNeedHomeaddr() {
        return needHomeaddr;
    }

    public String getNeedHomeaddrReason() {
        return needHomeaddrReason;
    }

    public String getNeedPhotoBack() {
        return needPhotoBack;
    }

    public String getNeedPhotoBackReason() {
        return needPhotoBackReason;
    }

    public String getNeedPhotoFront() {
        return needPhotoFront;
    }

    public String getNeedPhotoFrontReason() {
        return needPhotoFrontReason;
    }

    public String getNeedPhotoNohat() {
        return needPhotoNohat;
    }

    public String getNeedPhotoNohatReason() {
        return needPhotoNohatReason;
    }

    public String getNeedThirdDeposit() {
        return needThirdDeposit;
    }

    public String getNeedVideo() {
        return needVideo;
    }

    public String getNeedVideoReason() {
        return needVideoReason;
    }

    public String getNullaccount() {
        return nullaccount;
    }

    public String getOpacctkindFlag() {
        return opacctkindFlag;
    }

    public String getOpfndacct_flag() {
        return opfndacct_flag;
    }

    public String getPoliceorg() {
        return policeorg;
    }

    public String getPostid() {
        return postid;
    }

    public String getProfessionCode() {
        return professionCode;
    }

    public String getProvincename() {
        return provincename;
    }

    public String getRecommendno() {
        return recommendno;
    }

    public String getRegionname() {
        return regionname;
    }

    public String getResidPermitOld() {
        return residPermitOld;
    }

    public String getRisksurvey_flag() {
        return risksurvey_flag;
    }

    public String getSendway() {
        return sendway;
    }

    public String getSetpwd_flag() {
        return setpwd_flag;
    }

    public String getShaaccount() {
        return shaaccount;
    }

    public String getShaselect() {
        return shaselect;
    }

    public String getShbaccount() {
        return shbaccount;
    }

    public String getShfund_account() {
        return shfund_account;
    }

    public String getShfund_select() {
        return shfund_select;
    }

    public String getSsProcode() {
        return ssProcode;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getState() {
        return state;
    }

    public String getStkacct_flag() {
        return stkacct_flag;
    }

    public String getSzaaccount() {
        return szaaccount;
    }

    public String getSzaselect() {
        return szaselect;
    }

    public String getSzbaccount() {
        return szbaccount;
    }

    public String getSzfund_account() {
        return szfund_account;
    }

    public String getSzfund_select() {
        return szfund_select;
    }

    public String getTaxType() {
        return taxType;
    }

    public String getTpbank_flag() {
        return tpbank_flag;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getUploadimg_flag() {
        return uploadimg_flag;
    }

    public String getUserId() {
        return userId;
    }

    public String getVisitsurvey_flag() {
        return visitsurvey_flag;
    }

    /**
     * Returns the raw value; getRejectPages treats only "1" as suppressing the needFirstVideo
     * trigger.
     */
    public String getWitnessFlag() {
        return witnessFlag;
    }

    public String getZacn_account() {
        return zacn_account;
    }

    public String getZacnselect() {
        return zacnselect;
    }

    /**
     * Setters store the argument as given, null included; nothing here trims or validates.
     */
    public void set$native(String $native) {
        this.$native = $native;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setBack_step(String back_step) {
        this.back_step = back_step;
    }

    public void setBankcode(String bankcode) {
        this.bankcode = bankcode;
    }

    public void setBanktype(String banktype) {
        this.banktype = banktype;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBranchname(String branchname) {
        this.branchname = branchname;
    }

    public void setBranchno(String branchno) {
        this.branchno = branchno;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setCapitalacct_flag(String capitalacct_flag) {
        this.capitalacct_flag = capitalacct_flag;
    }

    public void setCertintall_flag(String certintall_flag) {
        this.certintall_flag = certintall_flag;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setClientinfo(String clientinfo) {
        this.clientinfo = clientinfo;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setCommissionname(String commissionname) {
        this.commissionname = commissionname;
    }

    public void setComparePassScore(String comparePassScore) {
        this.comparePassScore = comparePassScore;
    }

    public void setCurrentWitnessWay(String currentWitnessWay) {
        this.currentWitnessWay = currentWitnessWay;
    }

    public void setCurrent_step(String current_step) {
        this.current_step = current_step;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }

    public void setDeal_date(String deal_date) {
        this.deal_date = deal_date;
    }

    public void setDeal_time(String deal_time) {
        this.deal_time = deal_time;
    }

    public void setEdu(String edu) {
        this.edu = edu;
    }

    public void setEthnic(String ethnic) {
        this.ethnic = ethnic;
    }

    public void setFaopen_step(String faopen_step) {
        this.faopen_step = faopen_step;
    }

    public void setFirst_state(String first_state) {
        this.first_state = first_state;
    }

    public void setFund_account(String fund_account) {
        this.fund_account = fund_account;
    }

    public void setHacn_account(String hacn_account) {
        this.hacn_account = hacn_account;
    }

    public void setHacnselect(String hacnselect) {
        this.hacnselect = hacnselect;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdbegindate(String idbegindate) {
        this.idbegindate = idbegindate;
    }

    public void setIdconfirm_flag(String idconfirm_flag) {
        this.idconfirm_flag = idconfirm_flag;
    }

    public void setIdenddate(String idenddate) {
        this.idenddate = idenddate;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public void setIdtype(String idtype) {
        this.idtype = idtype;
    }

    public void setIm_code(String im_code) {
        this.im_code = im_code;
    }

    public void setIm_kind(String im_kind) {
        this.im_kind = im_kind;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setIsfc71(String isfc71) {
        this.isfc71 = isfc71;
    }

    public void setJsessionid(String jsessionid) {
        this.jsessionid = jsessionid;
    }

    public void setLastcomplete_step(String lastcomplete_step) {
        this.lastcomplete_step = lastcomplete_step;
    }

    public void setMacaddr(String macaddr) {
        this.macaddr = macaddr;
    }

    public void setMgr_id(String mgr_id) {
        this.mgr_id = mgr_id;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public void setNeedAccount(String needAccount) {
        this.needAccount = needAccount;
    }

    public void setNeedAccountReason(String needAccountReason) {
        this.needAccountReason = needAccountReason;
    }

    public void setNeedBank(String needBank) {
        this.needBank = needBank;
    }

    public void setNeedBankReason(String needBankReason) {
        this.needBankReason = needBankReason;
    }

    /**
     * needAccount, needBusinessPassword and needFundPassword all lead to PAGE_ACCOUNT_SETTING,
     * which appears once however many are "1".
     */
    public void setNeedBusinessPassword(String needBusinessPassword) {
        this.needBusinessPassword = needBusinessPassword;
    }

    /**
     * Setting "1" makes isFirstReject true and adds PAGE_UPLOAD_IMG on the next getRejectPages
     * call, since results are recomputed each time.
     */
    public void setNeedFirstId(String needFirstId) {
        this.needFirstId = needFirstId;
    }

    public void setNeedFirstReason(String needFirstReason) {
        this.needFirstReason = needFirstReason;
    }

    /**
     * Setting "1" always makes isFirstReject true, but adds PAGE_VIDEO_REJECT only if witnessFlag
     * is not "1" when getRejectPages runs.
     */
    public void setNeedFirstVideo(String needFirstVideo) {
        this.needFirstVideo = needFirstVideo;
    }

    public void setNeedFundPassword(String needFundPassword) {
        this.needFundPassword = needFundPassword;
    }

    public void setNeedHomeaddr(String needHomeaddr) {
        this.needHomeaddr = needHomeaddr;
    }

    public void setNeedHomeaddrReason(String needHomeaddrReason) {
        this.needHomeaddrReason = needHomeaddrReason;
    }

    public void setNeedPhotoBack(String needPhotoBack) {
        this.needPhotoBack = needPhotoBack;
    }

    public void setNeedPhotoBackReason(String needPhotoBackReason) {
        this.needPhotoBackReason = needPhotoBackReason;
    }

    public void setNeedPhotoFront(String needPhotoFront) {
        this.needPhotoFront = needPhotoFront;
    }

    public void setNeedPhotoFrontReason(String needPhotoFrontReason) {
        this.needPhotoFrontReason = needPhotoFrontReason;
    }

    /**
     * needPhotoNohat leads to PAGE_VIDEO_REJECT, not to the image page used by the front and back
     * photo flags.
     */
    public void setNeedPhotoNohat(String needPhotoNohat) {
        this.needPhotoNohat = needPhotoNohat;
    }

    public void setNeedPhotoNohatReason(String needPhotoNohatReason) {
        this.needPhotoNohatReason = needPhotoNohatReason;
    }

    /**
     * needThirdDeposit and needBank both lead to PAGE_BIND_BANK; setting both still yields that
     * page once.
     */
    public void setNeedThirdDeposit(String needThirdDeposit) {
        this.needThirdDeposit = needThirdDeposit;
    }

    public void setNeedVideo(String needVideo) {
        this.needVideo = needVideo;
    }

    public void setNeedVideoReason(String needVideoReason) {
        this.needVideoReason = needVideoReason;
    }

    public void setNullaccount(String nullaccount) {
        this.nullaccount = nullaccount;
    }

    public void setOpacctkindFlag(String opacctkindFlag) {
        this.opacctkindFlag = opacctkindFlag;
    }

    public void setOpfndacct_flag(String opfndacct_flag) {
        this.opfndacct_flag = opfndacct_flag;
    }

    public void setPoliceorg(String policeorg) {
        this.policeorg = policeorg;
    }

    public void setPostid(String postid) {
        this.postid = postid;
    }

    public void setProfessionCode(String professionCode) {
        this.professionCode = professionCode;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    public void setRecommendno(String recommendno) {
        this.recommendno = recommendno;
    }

    public void setRegionname(String regionname) {
        this.regionname = regionname;
    }

    public void setResidPermitOld(String residPermitOld) {
        this.residPermitOld = residPermitOld;
    }

    public void setRisksurvey_flag(String risksurvey_flag) {
        this.risksurvey_flag = risksurvey_flag;
    }

    public void setSendway(String sendway) {
        this.sendway = sendway;
    }

    public void setSetpwd_flag(String setpwd_flag) {
        this.setpwd_flag = setpwd_flag;
    }

    public void setShaaccount(String shaaccount) {
        this.shaaccount = shaaccount;
    }

    public void setShaselect(String shaselect) {
        this.shaselect = shaselect;
    }

    public void setShbaccount(String shbaccount) {
        this.shbaccount = shbaccount;
    }

    public void setShfund_account(String shfund_account) {
        this.shfund_account = shfund_account;
    }

    public void setShfund_select(String shfund_select) {
        this.shfund_select = shfund_select;
    }

    public void setSsProcode(String ssProcode) {
        this.ssProcode = ssProcode;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    /**
     * Stored as given; the reject logic in this class does not read state.
     */
    public void setState(String state) {
        this.state = state;
    }

    public void setStkacct_flag(String stkacct_flag) {
        this.stkacct_flag = stkacct_flag;
    }

    public void setSzaaccount(String szaaccount) {
        this.szaaccount = szaaccount;
    }

    public void setSzaselect(String szaselect) {
        this.szaselect = szaselect;
    }

    public void setSzbaccount(String szbaccount) {
        this.szbaccount = szbaccount;
    }

    public void setSzfund_account(String szfund_account) {
        this.szfund_account = szfund_account;
    }

    public void setSzfund_select(String szfund_select) {
        this.szfund_select = szfund_select;
    }

    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    public void setTpbank_flag(String tpbank_flag) {
        this.tpbank_flag = tpbank_flag;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setUploadimg_flag(String uploadimg_flag) {
        this.uploadimg_flag = uploadimg_flag;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVisitsurvey_flag(String visitsurvey_flag) {
        this.visitsurvey_flag = visitsurvey_flag;
    }

    /**
     * Changing witnessFlag can add or drop PAGE_VIDEO_REJECT, and with it flip isOpeningReject,
     * without touching any need* flag.
     */
    public void setWitnessFlag(String witnessFlag) {
        this.witnessFlag = witnessFlag;
    }

    public void setZacn_account(String zacn_account) {
        this.zacn_account = zacn_account;
    }

    public void setZacnselect(String zacnselect) {
        this.zacnselect = zacnselect;
    }

}

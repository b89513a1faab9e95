/*
 * Holds one set of opening constants as a single object: two agreement URL strings and seven lists
 * of OpeningConstantListBean entries, each list a separate group of items. Every accessor stores
 * or returns the given reference as is, with no copying, defaulting or validation. A list field
 * therefore stays null until its setter runs, and a caller that changes a returned list changes
 * the one held here.
 */
package com.obdatro.business.opening.bean;

import java.util.List;

public class OpeningConstantJson {

    /**
     * Plain strings; nothing here checks that they are well-formed URLs.
     */
    private String commissionAgreementUrl;
    private String openAgreementUrl;
    /**
     * Each of the seven list fields holds entries that carry their own enumType, itemName and
     * itemValue. No code here checks that an entry's enumType matches the list it sits in.
     */
    private List<OpeningConstantListBean> adapter;
    private List<OpeningConstantListBean> addressStatus;
    private List<OpeningConstantListBean> beneficiaryAndController;
    private List<OpeningConstantListBean> incomes;
    private List<OpeningConstantListBean> naturalPersonStatus;
    private List<OpeningConstantListBean> occupational;
    private List<OpeningConstantListBean> taxResidentStatus;

    public String getCommissionAgreementUrl() {
        return commissionAgreementUrl;
    }

    public void setCommissionAgreementUrl(String commissionAgreementUrl) {
        this.commissionAgreementUrl = commissionAgreementUrl;
    }

    public String getOpenAgreementUrl() {
        return openAgreementUrl;
    }

    public void setOpenAgreementUrl(String openAgreementUrl) {
        this.openAgreementUrl = openAgreementUrl;
    }

    /**
     * Returns the stored list itself, so the result can be null, and edits made by one caller are
     * seen by later callers.
     */
    public List<OpeningConstantListBean> getAdapter() {
        return adapter;
    }

    public void setAdapter(List<OpeningConstantListBean> adapter) {
        this.adapter = adapter;
    }

    public List<OpeningConstantListBean> getAddressStatus() {
        return addressStatus;
    }

    public void setAddressStatus(List<OpeningConstantListBean> addressStatus) {
        this.addressStatus = addressStatus;
    }

    public List<OpeningConstantListBean> getBeneficiaryAndController() {
        return beneficiaryAndController;
    }

    public void setBeneficiaryAndController(List<OpeningConstantListBean> beneficiaryAndController) {
        this.beneficiaryAndController = beneficiaryAndController;
    }

    public List<OpeningConstantListBean> getIncomes() {
        return incomes;
    }

    public void setIncomes(List<OpeningConstantListBean> incomes) {
        this.incomes = incomes;
    }

    public List<OpeningConstantListBean> getNaturalPersonStatus() {
        return naturalPersonStatus;
    }

    public void setNaturalPersonStatus(List<OpeningConstantListBean> naturalPersonStatus) {
        this.naturalPersonStatus = naturalPersonStatus;
    }

    public List<OpeningConstantListBean> getOccupational() {
        return occupational;
    }

    public void setOccupational(List<OpeningConstantListBean> occupational) {
        this.occupational = occupational;
    }

    public List<OpeningConstantListBean> getTaxResidentStatus() {
        return taxResidentStatus;
    }

    public void setTaxResidentStatus(List<OpeningConstantListBean> taxResidentStatus) {
        this.taxResidentStatus = taxResidentStatus;
    }


}

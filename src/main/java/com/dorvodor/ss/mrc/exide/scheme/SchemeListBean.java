/*
 * Holds one scheme as its texts plus three child lists: sales areas, items and slabs, which match
 * the three LinearLayout containers of ViewHolderHeader. Each text field keeps exactly what was
 * set, and nothing here parses the validity bounds, the slab rule or the amounts. The getters
 * return the lists themselves, not copies, so a caller that changes a returned list changes this
 * bean's list.
 */
package com.dorvodor.ss.mrc.exide.scheme;

import java.util.ArrayList;

/**
 * One scheme with its sales areas, items and slabs.
 */
public class SchemeListBean {
    private String SchemeNameTitle;
    private String SchemeName;
    private String SchemeId;
    /**
     * ValidFrom and ValidDate stay strings; their format comes from whatever code fills them, and
     * nothing checks their order.
     */
    private String ValidFrom;
    private String ValidDate;
    private String SchemeTypeName;
    private String SchemeDesc;
    private String SlabRuleDesc;
    /**
     * SlabRuleType is free text; nothing in this class ties it to SlabRuleDesc.
     */
    private String SlabRuleType;
    private String SlabTitle;
    /**
     * The three lists have no initializer, so each is null until its setter runs, and readers must
     * check before iterating.
     */
    private ArrayList<SchemeSalesAreaBean> salesAreaBeanArrayList;
    private ArrayList<SchemeItemListBean> itemListBeanArrayList;
    private ArrayList<SchemeSlabBean> schemeSlabBeanArrayList;

    public String getSchemeNameTitle() {
        return SchemeNameTitle;
    }

    public void setSchemeNameTitle(String schemeNameTitle) {
        SchemeNameTitle = schemeNameTitle;
    }

    public String getSchemeName() {
        return SchemeName;
    }

    public void setSchemeName(String schemeName) {
        SchemeName = schemeName;
    }

    public String getSchemeId() {
        return SchemeId;
    }

    public void setSchemeId(String schemeId) {
        SchemeId = schemeId;
    }

    public String getValidFrom() {
        return ValidFrom;
    }

    public void setValidFrom(String validFrom) {
        ValidFrom = validFrom;
    }

    public String getValidDate() {
        return ValidDate;
    }

    public void setValidDate(String validDate) {
        ValidDate = validDate;
    }

    public String getSchemeTypeName() {
        return SchemeTypeName;
    }

    public void setSchemeTypeName(String schemeTypeName) {
        SchemeTypeName = schemeTypeName;
    }

    public String getSchemeDesc() {
        return SchemeDesc;
    }

    public void setSchemeDesc(String schemeDesc) {
        SchemeDesc = schemeDesc;
    }

    public String getSlabRuleDesc() {
        return SlabRuleDesc;
    }

    public void setSlabRuleDesc(String slabRuleDesc) {
        SlabRuleDesc = slabRuleDesc;
    }

    public String getSlabRuleType() {
        return SlabRuleType;
    }

    public void setSlabRuleType(String slabRuleType) {
        SlabRuleType = slabRuleType;
    }

    public String getSlabTitle() {
        return SlabTitle;
    }

    public void setSlabTitle(String slabTitle) {
        SlabTitle = slabTitle;
    }

    public ArrayList<SchemeSalesAreaBean> getSalesAreaBeanArrayList() {
        return salesAreaBeanArrayList;
    }

    /**
     * Keeps the caller's list itself, so items the caller adds later show up here too.
     */
    public void setSalesAreaBeanArrayList(ArrayList<SchemeSalesAreaBean> salesAreaBeanArrayList) {
        this.salesAreaBeanArrayList = salesAreaBeanArrayList;
    }

    public ArrayList<SchemeItemListBean> getItemListBeanArrayList() {
        return itemListBeanArrayList;
    }

    public void setItemListBeanArrayList(ArrayList<SchemeItemListBean> itemListBeanArrayList) {
        this.itemListBeanArrayList = itemListBeanArrayList;
    }

    public ArrayList<SchemeSlabBean> getSchemeSlabBeanArrayList() {
        return schemeSlabBeanArrayList;
    }

    public void setSchemeSlabBeanArrayList(ArrayList<SchemeSlabBean> schemeSlabBeanArrayList) {
        this.schemeSlabBeanArrayList = schemeSlabBeanArrayList;
    }
}

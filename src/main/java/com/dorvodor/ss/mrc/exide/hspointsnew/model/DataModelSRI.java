/*
 * Holds one row of a two-level list: two text values, a nested list of CommonModel entries, and
 * expand and select flags that callers read and flip through setters, with no logic beyond storing
 * values.
 */
package com.dorvodor.ss.mrc.exide.hspointsnew.model;

import java.util.List;

public class DataModelSRI {

    /**
     * Kept as the same list object that was passed in, so later changes the caller makes to that
     * list show here.
     */
    private List<CommonModel> nestedList;
    private String itemText;
    private String itemText2;
    private boolean isExpandable;
    /**
     * Package-private, so classes in this package can also read or set it directly.
     */
    boolean selectText;

    public DataModelSRI(List<CommonModel> recyclerViewItems, String itemText,
                        String itemText2, boolean isSelected) {
        this.nestedList = recyclerViewItems;
        this.itemText = itemText;
        this.itemText2 = itemText2;
        this.isExpandable = isExpandable;
        this.selectText = isSelected;
    }

    /**
     * selectText keeps its default of false here.
     */
    public DataModelSRI(List<CommonModel> recyclerViewItems, String itemText,
                        String itemText2) {
        this.nestedList = recyclerViewItems;
        this.itemText = itemText;
        this.itemText2 = itemText2;
        this.isExpandable = false;
    }

    public void setNestedList(List<CommonModel> nestedList) {
        this.nestedList = nestedList;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    public boolean isSelectText() {
        return selectText;
    }

    public void setSelectText(boolean selectText) {
        this.selectText = selectText;
    }

    public String getItemText2() {
        return itemText2;
    }

    public void setItemText2(String itemText2) {
        this.itemText2 = itemText2;
    }

    public void setExpandable(boolean expandable) {
        isExpandable = expandable;
    }

    public List<CommonModel> getNestedList() {
        return nestedList;
    }

    public String getItemText() {
        return itemText;
    }

    public boolean isExpandable() {
        return isExpandable;
    }
}

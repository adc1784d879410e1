/*
 * Replacement for the maker's utility library (com.dorvodor.mutils), which no registry serves:
 * the answer of a dialog, true for its positive button.
 */
package com.dorvodor.mutils.interfaces;

public interface DialogCallBack {
    void clickedStatus(boolean isOkClicked);
}

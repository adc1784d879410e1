/*
 * Holds a declaration's type code and two text parts. Types starts as "", so comparing it never
 * meets null unless a caller sets null, while ShortText1 and ShortText2 start null.
 */
package com.dorvodor.ss.mrc.exide.merchandising;

/**
 * One declaration text (DeclarationTexts collection).
 */
public class DeclarationText {
    /**
     * "01" selects the owner/PAN/shop form; read with equalsIgnoreCase.
     */
    private String Types = "";
    /**
     * The text with '#' where the retailer values go.
     */
    private String ShortText1;
    private String ShortText2;

    public String getTypes() {
        return Types;
    }

    public void setTypes(String types) {
        Types = types;
    }

    public String getShortText1() {
        return ShortText1;
    }

    public void setShortText1(String shortText1) {
        ShortText1 = shortText1;
    }

    public String getShortText2() {
        return ShortText2;
    }

    public void setShortText2(String shortText2) {
        ShortText2 = shortText2;
    }
}

/*
 * Holds one text field, the final group description, stored and returned without any check.
 */
package com.dorvodor.ss.mrc.exide.scheme;

/**
 * One sales area a scheme applies to.
 */
public class SchemeSalesAreaBean {
    private String FinalGroupDesc;

    public String getFinalGroupDesc() {
        return FinalGroupDesc;
    }

    public void setFinalGroupDesc(String finalGroupDesc) {
        FinalGroupDesc = finalGroupDesc;
    }
}

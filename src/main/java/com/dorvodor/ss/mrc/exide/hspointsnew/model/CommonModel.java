/*
 * A plain holder of up to four strings, set only through its constructors and never changed
 * afterwards. Each longer constructor chains to the shorter one, so the texts a constructor does
 * not take stay null.
 */
package com.dorvodor.ss.mrc.exide.hspointsnew.model;

/**
 * A row of up to four texts, such as a label and its value.
 */
public class CommonModel {
    private String string1;
    private String string2;
    private String string3;
    private String string4;

    public CommonModel(String string1, String string2) {
        this.string1 = string1;
        this.string2 = string2;
    }

    public CommonModel(String string1, String string2, String string3) {
        this(string1, string2);
        this.string3 = string3;
    }

    public CommonModel(String string1, String string2, String string3, String string4) {
        this(string1, string2, string3);
        this.string4 = string4;
    }

    public String getString1() {
        return string1;
    }

    public String getString2() {
        return string2;
    }

    public String getString3() {
        return string3;
    }

    public String getString4() {
        return string4;
    }
}

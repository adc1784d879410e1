/*
 * A mutable code-and-text pair whose fields start as "", so the getters and toString never return
 * null unless a caller sets null.
 */
package com.dorvodor.ss.mrc.exide.mbo;

/**
 * One value of a configuration typeset: a code and its text.
 */
public class ConfigTypesetTypesBean {
    /**
     * The code of the entry.
     */
    private String Types = "";
    /**
     * The text of the entry; read with equalsIgnoreCase, so it is "" until set.
     */
    private String TypeName = "";

    public String getTypes() {
        return Types;
    }

    /**
     * Accepts null, which is then passed on to callers of getTypes.
     */
    public void setTypes(String types) {
        Types = types;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    /**
     * ArrayAdapter shows this text in spinner rows.
     */
    @Override
    public String toString() {
        return TypeName;
    }
}

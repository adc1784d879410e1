/*
 * Holds a code and a display text for one typeset entry; toString returns the text, so adapters
 * that render items through toString show TypeName.
 */
package com.dorvodor.ss.mrc.exide.fitmenDetails;

/**
 * One value of a configuration typeset, shown by its text.
 */
public class ConfigTypesetTypesBeanTypeName {
    /**
     * The code of the entry.
     */
    private String Types;
    /**
     * The text of the entry (see toString).
     */
    private String TypeName;

    public String getTypes() {
        return Types;
    }

    public void setTypes(String types) {
        Types = types;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    /**
     * ArrayAdapter shows this text in spinner rows.
     */
    @Override
    public String toString() {
        // Returns null until setTypeName has been called, because the field has no default.
        return TypeName;
    }
}

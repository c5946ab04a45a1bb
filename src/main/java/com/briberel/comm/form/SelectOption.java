package com.briberel.comm.form;

import java.io.Serializable;

/**
 * A label shown to the user and the value that goes to the server, plus an optional extra.
 */
public class SelectOption implements Serializable {
    private String label;
    private String value;
    private String extra;

    public SelectOption() {
    }

    public SelectOption(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * The value a field matches against: a SelectOption's value, anything else as String.valueOf.
     */
    public static String valueOf(Object val) {
        return val instanceof SelectOption ? ((SelectOption) val).getValue() : String.valueOf(val);
    }

    /**
     * Spinner adapters show an item by its toString, so this is the label.
     */
    @Override
    public String toString() {
        return label;
    }
}

/*
 * Holds a key and value fixed at construction plus an extra string, the only field with a setter,
 * which stays null until set.
 */
package cn.ixbero.lgspmj.model;

public class LabelPair {
    private String key;
    private String extra;
    private String value;

    public LabelPair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getValue() {
        return value;
    }
}

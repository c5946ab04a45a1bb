/*
 * Holds one access-card entry with a select flag that starts false and changes only through
 * setSelect; being Serializable, all three fields serialize with it.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model;

import java.io.Serializable;

/**
 * 门禁卡选项: name is the physical card number, value the card number.
 */
public class DialogMjkModel implements Serializable {
    private String name;
    private String value;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

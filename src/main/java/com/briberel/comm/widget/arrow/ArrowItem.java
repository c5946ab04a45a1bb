/*
 * Holds one row's name and subtitle, which are set once in the constructor and exposed only
 * through getters.
 */
package com.briberel.comm.widget.arrow;

public class ArrowItem {
    private String name;
    private String subtitle;

    public ArrowItem(String name, String subtitle) {
        this.name = name;
        this.subtitle = subtitle;
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }
}

/*
 * Bottom-navigation entry: index and title go to SortableEntity, and an icon resource id is added
 * through a setter that returns this for chaining.
 */
package cn.ixbero.lgspmj.presentation.main;

import com.briberel.comm.entity.SortableEntity;

public class NavItem extends SortableEntity {
    /**
     * iconRes，用于底层导航tab
     */
    private int icon;

    public NavItem(int index, String title) {
        super(index, title);
    }

    public int getIcon() {
        return icon;
    }

    public NavItem setIcon(int icon) {
        this.icon = icon;
        return this;
    }

}

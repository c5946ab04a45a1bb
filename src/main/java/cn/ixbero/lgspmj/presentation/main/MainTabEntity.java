/*
 * Adapts a NavItem to CommonTabLayout's tab interface: the title comes from getTitle, the selected
 * icon from getIndex and the unselected icon from getIcon.
 */
package cn.ixbero.lgspmj.presentation.main;

import com.flyco.tablayout.listener.CustomTabEntity;

public class MainTabEntity implements CustomTabEntity {

    NavItem item;

    public MainTabEntity(NavItem item) {
        this.item = item;
    }

    @Override
    public String getTabTitle() {
        return item.getTitle();
    }

    @Override
    public int getTabSelectedIcon() {
        return item.getIndex();
    }

    @Override
    public int getTabUnselectedIcon() {
        return item.getIcon();
    }

}

/*
 * Builds fresh lists of menu and tab entries each time it is called. Each entry pairs a drawable
 * resource with a label, and menu and tab entries also carry the Activity or Fragment class that
 * goes with them. The service menu depends on UserModel role checks made at call time, so a list
 * built earlier does not follow later changes to the stored user. The identity list and the bottom
 * tabs are fixed.
 */
package cn.ixbero.lgspmj.appconfig;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.login.model.UserModel;
import cn.ixbero.lgspmj.presentation.main.NavItem;
import cn.ixbero.lgspmj.presentation.main.fanzapian.FanZaPianTextFragment;
import cn.ixbero.lgspmj.presentation.main.home.HomeFragment;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.gzsb.GzsbActivity;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.sqjl.FkjlActivity;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.activity.ZkglListActivity;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zksq.FksqActivity;
import cn.ixbero.lgspmj.presentation.main.home.wgb.activity.WgbListActivity;
import cn.ixbero.lgspmj.presentation.main.message.MessageListFragment;
import cn.ixbero.lgspmj.presentation.main.person.PersonFragment;

import com.briberel.comm.entity.SortableEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc app组件 组件配置
 */

public class MenuItems {
    /**
     * Order is fixed: an optional first entry, then 访客授权, then one of two record entries, then
     * 故障申报, so the list holds three or four items. Example: a user who fails canLookZkgl and
     * passes isWgb gets [访客授权, 网格确认, 故障申报].
     */
    public static List<SortableEntity> getZkMenus() {
        List<SortableEntity> menus = new ArrayList<>();

        if (UserModel.canLookZkgl()) {//权限判断
            // isFd changes only the label text. Both labels open ZkglListActivity.
            menus.add(new SortableEntity(R.mipmap.ic_zkgl, UserModel.isFd() ? "租客管理" : "自主申报").setClazz(ZkglListActivity.class));
        }
        menus.add(new SortableEntity(R.mipmap.ic_zk_fksq, "访客授权").setClazz(FksqActivity.class));

        // Exactly one of the two entries that share the ic_zk_fkjl icon is added. Only the target
        // class and the label differ between them.
        if (UserModel.isWgb()) {
            menus.add(new SortableEntity(R.mipmap.ic_zk_fkjl, "网格确认 ").setClazz(WgbListActivity.class));
        } else {
            menus.add(new SortableEntity(R.mipmap.ic_zk_fkjl, "访客记录").setClazz(FkjlActivity.class));
        }
        menus.add(new SortableEntity(R.mipmap.ic_zk_gzsb, "故障申报").setClazz(GzsbActivity.class));
        return menus;
    }

    /**
     * Five document types in a fixed display order, from index 0 (身份证) to index 4 (其他). No target
     * class is set on any of these entries.
     */
    public static List<SortableEntity> getIdentityTypes() {
        List<SortableEntity> menus = new ArrayList<>();
        menus.add(new SortableEntity(R.mipmap.ic_zj_sfz, "身份证"));
        menus.add(new SortableEntity(R.mipmap.ic_zj_jzz, "居住证"));
        menus.add(new SortableEntity(R.mipmap.ic_zj_hz, "护照"));
        menus.add(new SortableEntity(R.mipmap.ic_zj_gat, "港澳台证"));
        menus.add(new SortableEntity(R.mipmap.ic_zj_wu, "其他"));
        return menus;
    }


    /**
     * Four parallel arrays are zipped by index. All of them must stay the same length as names,
     * because the loop is bounded by names.length and a shorter array throws
     * ArrayIndexOutOfBoundsException. Example: i = 2 yields 反诈 with icon_fz_normal,
     * icon_bottom_fz_selected and FanZaPianTextFragment.
     */
    public static List<NavItem> getBottomTabs() {
        List<NavItem> tabs = new ArrayList<>();
        String[] names = {"首页", "消息", "反诈", "个人"};
        int[] normal = new int[]{
                R.mipmap.ic_bottom_home,
                R.mipmap.ic_bottom_message,
                R.mipmap.icon_fz_normal,
                R.mipmap.ic_bottom_mine};
        int[] selected = new int[]{
                R.mipmap.ic_bottom_home_selected,
                R.mipmap.ic_bottom_message_selected,
                R.mipmap.icon_bottom_fz_selected,
                R.mipmap.ic_bottom_mine_selected
        };
        Class[] targets = new Class[]{
                HomeFragment.class,
                MessageListFragment.class,
                FanZaPianTextFragment.class,
                PersonFragment.class,
        };
        for (int i = 0; i < names.length; i++) {
            // The constructor receives the selected-state icon and setIcon receives the normal
            // one, so the two arrays must not be swapped here.
            NavItem tab = new NavItem(selected[i], names[i]).setIcon(normal[i]);
            tab.setClazz(targets[i]);
            tabs.add(tab);
        }
        return tabs;
    }
}

/*
 * Hosts a bottom-tab screen: initBottomTabs turns each NavItem from MenuItems.getBottomTabs into
 * both a tab entity and a fragment, initViewPager shows those fragments in a pager, and
 * onTabSelect keeps the pager page, the toolbar title and currentIndex in step. The fragments
 * list, titleResIds and currentIndex are shared by all three, so tab position, fragment index and
 * title index must name the same item. onCreate binds views before the init methods run, and tabs
 * are built before the pager because the adapter and the offscreen limit read the fragments list.
 * A back press no more than 2000 ms after the previous prompt closes the activity.
 */
package cn.ixbero.lgspmj.presentation.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.appconfig.MenuItems;
import cn.ixbero.lgspmj.presentation.main.message.MessageListFragment;
import cn.ixbero.lgspmj.widget.FlexibleViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.briberel.comm.base.BaseFragment;
import com.briberel.comm.util.ResourceUtils;
import com.briberel.comm.util.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements OnTabSelectListener {

    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.viewpager)
    FlexibleViewPager mViewpager;
    @BindView(R.id.bottomBar)
    CommonTabLayout mBottomBar;


    List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Indexed by tab position, so its order must match the order of MenuItems.getBottomTabs; a
     * position past the last entry throws ArrayIndexOutOfBoundsException.
     */
    Integer[] titleResIds = {R.string.app_fullname, R.string.bottom_title_notification
            , R.string.bottom_title_fz, R.string.bottom_title_setting};
    int currentIndex = 0;
    /**
     * Starts at 0, so the first back press is far more than 2000 ms after it and only shows the
     * prompt.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        initToolbar();
        initBottomTabs();
        initViewPager();
    }

    private void initToolbar() {
        ToolbarHelper.create(this, mToolBar)
                .title(ResourceUtils.getString(titleResIds[currentIndex]), true)
                .apply();
    }

    private void initBottomTabs() {
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (NavItem item : MenuItems.getBottomTabs()) {
            tabs.add(new MainTabEntity(item));
            try {
                // Each fragment is created by reflection through its no-argument constructor, in
                // the same order as its tab, so list index matches tab position.
                fragments.add((BaseFragment) item.getClazz().newInstance());
            } catch (InstantiationException | IllegalAccessException e) {
            }
        }
        mBottomBar.setTabData(tabs);
        mBottomBar.setOnTabSelectListener(this);
    }

    private void initViewPager() {
        mViewpager.setCanScroll(false);
        mViewpager.setAdapter(new MainPagerAdapter());
        // A limit equal to the page count keeps every fragment alive, so switching tabs does not
        // rebuild their views.
        mViewpager.setOffscreenPageLimit(fragments.size());
        mViewpager.setCurrentItem(currentIndex);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
                // Reads currentIndex rather than the page argument; onTabSelect sets currentIndex
                // before calling setCurrentItem, so here it names the page just selected.
                final BaseFragment fragment = fragments.get(currentIndex);
                if (fragment instanceof MessageListFragment) {
                    ((MessageListFragment) fragment).refresh();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        this.handleBackPress();
    }

    private void handleBackPress() {
        long backPressTime = System.currentTimeMillis();
        // Example: prompt at 10000 ms and this press at 11500 gives 1500, not over 2000, so the
        // activity finishes; at 12500 it gives 2500, so the prompt shows again and the window
        // restarts.
        if (backPressTime - lastBackPressTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            this.finish();
        }
    }

    @Override
    public void onTabSelect(int position) {
        this.currentIndex = position;
        // Only a change of page updates the pager and title; choosing the shown tab again does
        // nothing.
        if (mViewpager.getCurrentItem() != this.currentIndex) {
            mViewpager.setCurrentItem(currentIndex, true);
            mToolBar.setTitle(titleResIds[currentIndex]);
        }

    }

    @Override
    public void onTabReselect(int i) {

    }

    /**
     * Serves the shared fragments list by position, so the pager shows the very instances built in
     * initBottomTabs and its page count follows the list size.
     */
    class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter() {
            super(MainActivity.this.getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}

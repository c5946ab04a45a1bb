/*
 * Configures a Toolbar through a builder. create detaches any support action bar; menu, backArrow
 * and title record choices; and apply turns those choices into views, so apply must be called
 * last. The back arrow takes its icon from the theme's action bar style and finishes the activity
 * with a slide-out animation. The menu is inflated from its resource, and the title can be
 * centered across the toolbar.
 */
package com.briberel.comm.util;

import android.graphics.drawable.Drawable;
import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.TintTypedArray;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.briberel.comm.R;

public class ToolbarHelper {
    private boolean hasMenu=false;
    private boolean showBackArrow=false;
    private boolean drawerToggle=false;
    private boolean centerTitle=false;
    private AppCompatActivity activity;
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private int menuRes;
    private String title;
    /**
     * -1 means no title resource; apply checks against -1.
     */
    private int titleRes=-1;

    private ToolbarHelper(@NonNull AppCompatActivity activity, @NonNull Toolbar toolbar) {
        this.activity = activity;
        this.toolbar = toolbar;
    }
    public static ToolbarHelper create(@NonNull AppCompatActivity activity, @NonNull Toolbar toolbar) {
        ToolbarHelper toolbarHelper = new ToolbarHelper(activity, toolbar);
        // Detaches any action bar set earlier, so the toolbar is configured directly rather than
        // through the activity's ActionBar.
        if(activity.getSupportActionBar()!=null){activity.setSupportActionBar(null);}
        return toolbarHelper;
    }
    public void apply(){
        if(showBackArrow&&drawerToggle){new IllegalArgumentException("返回箭头和导航栏仅仅支持一个");}
        if(showBackArrow){
            // Reads homeAsUpIndicator from the theme's actionBarStyle so the arrow matches the
            // theme. The typed array is recycled once the drawable is taken.
            TintTypedArray typedArray = TintTypedArray.obtainStyledAttributes(
                    toolbar.getContext(), null, R.styleable.ActionBar,
                    R.attr.actionBarStyle, 0);
            Drawable upArrow = typedArray.getDrawable(R.styleable.ActionBar_homeAsUpIndicator);
            typedArray.recycle();
            toolbar.setNavigationIcon(upArrow);
            toolbar.setNavigationOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // finish comes first, with the transition right after it, as
                    // overridePendingTransition expects.
                    activity.finish();
                    ActivityTransitions.slideOut(activity);
                }
            });
        }


        if (hasMenu)toolbar.inflateMenu(menuRes);
        if(drawerToggle){
            // The two strings serve as the open and close accessibility descriptions. syncState
            // matches the icon to the drawer's current state, and registering the toggle as a
            // listener keeps it in step.
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    activity,drawerLayout,toolbar,
                    android.R.string.ok, android.R.string.cancel);
            toggle.syncState();
            drawerLayout.addDrawerListener(toggle);
        }
        // When both title and titleRes are set, titleRes is applied last and wins.
        if((title!=null||titleRes!=-1)){
            if (title!=null)toolbar.setTitle(title);
            if (titleRes!=-1)toolbar.setTitle(titleRes);

            // Removes the start and end insets, including the gap after the navigation icon.
            toolbar.setContentInsetStartWithNavigation(0);
            toolbar.setContentInsetsRelative(0,0);
            toolbar.setContentInsetsAbsolute(0,0);

            // Must run after setTitle, since the title view only exists once a non-empty title has
            // been set.
            if(centerTitle)centerTitle();
        }
    }
    public ToolbarHelper menu(@MenuRes int menuRes) {
        this.hasMenu = true;
        this.menuRes = menuRes;
        return this;
    }
    public ToolbarHelper backArrow(boolean showBackArrow) {
        this.showBackArrow = showBackArrow;
        return this;
    }
    /**
     * centerTitle takes effect only if apply also finds a title.
     */
    public ToolbarHelper title(@NonNull String title,boolean centerTitle) {
        this.centerTitle=centerTitle;
        this.title = title;
        return this;
    }
    /**
     * Stretches the title view and centers its text. With a menu, the text centers within the
     * space beside the menu. An empty title has no title view, so there is nothing to center.
     */
    private ToolbarHelper centerTitle(){
        final AppCompatTextView titleView = findTitleView();
        if (titleView == null) return this;
        titleView.setGravity(Gravity.CENTER);
        ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
        layoutParams.width=ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height=ViewGroup.LayoutParams.MATCH_PARENT;
        titleView.setLayoutParams(layoutParams);
        if(!hasMenu){
            // Without a menu, once layout has run the width is shrunk to the toolbar width minus
            // the title's left offset on each side, so the text centers on the whole toolbar. For
            // example, a 1080 px toolbar with the title at left 144 gets a title width of 792.
            titleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on its first call, so the width is set only
                    // once.
                    titleView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    int left = titleView.getLeft();
                    int toolbarWidth=toolbar.getWidth();

                    ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
                    layoutParams.width=toolbarWidth-left*2;
                    layoutParams.height=ViewGroup.LayoutParams.MATCH_PARENT;
                    titleView.setLayoutParams(layoutParams);
                }
            });
        }
        return this;
    }
    @Nullable
    private AppCompatTextView findTitleView() {
        AppCompatTextView titleView=null;
        int childCount = toolbar.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof AppCompatTextView) {
                titleView= (AppCompatTextView)child;
                break;
            }
        }
        return titleView;
    }
}

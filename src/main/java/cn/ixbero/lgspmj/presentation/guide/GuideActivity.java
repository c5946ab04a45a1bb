/*
 * Shows a swipeable series of guide images fetched by GuidePresenter, then leaves for the login or
 * main screen. The countdown starts once the image on the current page has loaded or failed.
 * initData requests the config with action id -1. onSuccess builds the pager, dots and adapter,
 * while an empty page list or onRequestError for -1 skips straight ahead. The adapter reports each
 * page's load and teardown through callbacks into the shared loadedPages list. A page change
 * cancels the running countdown and restarts it only for an already-loaded page. Tapping the
 * seconds label leaves early.
 */
package cn.ixbero.lgspmj.presentation.guide;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import rx.Subscription;
import rx.Observer;
import rx.functions.Action0;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.app.GlideHelper;
import cn.ixbero.lgspmj.appconfig.UserSession;
import cn.ixbero.lgspmj.presentation.login.LoginActivity;
import cn.ixbero.lgspmj.presentation.login.model.UserModel;
import cn.ixbero.lgspmj.presentation.main.MainActivity;
import cn.ixbero.lgspmj.widget.DotsView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.briberel.comm.ResultCallback;
import com.briberel.comm.base.BaseActivity;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.common.LogUtil;
import com.briberel.comm.util.ActivityTransitions;
import com.briberel.comm.util.Countdown;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity
{

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.progress)
    ImageView progress;
    /**
     * Running countdown subscription, or null when none is active; startCountdown relies on this
     * to run at most one at a time.
     */
    Subscription countdown;
    @BindView(R.id.dotsview)
    DotsView dotsview;

    @Override
    protected BasePresenter createPresenter()
    {
        return newPresenter();
    }

    /**
     * -1 is the action id that onSuccess and onRequestError test for to recognise this request.
     */
    @Override
    protected void initData(Bundle savedInstanceState)
    {
        ((GuidePresenter) presenter).loadGuideConfig(-1);
    }

    @Override
    protected void onDestroy()
    {
        // Stops the countdown so its callbacks no longer update tvSecond or navigate after the
        // activity is destroyed.
        if (countdown != null)
        {
            countdown.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(int action, Object data)
    {
        super.onSuccess(action, data);
        if (action == -1)
        {
            // 启动引导页
            GuideConfig config = (GuideConfig) data;
            List<String> pages = config.getPages();
            if (pages.size() == 0)
            {
                // 页数为0，取消引导页
                navigateNext();
            }
            else
            {
                // Pages exist, so the loading indicator is hidden and one dot per page is shown.
                progress.setVisibility(View.GONE);
                dotsview.setDotCount(pages.size());
                viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
                {
                    @Override
                    public void onPageScrolled(int i, float v, int i1)
                    {

                    }

                    @Override
                    public void onPageSelected(int position)
                    {
                        dotsview.setSelectDotIndex(position);
                        // Nulling the reference lets startCountdown begin afresh. Otherwise its
                        // guard would still see the cancelled subscription and no countdown would
                        // restart.
                        if (countdown != null)
                        {
                            countdown.unsubscribe();
                            countdown = null;
                        }
                        // If the new page's image is still loading, the countdown waits for the
                        // adapter's load callback instead.
                        if (loadedPages.contains(String.valueOf(position)))
                        {
                            LogUtil.logError("图片加载完毕== 滑动加载 ==" + position);
                            startCountdown(config);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int i)
                    {

                    }
                });
                // The first callback receives a page position as an Integer when its image loads
                // or fails. The second receives a position as a String when the page is destroyed.
                viewpager.setAdapter(new GuideAdapter(pages, new ResultCallback()
                {

                    @Override
                    public void callBack(Object o)
                    {
                        handleLoaded((Integer) o);
                    }

                    public void handleLoaded(Integer position)
                    {
                        if (!loadedPages.contains(String.valueOf(position)))
                        {
                            loadedPages.add(String.valueOf(position));
                        }
                        // A load on an off-screen neighbour only records the page. For example, if
                        // pages 0 and 1 finish while page 0 is shown, only page 0's callback
                        // starts the countdown.
                        if (viewpager.getCurrentItem() == position)
                        {
                            LogUtil.logError("图片加载完毕== 就是当前页===" + position);
                            startCountdown(config);
                        }
                    }
                }, new ResultCallback()
                {

                    @Override
                    public void callBack(Object o)
                    {
                        handleUnloaded((String) o);
                    }

                    public void handleUnloaded(String position)
                    {
                        // Because the argument is a String, this calls List.remove(Object) and
                        // deletes the entry by value rather than by index. An absent position is
                        // ignored.
                        loadedPages.remove(position);
                    }
                }));
            }
        }

    }

    @Override
    public void onRequestError(int action, String msg, Throwable e)
    {
        // A failed config request skips the guide instead of showing an error; other actions keep
        // the base handling.
        if (action == -1)
        {
            navigateNext();
        }
        else
        {
            super.onRequestError(action, msg, e);
        }
    }

    private void startCountdown(GuideConfig config)
    {
        LogUtil.logError("图片加载完毕== 设置倒计时");
        // Load callbacks and page changes can both arrive while a countdown runs, so later calls
        // are ignored until it is cancelled.
        if (countdown != null)
        {
            return;
        }
        // Counts from config.getDelaySeconds(), which is 3 unless the config changed it. Each
        // emitted value is shown before the skip text. On completion the label resets and
        // onCompleted moves on.
        countdown = Countdown.countdown(config.getDelaySeconds()).doOnCompleted(new Action0() {
            @Override
            public void call() {
                tvSecond.setText("跳过");
            }
        }).subscribe(new Observer<Integer>()
        {

            @Override
            public void onNext(Integer seconds)
            {
                tvSecond.setText(seconds + "跳过");
            }

            @Override
            public void onError(Throwable e)
            {
               
            }

            @Override
            public void onCompleted()
            {
                navigateNext();
            }
        });
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.avtivity_guide;
    }

    protected GuidePresenter newPresenter()
    {
        return new GuidePresenter();
    }

    // save load result
    List<String> loadedPages = new ArrayList<>();

    @OnClick(R.id.tv_second)
    public void onViewClicked()
    {
        navigateNext();
    }

    /**
     * Picks the next screen from the session user. No user, or a user who is not logged in, goes
     * to login. If UserModel.isFd(), grade -1 goes to login and any other grade to main. Otherwise
     * an incomplete profile goes to login and a complete one to main. For example, logged in with
     * isFd false and isInfoPerfect true opens MainActivity. The guide then finishes with a slide
     * transition.
     */
    private void navigateNext()
    {
        UserModel userModel = UserSession.getUser();
        if (userModel != null && userModel.isLogin())
        {
            if (UserModel.isFd())
            {
                if (userModel.getUserGrade() == -1)
                {
                    //跳转登录界面
                    startActivity(new Intent(this, LoginActivity.class));
                }
                else
                {
                    startActivity(new Intent(this, MainActivity.class));
                }
            }
            else
            {
                if (!userModel.isInfoPerfect())
                {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                else
                {
                    startActivity(new Intent(this, MainActivity.class));
                }
            }
        }
        else
        {
            startActivity(new Intent(this, LoginActivity.class));
        }
        ActivityUtils.finishActivity(this);
        ActivityTransitions.slideIn(this);
    }


    /**
     * Builds one full-size ImageView per image address and reports load and teardown by position
     * to the two callbacks it is given.
     */
    static class GuideAdapter extends PagerAdapter
    {
        ResultCallback<Integer> onLoaded;
        ResultCallback<String> onUnloaded;

        List<String> pages;

        GuideAdapter(List<String> pages, ResultCallback<Integer> onLoaded, ResultCallback<String> onUnloaded)
        {
            this.pages = pages;
            this.onLoaded = onLoaded;
            this.onUnloaded = onUnloaded;
        }

        @Override
        public int getCount()
        {
            return pages.size();
        }


        @Override
        @NonNull
        public Object instantiateItem(@NonNull
                                              ViewGroup container, int position)
        {
            // Uses the application context; FIT_XY stretches each image to fill the page.
            ImageView imageView = new ImageView(Utils.getApp());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            GlideHelper.with(imageView).load(pages.get(position)).listener(new RequestListener<Drawable>()
            {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
                {
                    // a page that cannot load counts down too, so the guide still moves on
                    if (onLoaded != null)
                    {
                        onLoaded.callBack(position);
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
                {
                    if (onLoaded != null)
                    {
                        onLoaded.callBack(position);
                    }
                    // Returning false lets Glide still put the drawable on the view.
                    return false;
                }
            }).into(imageView);
            // The view itself is the page key, which is why isViewFromObject compares by identity.
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull
                                        ViewGroup container, int position, @NonNull
                                        Object object)
        {
            View imageView = (View) object;
            // Cancels any pending Glide load for this view before the page is reported unloaded
            // and removed.
            GlideHelper.with(imageView).clear(imageView);
            if (onUnloaded != null)
            {
                onUnloaded.callBack(String.valueOf(position));
            }

            container.removeView(imageView);
        }

        @Override
        public boolean isViewFromObject(@NonNull
                                                View view, @NonNull
                                                Object object)
        {
            return view == object;
        }
    }
}

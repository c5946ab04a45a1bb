/*
 * Popup built on BasePopupWindow that inflates popup_fd_hourse, binds its views with ButterKnife,
 * and slides popupAnima down 300dp into place on show and back up on exit. The dismiss and
 * animation hooks return fields that onCreatePopupView fills, so they only give views after that
 * binding has run.
 */
package cn.ixbero.lgspmj.widget;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixbero.lgspmj.R;

import com.blankj.utilcode.util.SizeUtils;

import razerdp.basepopup.BasePopupWindow;

public class FdHoursePopopWindow extends BasePopupWindow {
    @BindView(R.id.et_seacher)
    AppCompatEditText etSeacher;
    @BindView(R.id.rlv_hourse)
    PagerRecyclerView rlvHourse;
    @BindView(R.id.rlv_room)
    RecyclerView rlvRoom;
    @BindView(R.id.popup_anima)
    View popupAnima;

    @BindView(R.id.click_to_dismiss)
    View clickDismiss;

    @Override
    protected Animation initShowAnimation() {
        TranslateAnimation animation = new TranslateAnimation(
                0.0f,
                0.0f,
                -SizeUtils.dp2px(300),
                0.0f);
        animation.setDuration(450);
        // Tension 1 carries the panel roughly 4% past its resting place before it settles.
        animation.setInterpolator(new OvershootInterpolator(1));
        return animation;
    }

    @Override
    protected Animation initExitAnimation() {
        TranslateAnimation animation = new TranslateAnimation(
                0.0f,
                0.0f,
                0.0f,
                -SizeUtils.dp2px(300));
        animation.setDuration(450);
        // A negative tension makes the curve dip just below zero first, so the panel sinks
        // slightly before it slides up and out.
        animation.setInterpolator(new OvershootInterpolator(-4));
        return animation;
    }

    @Override
    public View onCreatePopupView() {
        View popupView = createPopupById(R.layout.popup_fd_hourse);
        ButterKnife.bind(this, popupView);
        return popupView;
    }

    @Override
    public View getClickToDismissView() {
        return clickDismiss;
    }

    @Override
    public View initAnimaView() {
        return popupAnima;
    }

    protected FdHoursePopopWindow() {
        // Protected, so only code in this package or a subclass can create the popup.
        super(null);
    }
}

// Stand-in for the BasePopup library (not served): only the members this app calls.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

/**
 * A full-size PopupWindow over a dimmed screen. The constructor builds the content from
 * onCreatePopupView, and takes the animated view, the show/exit animations and the view whose click
 * dismisses from the other hooks. dismiss() plays the exit animation first; dismissWithOutAnima()
 * closes at once.
 */
public abstract class BasePopupWindow extends PopupWindow {

    private final Context context;
    private final View animaView;
    private final Animation showAnimation;
    private final Animation exitAnimation;
    private boolean exiting;

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
        setContentView(onCreatePopupView());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        animaView = initAnimaView();
        showAnimation = initShowAnimation();
        exitAnimation = initExitAnimation();
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    public abstract View onCreatePopupView();

    /** The view the animations run on, or null for none. */
    public abstract View initAnimaView();

    /** The view whose click dismisses the popup, or null for none. */
    public abstract View getClickToDismissView();

    protected abstract Animation initShowAnimation();

    protected abstract Animation initExitAnimation();

    public Context getContext() {
        return context;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /**
     * A vertical slide from start to end, both in heights of the animated view's parent (0 in
     * place, 1 one such height lower).
     */
    protected Animation getTranslateVerticalAnimation(int start, int end, int durationMillis) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, start, Animation.RELATIVE_TO_PARENT, end);
        animation.setDuration(durationMillis);
        return animation;
    }

    /** true lets the popup also cover the status bar. */
    public void setPopupWindowFullScreen(boolean fullScreen) {
        setClippingEnabled(!fullScreen);
    }

    /** Shows the popup over the whole window of the context's activity. */
    public void showPopupWindow() {
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        if (animaView != null && showAnimation != null) {
            animaView.startAnimation(showAnimation);
        }
    }

    @Override
    public void dismiss() {
        if (animaView == null || exitAnimation == null || !isShowing()) {
            super.dismiss();
            return;
        }
        if (exiting) {
            return;
        }
        exiting = true;
        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                exiting = false;
                BasePopupWindow.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animaView.startAnimation(exitAnimation);
    }

    public void dismissWithOutAnima() {
        super.dismiss();
    }

    /**
     * Told when the popup closes; also a PopupWindow.OnDismissListener, so it fits any PopupWindow.
     */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
    }
}

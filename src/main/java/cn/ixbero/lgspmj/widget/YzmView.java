/*
 * Text view that acts as a padded, bordered countdown button: when idle it is enabled and shows
 * defaultText in blue, and startCountdown subscribes to Countdown.countdown(60), showing each
 * emitted value as seconds left while the view is disabled. Whether the stream completes, fails or
 * is unsubscribed through cancelCountdown, the idle label comes back. onDraw paints the border
 * behind the text, with colour and fill following the enabled state.
 */
package cn.ixbero.lgspmj.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import rx.Subscription;
import rx.Observer;
import rx.functions.Action0;

import cn.ixbero.lgspmj.R;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.briberel.comm.util.Countdown;
import com.briberel.comm.util.ResourceUtils;

/**
 * 获取验证码启动倒计时文本
 **/
public class YzmView extends AppCompatTextView {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Idle label: the yzmViewText attribute when it is non-empty, otherwise the built-in string.
     */
    String defaultText;
    Subscription countdownSubscription;

    public YzmView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(SizeUtils.sp2px(18));
        defaultText = "获取验证码";
        if(attrs != null){
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.YzmView);
            String yzmViewText = a.getString(R.styleable.YzmView_yzmViewText);
            a.recycle();
            if(!StringUtils.isEmpty(yzmViewText)) defaultText = yzmViewText;
        }

        setupView();
    }

    private void setupView(){
        int padding = SizeUtils.dp2px(10);
        setPadding(padding, padding, padding, padding);

        setTextByAction(-1);
    }

    private void setTextByAction(int timeCount){
        // -1 is the idle marker; any other value, 0 included, disables the view, so 42 shows as
        // "42s后再次获取".
        if(timeCount == -1){
            setTextColor(ResourceUtils.getColor(R.color.comm_blue));
            setEnabled(true);
            setText(defaultText);
        } else {
            setEnabled(false);
            setTextColor(ResourceUtils.getColor(R.color.comm_black));
            setText(timeCount + "s后再次获取");
        }
    }

    public void startCountdown(){
        // Several hooks reset the label because they cover different endings, cancel versus finish
        // or error; the reset is idempotent, so running it more than once is harmless.
        countdownSubscription = Countdown.countdown(60)
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        setTextByAction(-1);
                    }
                })
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        setTextByAction(-1);
                    }
                })
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onNext(Integer secondsLeft) {
                        setTextByAction(secondsLeft);
                    }

                    @Override
                    public void onCompleted() {
                        setTextByAction(-1);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        setTextByAction(-1);
                    }
                });
    }

    public void cancelCountdown(){
        // Does nothing before the first start or after the countdown has ended; unsubscribing
        // triggers the doOnUnsubscribe reset.
        if(countdownSubscription != null && !countdownSubscription.isUnsubscribed()){
            countdownSubscription.unsubscribe();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect clipBounds = canvas.getClipBounds();
        paint.setColor(ResourceUtils.getColor(isEnabled() ? R.color.comm_blue : R.color.comm_grey200));
        paint.setStyle(isEnabled() ? Paint.Style.STROKE  : Paint.Style.FILL_AND_STROKE);
        // Inset by 5 pixels, not dp, on every side of the clip bounds; when enabled this draws a
        // blue outline, when disabled a filled grey box.
        RectF rectF = new RectF(clipBounds.left + 5, clipBounds.top + 5, clipBounds.right - 5, clipBounds.bottom - 5);
        canvas.drawRect(rectF, paint);
        // Drawn after the rectangle so the text stays on top.
        super.onDraw(canvas);
    }


}

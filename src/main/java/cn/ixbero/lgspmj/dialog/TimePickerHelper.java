/*
 * Shows a year-month-day wheel picker that starts at initDate, or at the current time when
 * initDate is null. It forwards the picked date to the caller's listener. When preventFuture is
 * true and the date is later than now, only a warning toast appears and the listener is not
 * called.
 */
package cn.ixbero.lgspmj.dialog;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import cn.ixbero.lgspmj.R;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.briberel.comm.util.ToastUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择弹框
 */
public class TimePickerHelper {
    public static void showTimePicker(AppCompatActivity context, Date initDate, final boolean preventFuture, final TimePickerView.OnTimeSelectListener listener) {
        //时间选择器


        Calendar selectedDate = Calendar.getInstance();
        if (initDate != null)
            selectedDate.setTime(initDate);

        Calendar startDate = Calendar.getInstance();
        startDate.setTime(new Date());

        // The picker gets its own listener that wraps the caller's, so the future-date check
        // always runs before caller code.
        TimePickerView pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                long currentMillis = TimeUtils.getNowMills();
                // With preventFuture false every date passes. With it true, picking tomorrow gives
                // a larger millisecond value than now, so the toast shows and the listener is
                // skipped.
                if (TimeUtils.date2Millis(date) > currentMillis && preventFuture) {
                    ToastUtils.warning("不得大于当前时间");
                } else
                    listener.onTimeSelect(date, v);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(context, R.color.comm_blue))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(context, R.color.comm_blue))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                .setBgColor(ContextCompat.getColor(context, R.color.comm_grey100))//滚轮背景颜色 Night mode
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setLabel("", "", "", "", "", "")//不显示单位标签
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();


        pvTime.show();
    }
}

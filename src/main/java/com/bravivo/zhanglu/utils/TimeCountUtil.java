/*
 * Countdown timer for a verification-code button. While it runs, the TextView stays unclickable
 * and grey and shows the seconds left. When it finishes, the text, background and clickability are
 * restored. manageVerification takes the result of sending a code and starts the timer only on
 * success.
 */
package com.bravivo.zhanglu.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.bravivo.zhanglu.R;

/**
 * @describe 剩余多少秒显示TextView
 */
public class TimeCountUtil extends CountDownTimer {
    private Context mContext;
    private TextView tvVerify;

    public TimeCountUtil(long millisInFuture, long countDownInterval, Context context, TextView tvVerify) {
        super(millisInFuture, countDownInterval);
        this.mContext = context;
        this.tvVerify = tvVerify;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        tvVerify.setClickable(false);//设置不能点击
        tvVerify.setBackgroundColor(mContext.getResources().getColor(R.color.color_cc_gray));
        tvVerify.setTextColor(mContext.getResources().getColor(R.color.pickerview_timebtn_nor));
        // Integer division drops the remainder, so 59,500 ms left shows as 59s.
        tvVerify.setText(mContext.getResources().getString(R.string.Time_Remaining) + "(" + millisUntilFinished / 1000 + "s)");
    }

    @Override
    public void onFinish() {//计时完毕时触发
        tvVerify.setText("重新获取");
        tvVerify.setBackgroundResource(R.drawable.bg_btn_common);
        tvVerify.setClickable(true);//重新获得点击
    }

    /**
     * Result 1 starts the countdown and shows a daily-limit notice. Results 0 and -1 only show a
     * toast, and any other value does nothing.
     */
    public void manageVerification(int result) {
        switch (result) {
            case 1:
                this.start();//发送验证码成功时.启动计时
                ToastUtil.showShortToast("验证码一天只能获取5次，请注意使用");
                break;
            case 0:
                ToastUtil.showShortToast("验证码获取失败，请重新再试");
                break;
            case -1:
                ToastUtil.showShortToast("该手机号已注册");
                break;
            default:
                break;
        }
    }
}

// Stand-in for the CountdownView library (not served): a text view that counts down in seconds.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the remaining time as whole seconds rounded up (1500 ms shows 2), ticking each second
 * through an Android CountDownTimer, and calls the end listener once it finishes.
 */
public class CountdownView extends TextView {

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    private CountDownTimer timer;
    private long remainTime;
    private OnCountdownEndListener onCountdownEndListener;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(long millisecond) {
        stop();
        showRemainTime(millisecond);
        timer = new CountDownTimer(millisecond, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showRemainTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                timer = null;
                showRemainTime(0);
                if (onCountdownEndListener != null) {
                    onCountdownEndListener.onEnd(CountdownView.this);
                }
            }
        }.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** Milliseconds left, 0 once the countdown has ended. */
    public long getRemainTime() {
        return remainTime;
    }

    public void setOnCountdownEndListener(OnCountdownEndListener onCountdownEndListener) {
        this.onCountdownEndListener = onCountdownEndListener;
    }

    private void showRemainTime(long millisecond) {
        remainTime = millisecond;
        setText(String.valueOf((millisecond + 999) / 1000));
    }
}

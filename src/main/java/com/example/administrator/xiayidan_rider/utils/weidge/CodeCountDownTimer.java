package com.example.administrator.xiayidan_rider.utils.weidge;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on a "get code" button: while counting the button shows the seconds left, e.g.
 * "59s", and at the end it shows normalText again and can be tapped.
 */
public class CodeCountDownTimer extends CountDownTimer {
    private TextView button;
    private String normalText;
    /**
     * When true the button takes no taps while counting, so no second code can be asked for.
     */
    private boolean lockWhileCounting;

    public CodeCountDownTimer(long millisInFuture, long countDownInterval, TextView button,
                              String normalText, boolean lockWhileCounting) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.normalText = normalText;
        this.lockWhileCounting = lockWhileCounting;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (lockWhileCounting) {
            button.setClickable(false);
        }
        button.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setText(normalText);
        button.setClickable(true);
    }
}

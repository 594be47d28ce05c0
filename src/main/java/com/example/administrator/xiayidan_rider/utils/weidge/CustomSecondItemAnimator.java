package com.example.administrator.xiayidan_rider.utils.weidge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A removed row shrinks and fades out. Other changes animate as in DefaultItemAnimator.
 */
public class CustomSecondItemAnimator extends DefaultItemAnimator {

    @Override
    public boolean animateRemove(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        dispatchRemoveStarting(holder);
        view.animate().alpha(0).scaleX(0.5f).scaleY(0.5f).setDuration(getRemoveDuration())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.animate().setListener(null);
                        // The view may be reused for another row, so it is restored.
                        view.setAlpha(1);
                        view.setScaleX(1);
                        view.setScaleY(1);
                        dispatchRemoveFinished(holder);
                    }
                }).start();
        return false;
    }
}

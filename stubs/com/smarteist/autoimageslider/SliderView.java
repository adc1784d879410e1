/*
 * Stand-in for the auto image slider library (com.smarteist.autoimageslider), which no reachable
 * registry serves: a view that shows one page of its adapter at a time and, when auto cycling,
 * moves to the next page every few seconds on the main looper.
 */
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

public class SliderView extends FrameLayout {
    public static final int AUTO_CYCLE_DIRECTION_RIGHT = 0;
    public static final int AUTO_CYCLE_DIRECTION_BACK_AND_FORTH = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            showNextPage();
            handler.postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    private SliderViewAdapter<?> adapter;
    private SliderViewAdapter.ViewHolder holder;
    private int currentPosition;
    private int autoCycleDirection = AUTO_CYCLE_DIRECTION_RIGHT;
    private boolean goingBack;
    private int scrollTimeInSec = 2;
    private boolean autoCycle;
    private boolean cycling;
    private SliderAnimations sliderAnimation;
    private IndicatorAnimationType indicatorAnimation;

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSliderAdapter(SliderViewAdapter<?> sliderAdapter) {
        if (adapter != null) {
            adapter.setDataSetObserver(null);
        }
        adapter = sliderAdapter;
        removeAllViews();
        holder = null;
        currentPosition = 0;
        goingBack = false;
        if (adapter != null) {
            adapter.setDataSetObserver(new Runnable() {
                @Override
                public void run() {
                    showPage(Math.min(currentPosition, Math.max(adapter.getCount() - 1, 0)));
                }
            });
        }
        showPage(0);
    }

    public void setAutoCycleDirection(int direction) {
        autoCycleDirection = direction;
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
        sliderAnimation = animation;
    }

    public void setIndicatorAnimation(IndicatorAnimationType animation) {
        indicatorAnimation = animation;
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = seconds;
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
        if (!autoCycle) {
            stopCycling();
        }
    }

    /** Starts moving to the next page every scroll time, if auto cycling is on. */
    public void startAutoCycle() {
        stopCycling();
        if (autoCycle) {
            cycling = true;
            handler.postDelayed(cycle, scrollTimeInSec * 1000L);
        }
    }

    public int getCurrentPagePosition() {
        return currentPosition;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cycling) {
            startAutoCycle();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }

    private void stopCycling() {
        cycling = false;
        handler.removeCallbacks(cycle);
    }

    private void showNextPage() {
        int count = adapter != null ? adapter.getCount() : 0;
        if (count < 2) {
            return;
        }
        int next;
        if (autoCycleDirection == AUTO_CYCLE_DIRECTION_BACK_AND_FORTH) {
            if (goingBack ? currentPosition == 0 : currentPosition == count - 1) {
                goingBack = !goingBack;
            }
            next = goingBack ? currentPosition - 1 : currentPosition + 1;
        } else {
            next = (currentPosition + 1) % count;
        }
        showPage(next);
    }

    private void showPage(int position) {
        currentPosition = position;
        if (adapter == null || adapter.getCount() == 0) {
            removeAllViews();
            return;
        }
        if (holder == null) {
            holder = adapter.onCreateViewHolder(this);
            addView(holder.itemView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (holder.itemView.getParent() == null) {
            addView(holder.itemView);
        }
        adapter.bindHolder(holder, position);
    }
}

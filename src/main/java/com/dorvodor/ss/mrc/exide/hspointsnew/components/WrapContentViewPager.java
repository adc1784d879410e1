/*
 * Lets a ViewPager take its height from its content. Unless the height is fixed, onMeasure
 * measures the current page (found by currentPage through a ViewPagerFragmentAdapter), or else the
 * tallest page. It turns that into an exact height and hands it to ViewPager's own measuring.
 * reMeasureCurrentPage stores a new position and requests that measuring pass again.
 */
package com.dorvodor.ss.mrc.exide.hspointsnew.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose height, unless fixed by its layout, is the height of the current page, so
 * it can sit in a scrolling screen. reMeasureCurrentPage sizes it to the page that became
 * current. When the current page's view is not known, the tallest page is used.
 */
public class WrapContentViewPager extends ViewPager {
    private int currentPagePosition = 0;

    public WrapContentViewPager(Context context) {
        super(context);
    }

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reMeasureCurrentPage(int position) {
        currentPagePosition = position;
        // Triggers a new measure pass, in which onMeasure picks up the stored position.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact height means the layout fixed it, and it is kept as given.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Pages get the pager's width less its horizontal padding, and any height they want.
            // For example, a 1080-wide spec with 16 padding on each side measures pages at exactly
            // 1048.
            int pageWidth = Math.max(0,
                    MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight());
            int pageWidthSpec = MeasureSpec.makeMeasureSpec(pageWidth, MeasureSpec.EXACTLY);
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int height = 0;
            View page = currentPage();
            if (page != null) {
                page.measure(pageWidthSpec, unspecified);
                height = page.getMeasuredHeight();
            } else {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (child.getVisibility() == GONE
                            || ((LayoutParams) child.getLayoutParams()).isDecor) {
                        continue;
                    }
                    child.measure(pageWidthSpec, unspecified);
                    height = Math.max(height, child.getMeasuredHeight());
                }
            }
            // Zero means nothing was measured, for example before any page exists, and the
            // original spec then goes to super unchanged. Otherwise a 600-tall page with 8 padding
            // at top and bottom gives an exact height of 616.
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                        height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The view of the current page, when the adapter holds its pages as fragments and that page's
     * fragment shows in this pager; otherwise null.
     */
    private View currentPage() {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof ViewPagerFragmentAdapter
                && currentPagePosition < adapter.getCount()) {
            View view = ((ViewPagerFragmentAdapter) adapter).getItem(currentPagePosition).getView();
            if (view != null && view.getParent() == this) {
                return view;
            }
        }
        return null;
    }
}

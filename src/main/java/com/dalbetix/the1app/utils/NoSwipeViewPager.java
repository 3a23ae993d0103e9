/*
 * A ViewPager whose swipe paging can be switched off through setPagingEnabled. When disabled, it
 * neither intercepts nor handles touches, so they reach its children. Pages can still be changed
 * from code.
 */
package com.dalbetix.the1app.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class NoSwipeViewPager extends ViewPager {

    /**
     * Starts enabled, so it behaves as a plain ViewPager until told otherwise.
     */
    private boolean pagingEnabled = true;

    public NoSwipeViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, super is not called and false means the event is not consumed.
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        }

        return false;
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

}

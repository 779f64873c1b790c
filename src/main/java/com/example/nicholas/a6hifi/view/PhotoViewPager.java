/*
 * A ViewPager whose touch interception catches IllegalArgumentException and IllegalAccessError
 * from the base class and answers false, so the child keeps the event.
 */
package com.example.nicholas.a6hifi.view;

import android.content.Context;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class PhotoViewPager extends ViewPager {
	public PhotoViewPager(Context context) {
		super(context);
	}
	 
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalAccessError e) {
			return false;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

}

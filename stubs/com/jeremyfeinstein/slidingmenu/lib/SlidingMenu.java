/*
 * Stand-in for the SlidingMenu library (com.jeremyfeinstein.slidingmenu.lib), which no package
 * registry serves: a small replacement with only the members this app calls. The menu lies behind
 * the content on the left; opening slides the content aside by the menu's width.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SlidingMenu extends ViewGroup {
	public static final int LEFT = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;

	private View behind = null;
	private View above = null;
	private int touchMode = TOUCHMODE_FULLSCREEN;
	private int behindOffset = 0;
	private int shadowWidth = 0;
	private Drawable shadow = null;
	private float fadeDegree = 0;
	private boolean menuShowing = false;
	/** 0 while the content covers the menu, 1 when the menu is fully open. */
	private float openFraction = 0;
	private ValueAnimator slide = null;
	private float downX, downY;
	private boolean swiping = false;
	private final int touchSlop;

	public SlidingMenu(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** Puts the menu's view behind the content. */
	public void setMenu(View view) {
		if (behind != null) {
			removeView(behind);
		}
		behind = view;
		addView(view, 0);
		applyOpenFraction();
	}

	/** Replaces the content's view. */
	public void setContent(View view) {
		if (above != null) {
			removeView(above);
		}
		above = view;
		addView(view);
		applyOpenFraction();
	}

	/** Only LEFT exists here: the menu always comes from the left. */
	public void setMode(int mode) {
	}

	/**
	 * Any mode but TOUCHMODE_FULLSCREEN turns swipes off here. The library's TOUCHMODE_MARGIN
	 * instead lets a swipe start at the screen edge.
	 */
	public void setTouchModeAbove(int mode) {
		touchMode = mode;
	}

	/** The menu is the width of this view less the offset. */
	public void setBehindOffset(int offset) {
		behindOffset = offset;
		requestLayout();
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		shadow = getResources().getDrawable(resId);
		invalidate();
	}

	/** The menu is that much faded while closed and shows fully once open. */
	public void setFadeDegree(float degree) {
		fadeDegree = degree;
		applyOpenFraction();
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	public void showContent() {
		slideTo(false);
	}

	public void toggle() {
		slideTo(!menuShowing);
	}

	private int menuWidth() {
		return Math.max(0, getWidth() - behindOffset);
	}

	private void slideTo(boolean open) {
		menuShowing = open;
		if (slide != null) {
			slide.cancel();
		}
		slide = ValueAnimator.ofFloat(openFraction, open ? 1 : 0);
		slide.setDuration(250);
		slide.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				openFraction = (Float) animation.getAnimatedValue();
				applyOpenFraction();
			}
		});
		slide.start();
	}

	private void applyOpenFraction() {
		if (above != null) {
			above.setTranslationX(openFraction * menuWidth());
		}
		if (behind != null) {
			behind.setVisibility(openFraction > 0 ? VISIBLE : INVISIBLE);
			behind.setAlpha(1 - fadeDegree * (1 - openFraction));
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int h = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		if (behind != null) {
			behind.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - behindOffset),
					MeasureSpec.EXACTLY), h);
		}
		if (above != null) {
			above.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), h);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (behind != null) {
			behind.layout(0, 0, menuWidth(), b - t);
		}
		if (above != null) {
			above.layout(0, 0, r - l, b - t);
		}
		applyOpenFraction();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (shadow != null && above != null && openFraction > 0) {
			int edge = (int) above.getTranslationX();
			shadow.setBounds(edge - shadowWidth, 0, edge, getHeight());
			shadow.draw(canvas);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return trackSwipe(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return trackSwipe(ev) || (touchMode == TOUCHMODE_FULLSCREEN
				&& ev.getActionMasked() == MotionEvent.ACTION_DOWN);
	}

	/** Follows a horizontal swipe on the content; a swipe right opens the menu, left closes it. */
	private boolean trackSwipe(MotionEvent ev) {
		if (touchMode != TOUCHMODE_FULLSCREEN) {
			return false;
		}
		float dx = ev.getX() - downX;
		boolean wasSwiping = swiping;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			swiping = false;
			break;
		case MotionEvent.ACTION_MOVE:
			swiping = swiping || (Math.abs(dx) > touchSlop
					&& Math.abs(dx) > Math.abs(ev.getY() - downY));
			break;
		case MotionEvent.ACTION_UP:
			if (swiping && (dx > 0) != menuShowing) {
				toggle();
			}
			swiping = false;
			return wasSwiping;
		default:
			break;
		}
		return swiping;
	}
}

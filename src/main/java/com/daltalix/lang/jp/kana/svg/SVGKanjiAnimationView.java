/*
 * Loads a kana as outline contours from the shared layout helper and animates a progress value
 * from zero up to the contour count, so each contour gets its own fixed span of time. onDraw fits
 * the kana outline, or the guide when no kana is loaded, into the view. It paints the guide in
 * light grey, then strokes each finished contour whole and the current one only up to its
 * fraction. setDrawCharacters and loadKana both rebuild the guide with the stored youon flag, so
 * the guide follows a flag change only once loadKana runs.
 */
package com.daltalix.lang.jp.kana.svg;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Traces a kana's contours one after another over a faint guide of its characters, until the
 * whole kana stands.
 */
public class SVGKanjiAnimationView extends View {
  /**
   * Time given to each contour; a kana with three contours animates for 1200 ms.
   */
  private static final long CONTOUR_DURATION = 400; // ms
  private String characters = null;
  private boolean asYouon = false;
  private Path guide = null;
  private Path outline = null;
  /**
   * loadKana replaces this with a list that is empty for a null or empty kana, which makes the
   * animation zero long and draws no stroke.
   */
  private List<Path> contours = new ArrayList<Path>();
  /** How many contours are traced; the fraction is the part of the next one. */
  private float progress = 0;
  /**
   * Kept so that a new load or a detach can cancel the running animation.
   */
  private ValueAnimator animator = null;
  private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  /**
   * The width is in outline units, not pixels, because onDraw scales it with the fit matrix
   * together with the path.
   */
  private final Paint strokePaint = KanaOutline.stroke(Color.rgb(0x21, 0x21, 0x21), 2f);

  public SVGKanjiAnimationView(Context context, AttributeSet attrs) {
    super(context, attrs);
    guidePaint.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
  }

  public void setDrawCharacters(String characters) {
    // Kept so that loadKana can rebuild the guide when the youon flag changes.
    this.characters = characters;
    guide = KanaOutline.layout(characters, asYouon);
    invalidate();
  }

  public void loadKana(String kana, boolean asYouon) {
    this.asYouon = asYouon;
    // Rebuilt here because the youon flag may differ from the one setDrawCharacters used.
    guide = KanaOutline.layout(characters, asYouon);
    outline = KanaOutline.layout(kana, asYouon);
    contours = KanaOutline.contours(outline);
    // Cancelling first stops the old listener from writing progress for the previous kana.
    if (animator != null)
      animator.cancel();
    // Reset before the start, so a redraw before the first update shows no stroke.
    progress = 0;
    // Runs linearly from 0 to the contour count; with 3 contours, at 600 ms of 1200 ms progress is
    // 1.5, which means the first contour is whole and the second half traced.
    animator = ValueAnimator.ofFloat(0, contours.size());
    animator.setDuration(CONTOUR_DURATION * contours.size());
    animator.setInterpolator(new LinearInterpolator());
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        progress = (Float) animation.getAnimatedValue();
        invalidate();
      }
    });
    animator.start();
  }

  @Override
  protected void onDetachedFromWindow() {
    // Stops the updates and redraw requests once the view leaves its window.
    if (animator != null)
      animator.cancel();
    super.onDetachedFromWindow();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.save();
    // When a kana is loaded, its outline sets the transform for both guide and strokes; without
    // one, the guide is fitted alone; with neither, the matrix stays identity.
    canvas.concat(KanaOutline.fit(outline != null ? outline : guide, getWidth(), getHeight()));
    if (guide != null)
      canvas.drawPath(guide, guidePaint);
    // i < progress stops at the first contour not yet begun; with progress 1.5, i runs over 0 and
    // 1.
    for (int i = 0; i < contours.size() && i < progress; i++) {
      Path contour = contours.get(i);
      // 1 for a finished contour and the fraction for the current one; for i = 1 and progress 1.5
      // it is 0.5.
      float part = Math.min(1f, progress - i);
      if (part < 1f) {
        PathMeasure measure = new PathMeasure(contour, false);
        Path traced = new Path();
        // Takes the first part of the contour's length, so the stroke grows from the contour's
        // starting point.
        measure.getSegment(0, measure.getLength() * part, traced, true);
        contour = traced;
      }
      canvas.drawPath(contour, strokePaint);
    }
    canvas.restore();
  }
}

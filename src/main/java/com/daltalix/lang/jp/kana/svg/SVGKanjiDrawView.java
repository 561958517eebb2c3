/*
 * Shows a kana outline fitted into the middle of the view in light red, and records each touch
 * gesture as its own polyline in view coordinates. Strokes are drawn after the guide and without
 * its transform, so they lie on top exactly where the finger went. Loading a new kana swaps the
 * guide but keeps the strokes until clearDrawing.
 */
package com.daltalix.lang.jp.kana.svg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracing pad: the kana large in light red as a guide, with finger strokes drawn over it.
 */
public class SVGKanjiDrawView extends View {
  private Path outline = null;
  /**
   * One path per gesture, oldest first; onTouchEvent extends only the last one.
   */
  private final List<Path> strokes = new ArrayList<Path>();
  private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint strokePaint;

  public SVGKanjiDrawView(Context context, AttributeSet attrs) {
    super(context, attrs);
    guidePaint.setColor(Color.rgb(0xFF, 0xCD, 0xD2));
    // 12 dp converted to pixels, because strokes are drawn in view coordinates without any
    // scaling.
    strokePaint = KanaOutline.stroke(Color.rgb(0x26, 0x32, 0x38),
        12 * context.getResources().getDisplayMetrics().density);
  }

  public void loadKana(String kana, boolean asYouon) {
    outline = KanaOutline.layout(kana, asYouon);
    invalidate();
  }

  /** Removes the strokes and keeps the guide. */
  public void clearDrawing() {
    strokes.clear();
    invalidate();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
    case MotionEvent.ACTION_DOWN:
      Path stroke = new Path();
      stroke.moveTo(event.getX(), event.getY());
      strokes.add(stroke);
      break;
    // Move and up both add a point to the latest stroke; without a preceding down nothing is
    // added.
    case MotionEvent.ACTION_MOVE:
    case MotionEvent.ACTION_UP:
      if (!strokes.isEmpty())
        strokes.get(strokes.size() - 1).lineTo(event.getX(), event.getY());
      break;
    default:
      break;
    }
    invalidate();
    // Returning true claims the gesture, so the move and up events that follow arrive here.
    return true;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (outline != null) {
      canvas.save();
      canvas.concat(KanaOutline.fit(outline, getWidth(), getHeight()));
      canvas.drawPath(outline, guidePaint);
      canvas.restore();
    }
    for (Path stroke : strokes)
      canvas.drawPath(stroke, strokePaint);
  }
}

package com.daltalix.lang.jp.kana.svg;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a kana's outline from the font as vector paths, laid out the same way for both svg views:
 * one character, or a youon's two side by side with the second small.
 */
final class KanaOutline {
  /**
   * Outlines are built at this size with the baseline at y = 100. fit() rescales them to the view,
   * so this sets precision, not on-screen size.
   */
  private static final float TEXT_SIZE = 100f;
  private static final float YOUON_SCALE = 0.6f;

  private KanaOutline() {
  }

  /** A round-capped stroke, as both views draw their lines. */
  static Paint stroke(int color, float width) {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(color);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeCap(Paint.Cap.ROUND);
    paint.setStrokeJoin(Paint.Join.ROUND);
    paint.setStrokeWidth(width);
    return paint;
  }

  /** The whole outline of the text; null for a null or empty text. */
  static Path layout(String text, boolean asYouon) {
    // Callers test for null: the views skip the guide, and contours() and fit() treat null as no
    // outline.
    if (text == null || text.length() == 0)
      return null;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setTextSize(TEXT_SIZE);
    Path path = new Path();
    // A youon flag on a one-character text falls through to the plain layout.
    if (asYouon && text.length() > 1) {
      paint.getTextPath(text, 0, 1, 0, TEXT_SIZE, path);
      // This must run before the size drops on the next lines, so x is the first character's
      // full-size advance.
      float x = paint.measureText(text, 0, 1);
      Path small = new Path();
      paint.setTextSize(TEXT_SIZE * YOUON_SCALE);
      // The small character starts where the first ends and shares its baseline. For example, with
      // a first advance of 90 it starts at x = 90 at size 60.
      paint.getTextPath(text, 1, text.length(), x, TEXT_SIZE, small);
      path.addPath(small);
    } else
      paint.getTextPath(text, 0, text.length(), 0, TEXT_SIZE, path);
    return path;
  }

  /** The outline split into its contours, in the font's order. */
  static List<Path> contours(Path outline) {
    List<Path> contours = new ArrayList<Path>();
    if (outline == null)
      return contours;
    PathMeasure measure = new PathMeasure(outline, false);
    do {
      // Zero-length contours are skipped, so every entry has something to trace.
      if (measure.getLength() > 0) {
        Path contour = new Path();
        // startWithMoveTo is true so each contour is a separate subpath and is not joined to the
        // previous one.
        measure.getSegment(0, measure.getLength(), contour, true);
        contours.add(contour);
      }
    } while (measure.nextContour());
    return contours;
  }

  /** Maps the outline's bounds into the middle of a w by h view, keeping its proportions. */
  static Matrix fit(Path outline, int w, int h) {
    Matrix matrix = new Matrix();
    // A null outline gives the identity matrix.
    if (outline != null) {
      RectF bounds = new RectF();
      outline.computeBounds(bounds, true);
      // This leaves a 10% margin on each side and keeps the aspect. For example, a 200 by 100 view
      // maps into 20,10 to 180,90.
      matrix.setRectToRect(bounds, new RectF(w * 0.1f, h * 0.1f, w * 0.9f, h * 0.9f),
          Matrix.ScaleToFit.CENTER);
    }
    return matrix;
  }
}

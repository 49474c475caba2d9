/*
 * Draws text with an outline. When the stroke width is positive, onDraw switches the view's own
 * paint to a bold stroke in the stroke color, traces every character of each laid-out line,
 * restores the paint and lets the normal text render on top. Constructors read both values from
 * XML attributes, while the setters only update fields that are read on the next draw.
 */
package com.garnemex.outlinetextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.belnevio.mobile.R;

public class StrokedTextView extends AppCompatTextView {


  /**
   * Width handed to Paint.setStrokeWidth; zero or less skips the outline entirely.
   */
  private float _strokeWidth;
  private int _strokeColor;

  private static final int DEFAULT_STROKE_WIDTH = 0;

  public StrokedTextView(Context context) {
    this(context, null);
  }

  public StrokedTextView(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.textViewStyle);
  }

  public StrokedTextView(Context context, AttributeSet attrs, int defStyle) {
    this(context, attrs, defStyle, 0);
  }

  public StrokedTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr);

    if (attrs != null) {
      TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StrokedTextAttrs);
      _strokeColor = a.getColor(R.styleable.StrokedTextAttrs_textStrokeColor, getCurrentTextColor());
      // Read as a plain float, then converted by setStrokeWidth below through ConvertUtil.spToPx.
      _strokeWidth = a.getFloat(R.styleable.StrokedTextAttrs_textStrokeWidth, DEFAULT_STROKE_WIDTH);
      a.recycle();
    } else {
      _strokeColor = getCurrentTextColor();
      _strokeWidth = DEFAULT_STROKE_WIDTH;
    }

    setStrokeWidth(_strokeWidth);
  }


  private boolean isDrawing;


  @Override
  public void invalidate() {
    if (isDrawing) {
      return;
    }
    super.invalidate();
  }

  /**
   * Neither setter requests a redraw, so a new value shows only on the next draw.
   */
  public void setStrokeColor(int color) {
    _strokeColor = color;
  }

  public void setStrokeWidth(float widthInSp) {
    _strokeWidth = ConvertUtil.spToPx(getContext(), widthInSp);
  }

  public void setStrokeWidth(final int size, final float width) {
    _strokeWidth = TypedValue.applyDimension(size, width, getContext().getResources().getDisplayMetrics());
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (_strokeWidth > 0) {
      TextPaint textPaint = getPaint();
      textPaint.setAntiAlias(true);
      String label = getText().toString();

      // The paint is the one super.onDraw uses, so these are saved and restored before the fill
      // pass, which would otherwise draw with the stroke settings.
      int textColor = textPaint.getColor();
      Paint.Style textStyle = textPaint.getStyle();
      Typeface textTypeface = textPaint.getTypeface();

      int textWidth = getWidth() - getPaddingLeft() - getPaddingRight();

      StaticLayout textLayout = new StaticLayout(label, textPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f,
              false);

      textPaint.setTypeface(Typeface.create(textTypeface, Typeface.BOLD));
      textPaint.setStyle(Paint.Style.STROKE);
      textPaint.setStrokeWidth(_strokeWidth);
      textPaint.setColor(_strokeColor);

      // Draw the outline character by character, then let the normal text render on top.
      int count = textLayout.getLineCount();
      for (int i = 0; i < count; ++i) {
        int start = textLayout.getLineStart(i);
        int stop = textLayout.getLineEnd(i);
        // getTotalPaddingTop adds any vertical gravity offset to the top padding, so the outline
        // follows the text's vertical placement.
        float y = getTotalPaddingTop() + textLayout.getLineBaseline(i);
        float x = getPaddingLeft();

        for (int j = start; j < stop; ++j) {
          // Character j starts after the measured width of the line's text before it; for a line
          // "ab" starting at 0, j=1 measures "a" and j equal to start measures nothing.
          float before = textPaint.measureText(label, start, j);
          float left = x + before;
          // Each outlined glyph is drawn 2 pixels below the line baseline.
          float offset = 2;

          canvas.drawText(label, j, j + 1, left, y + offset, textPaint);
        }
      }

      textPaint.setColor(textColor);
      textPaint.setStyle(textStyle);
      textPaint.setTypeface(textTypeface);
      super.onDraw(canvas);
    } else {
      super.onDraw(canvas);
    }
  }

}

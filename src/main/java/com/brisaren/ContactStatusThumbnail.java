/*
 * Draws a segmented ring over a thumbnail button, one arc per segment, on top of a full white
 * ring. setProgress stores the progress and segment count and requests a redraw; drawOverlay then
 * splits 360 degrees evenly and colors each arc. A per-index color in segmentColors wins over the
 * seen and unseen colors chosen by progress.
 */
package com.brisaren;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.Map;

public class ContactStatusThumbnail
  extends ThumbnailButton
{
  /**
   * Keyed by segment index; nothing in this class removes entries.
   */
  final Map<Integer, Integer> segmentColors = new HashMap<>();
  private final RectF arcBounds = new RectF();
  private int progress;
  private int segmentCount;
  private int unseenColor;
  private int seenColor;
  
  public ContactStatusThumbnail(Context context)
  {
    super(context);
    readAttributes(context, null);
  }
  
  public ContactStatusThumbnail(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    readAttributes(context, attrs);
  }
  
  public ContactStatusThumbnail(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    readAttributes(context, attrs);
  }
  
  private void readAttributes(Context context, AttributeSet attrs)
  {
    if (attrs != null)
    {
      TypedArray attributes = context.obtainStyledAttributes(attrs, Res.styleable.ContactStatusThumbnail);
      // Style attribute indices 1 and 2 give the unseen and seen colors, defaulting to 0; without
      // attrs both stay 0.
      this.unseenColor = attributes.getInteger(1, 0);
      this.seenColor = attributes.getInteger(2, 0);
      attributes.recycle();
    }
  }
  
  /**
   * The first progress of segmentCount segments get the seen color. A count of 0 or less draws no
   * ring.
   */
  public final void setProgress(int progress, int segmentCount)
  {
    this.progress = progress;
    this.segmentCount = segmentCount;
    invalidate();
  }
  
  @Override
  protected final void drawOverlay(Canvas canvas)
  {
    if (this.segmentCount > 0)
    {
      float gap = 0.0F;
      float startAngle = -90.0F;
      this.paint.setStrokeWidth(this.borderSize);
      this.paint.setStyle(Paint.Style.STROKE);
      this.paint.setStrokeCap(Paint.Cap.ROUND);
      this.arcBounds.set(0.0F, 0.0F, getWidth(), getHeight());
      // Insetting by half the stroke width keeps the stroked ring inside the view bounds.
      this.arcBounds.inset(this.borderSize / 2.0F, this.borderSize / 2.0F);
      // A full ring in opaque white is drawn under the segments, which use a stroke 1 px
      // narrower.
      this.paint.setColor(Color.WHITE);
      canvas.drawOval(this.arcBounds, this.paint);
      // With 4 segments each sweep is 90 degrees, starting at the top because startAngle is -90.
      float sweep = 360.0F / this.segmentCount;
      // Gap between segments; a single segment draws a full ring
      if (this.segmentCount != 1)
      {
        gap = 12.0F;
        // Small sweeps get half their width as gap: 20 segments give sweep 18, gap 9 and 9-degree
        // arcs; 4 segments keep gap 12 and draw 78-degree arcs.
        if (sweep <= 24.0F) {
          gap = sweep / 2.0F;
        }
      }
      this.paint.setStrokeWidth(this.borderSize - 1.0F);
      int i = 0;
      while (i < this.segmentCount)
      {
        this.paint.setColor(this.segmentColors.containsKey(i) ? this.segmentColors.get(i) : i < this.progress ? this.seenColor : this.unseenColor);
        // Starting half a gap past each boundary centers the gap between neighbouring arcs.
        canvas.drawArc(this.arcBounds, startAngle + gap / 2.0F, sweep - gap, false, this.paint);
        startAngle += sweep;
        i += 1;
      }
    }
  }
  
  public final void setSegmentColor(int index, int color)
  {
    // No redraw is requested here; the color shows on the next draw.
    this.segmentColors.put(index, color);
  }
}

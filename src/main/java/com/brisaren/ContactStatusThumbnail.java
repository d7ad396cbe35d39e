package com.brisaren;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.Map;

public class ContactStatusThumbnail
  extends ThumbnailButton
{
  final Map<Integer, Integer> segmentColors = new HashMap();
  private final RectF arcBounds = new RectF();
  private int progress;
  private int segmentCount;
  private int unseenColor;
  private int seenColor;
  
  public ContactStatusThumbnail(Context paramContext)
  {
    super(paramContext);
    readAttributes(paramContext, null);
  }
  
  public ContactStatusThumbnail(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    readAttributes(paramContext, paramAttributeSet);
  }
  
  public ContactStatusThumbnail(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    readAttributes(paramContext, paramAttributeSet);
  }
  
  private void readAttributes(Context paramContext, AttributeSet paramAttributeSet)
  {
    // Without attributes, both colors stay 0.
    if (paramAttributeSet != null)
    {
      TypedArray attributes = paramContext.obtainStyledAttributes(paramAttributeSet, Res.styleable.ContactStatusThumbnail);
      this.unseenColor = attributes.getInteger(1, 0);
      this.seenColor = attributes.getInteger(2, 0);
      attributes.recycle();
    }
  }
  
  /**
   * The first paramInt1 of paramInt2 segments get the seen color. A count of 0 or less draws no
   * ring.
   */
  public final void setProgress(int paramInt1, int paramInt2)
  {
    this.progress = paramInt1;
    this.segmentCount = paramInt2;
    invalidate();
  }
  
  @Override
  protected final void drawOverlay(Canvas paramCanvas)
  {
    if (this.segmentCount > 0)
    {
      float f1 = 0.0F;
      // A start angle of -90 puts the first segment at the top.
      float f2 = -90.0F;
      this.paint.setStrokeWidth(this.borderSize);
      this.paint.setStyle(Paint.Style.STROKE);
      this.paint.setStrokeCap(Paint.Cap.ROUND);
      this.arcBounds.set(0.0F, 0.0F, getWidth(), getHeight());
      // Insetting by half the stroke keeps the ring inside the view bounds.
      this.arcBounds.inset(this.borderSize / 2.0F, this.borderSize / 2.0F);
      // A full ring in -1 (opaque white) is drawn under the segments, which use a stroke 1 px
      // narrower.
      this.paint.setColor(-1);
      paramCanvas.drawOval(this.arcBounds, this.paint);
      float f3 = 360.0F / this.segmentCount;
      // Gap between segments; a single segment draws a full ring
      if (this.segmentCount != 1)
      {
        // 4 segments give 90° each, a 12° gap and 78° arcs. 20 segments give 18°, so the gap
        // halves to 9° and leaves 9° arcs.
        f1 = 12.0F;
        if (f3 <= 24.0F) {
          f1 = f3 / 2.0F;
        }
      }
      this.paint.setStrokeWidth(this.borderSize - 1.0F);
      int i = 0;
      while (i < this.segmentCount)
      {
        float f4 = f2;
        // An explicit per-index color takes precedence over the seen and unseen colors.
        this.paint.setColor(this.segmentColors.containsKey(Integer.valueOf(i)) ? ((Integer)this.segmentColors.get(Integer.valueOf(i))).intValue() : i < this.progress ? this.seenColor : this.unseenColor);
        paramCanvas.drawArc(this.arcBounds, f2 + f1 / 2.0F, f3 - f1, false, this.paint);
        f2 = f3 + f4;
        i += 1;
      }
    }
  }
  
  /**
   * Takes effect on the next draw, since this does not call invalidate.
   */
  public final void setSegmentColor(int paramInt1, int paramInt2)
  {
    this.segmentColors.put(Integer.valueOf(paramInt1), Integer.valueOf(paramInt2));
  }
}

/*
 * Draws a fixed number of character boxes, each shown as an underline with one centred glyph, in
 * place of the edit text's own text drawing. The constructors seed defaults in dp, readAttributes
 * turns them into pixels and lets XML attributes override them, onSizeChanged turns the widths
 * into one rectangle and one baseline per box, and onDraw paints glyphs, underlines and a cursor
 * from those arrays. onDraw needs onSizeChanged to have run first, because charRects and
 * textBaselines are only allocated there.
 */
package com.brisaren.payments.ui.widget;

import app.shared.util.helpers.Utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.brisaren.R;
import com.brisaren.LocaleManager;
import com.brisaren.payments.PaymentStyleables;

public class DebitCardInputText extends android.support.v7.widget.n
{

	public Paint textPaint;

	private Paint linePaint;

	private float lineWidth;

	/**
	 * Box width in pixels, and also the glyph text size; it stays zero until an attribute sets it
	 * or onSizeChanged derives it.
	 */
	private float charWidth;

	private float borderWidth;

	/**
	 * One rectangle per box with equal top and bottom, so drawing it as a line gives that box's
	 * underline.
	 */
	private RectF[] charRects;

	private float charSpacing;

	private float[] textBaselines;

	/**
	 * Number of boxes, held as a float; it defaults to 4 and is replaced by the integer attribute.
	 */
	private float maxLength;

	private float bottomOffset;

	private final LocaleManager localeManager;

	private float textWidths[];

	/**
	 * Flipped on every drawCursor call, so successive draws alternate the cursor between the
	 * accent and inactive colours.
	 */
	private boolean cursorOn;

	private final int accentColor;

	private final int inactiveColor;

	public DebitCardInputText(Context context)
	{
		super(context);
		localeManager = LocaleManager.getInstance();
		lineWidth = 1F;
		borderWidth = 2F;
		charSpacing = 24F;
		maxLength = 4F;
		bottomOffset = 8F;
		accentColor = getResources().getColor(R.color.accent_dark);
		inactiveColor = getResources().getColor(R.color.payments_light_gray);
		cursorOn = false;
		textWidths = new float[4];
		readAttributes(context, null);
	}

	public DebitCardInputText(Context context, AttributeSet attributeset)
	{
		super(context, attributeset);
		localeManager = LocaleManager.getInstance();
		lineWidth = 1F;
		borderWidth = 2F;
		charSpacing = 24F;
		maxLength = 4F;
		bottomOffset = 8F;
		accentColor = getResources().getColor(R.color.accent_dark);
		inactiveColor = getResources().getColor(R.color.payments_light_gray);
		cursorOn = false;
		textWidths = new float[4];
		readAttributes(context, attributeset);
	}

	public DebitCardInputText(Context context, AttributeSet attributeset, int attributeDefault)
	{
		super(context, attributeset, attributeDefault);
		localeManager = LocaleManager.getInstance();
		lineWidth = 1F;
		borderWidth = 2F;
		charSpacing = 24F;
		maxLength = 4F;
		bottomOffset = 8F;
		accentColor = getResources().getColor(R.color.accent_dark);
		inactiveColor = getResources().getColor(R.color.payments_light_gray);
		cursorOn = false;
		textWidths = new float[4];
		readAttributes(context, attributeset);
	}

	private int dpToPx(float f)
	{
		// Scales by densityDpi / 160 and truncates; at 480 dpi the 24 dp spacing default becomes
		// 72 px.
		return (int)((getResources().getDisplayMetrics().densityDpi / 160F) * f);
	}

	// Draws a blinking vertical cursor just after the given x position.
	private void drawCursor(Canvas canvas, float f)
	{
		float f1 = canvas.getHeight();
		float f2 = getTextSize();
		Paint paint = new Paint(getPaint());
		int i;
		if(cursorOn)
			i = accentColor;
		else
			i = inactiveColor;
		paint.setColor(i);
		// The colour is picked before the flip, so the first cursor drawn uses the inactive
		// colour.
		cursorOn ^= true;
		paint.setStrokeWidth(5F);
		// The line sits 5 px right of x and is one text size tall, centred on the canvas height.
		canvas.drawLine(f + 5F, f1 / 2.0F - f2 / 2.0F, f + 5F, f1 / 2.0F + f2 / 2.0F, paint);
	}

	private void readAttributes(Context context, AttributeSet attributeset)
	{
		// Defaults are converted first so they act as pixel fallbacks for the attribute reads
		// below.
		lineWidth = dpToPx(lineWidth);
		borderWidth = dpToPx(borderWidth);
		charSpacing = dpToPx(charSpacing);
		bottomOffset = dpToPx(bottomOffset);
		TypedArray typedarray = context.obtainStyledAttributes(attributeset, PaymentStyleables.DebitCardInputText, 0, 0);
		try
		{
			lineWidth = typedarray.getDimension(2, lineWidth);
			// A missing width attribute leaves zero, which tells onSizeChanged to derive the width
			// from the view.
			charWidth = typedarray.getDimension(0, 0.0F);
			charSpacing = typedarray.getDimension(1, charSpacing);
			bottomOffset = typedarray.getDimension(4, bottomOffset);
			maxLength = typedarray.getInteger(3, 4);
		}
		finally
		{
			// Recycling in finally returns the TypedArray even if a read throws.
			typedarray.recycle();
		}
		textPaint = new Paint(getPaint());
		linePaint = new Paint(getPaint());
		linePaint.setStrokeWidth(lineWidth);
		linePaint.setColor(accentColor);
		float f = charWidth;
		// The glyph size equals the box width.
		textPaint.setTextSize(f);
		// Clearing the background leaves the drawn underlines as the only frame of the input.
		setBackgroundResource(0);
		setFilterTouchesWhenObscured(true);
		setCursorVisible(true);
	}

	protected void onDraw(Canvas canvas)
	{
		// super.onDraw is not called, so glyphs appear only through the drawText call below.
		CharSequence charsequence = getText();
		int i = charsequence.length();
		// getTextWidths writes one entry per character, so the array must hold at least i entries.
		textWidths = Utils.ensureCapacity(textWidths, i);
		getPaint().getTextWidths(charsequence, 0, i, textWidths);
		int j = 0;
		// Runs once per box, so characters past maxLength are never drawn; with 4 boxes and text
		// "12", boxes 0 and 1 get glyphs and box 2 gets the cursor when focused.
		do
		{
			if((float)j >= maxLength)
				break;
			// f is the box centre; subtracting half the measured glyph width centres the glyph on
			// it.
			float f = charRects[j].left + charWidth / 2.0F;
			if(i > j)
				canvas.drawText(charsequence, j, j + 1, f - textWidths[j] / 2.0F, textBaselines[j], textPaint);
			if(i == j)
			{
				boolean flag = hasFocus();
				if(flag)
					drawCursor(canvas, charRects[j].left);
			}
			// Every box gets its underline, filled or not.
			canvas.drawLine(charRects[j].left, charRects[j].top, charRects[j].right, charRects[j].bottom, linePaint);
			j++;
		} while(true);
		// With every box filled there is no empty box left, so the cursor goes after the right
		// edge of the last box (j equals maxLength here).
		if(i == maxLength)
		{
			boolean flag1 = hasFocus();
			if(flag1)
				drawCursor(canvas, charRects[j - 1].right);
		}
	}

	protected void onSizeChanged(int i, int j, int k, int l)
	{
		super.onSizeChanged(i, j, k, l);
		int i1 = getWidth();
		int j1 = android.support.v4.view.p.a.l(this);
		int k1 = android.support.v4.view.p.h(this);
		textPaint.setColor(accentColor);
		// l1 is the width left after subtracting j1 and k1.
		int l1 = i1 - j1 - k1;
		// Negative spacing makes the gaps as wide as the boxes: 700 px over 4 boxes gives 700 / 7
		// = 100 px each; otherwise 72 px spacing gives (700 - 3 * 72) / 4 = 121 px, and a nonzero
		// charWidth is kept as it is.
		if(charSpacing < 0.0F)
			charWidth = (float)l1 / (2.0F * maxLength - 1.0F);
		else
		if(charWidth == 0.0F)
			charWidth = ((float)l1 - charSpacing * (maxLength - 1.0F)) / maxLength;
		charRects = new RectF[(int)maxLength];
		textBaselines = new float[(int)maxLength];
		// All boxes share this y as both top and bottom.
		int k2 = getHeight() - getPaddingBottom();
		int l2;
		int k3;
		// In right-to-left layouts the boxes are laid out starting from the right edge.
		if(localeManager.isRtl)
		{
			l2 = -1;
			k3 = (int)((float)getWidth() - (float)android.support.v4.view.p.h(this) - charWidth);
		} else
		{
			k3 = android.support.v4.view.p.h(this);
			l2 = 1;
		}
		// Each step moves by two box widths, or by width plus spacing, in direction l2, and the
		// position is truncated to int at every step.
		for(int l3 = 0; (float)l3 < maxLength; l3++)
		{
			charRects[l3] = new RectF(k3, k2, (float)k3 + charWidth, k2);
			float f = k3;
			if(charSpacing < 0.0F)
				k3 = (int)(f + charWidth * 2.0F * (float)l2);
			else
				k3 = (int)(f + (float)l2 * (charWidth + charSpacing));
			// Glyphs sit bottomOffset pixels above their underline.
			textBaselines[l3] = charRects[l3].bottom - bottomOffset;
		}

	}

	public void setCustomSelectionActionModeCallback(android.view.ActionMode.Callback callback)
	{
		// Throws, so no caller can attach a selection action mode callback.
		throw new RuntimeException("setCustomSelectionActionModeCallback() not supported.");
	}

	public void setSpace(float f)
	{
		// Box positions use the new spacing only when onSizeChanged next runs; invalidate just
		// schedules a redraw.
		charSpacing = f;
		invalidate();
	}
}

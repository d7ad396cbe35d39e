/*
 * A TLinearLayout subclass whose only constructor passes true as the parent's third argument.
 */
package com.gb.mods.AutoText.KLAutoText.wall;

import android.content.Context;
import android.util.AttributeSet;

import com.gb.mods.AutoText.KLAutoText.libs.TLinearLayout;

public class SlideWall extends TLinearLayout{

	public SlideWall(Context context, AttributeSet attrs) {
		super(context, attrs, true);
	}

}

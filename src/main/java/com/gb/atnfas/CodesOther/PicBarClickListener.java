/*
 * View click listener that passes the context and picture path fixed at construction to
 * GB.ClickPicBar on each click.
 */
package com.gb.atnfas.CodesOther;

import android.content.Context;
import android.view.View;

import com.gb.atnfas.GB;

public class PicBarClickListener implements View.OnClickListener {
	private Context context;

	private String picPath;

	public PicBarClickListener(Context context, String picPath) {
		this.context = context;
		this.picPath = picPath;
	}

	@Override
	public final void onClick(View view) {
		GB.ClickPicBar(this.context, this.picPath);
	}
}

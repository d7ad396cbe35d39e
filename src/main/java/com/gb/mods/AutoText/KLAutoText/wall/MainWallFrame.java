/*
 * A FrameLayout that wires a TTrigger to a TTRPanel labelled "MainWall": the trigger is built with
 * this view as its listener, the panel is then built and handed the trigger through InitPanel, and
 * each onTriggered call forwards its string to the panel's DoTrigger.
 */
package com.gb.mods.AutoText.KLAutoText.wall;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.gb.mods.AutoText.KLAutoText.libs.TTRPanel;
import com.gb.mods.AutoText.KLAutoText.libs.TTrigger;

public class MainWallFrame extends FrameLayout implements TTrigger.OnTriggerEvent{
	
	private TTrigger Trigger;
	private TTRPanel TRPanel;
		
	public MainWallFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    	// In the layout editor preview both fields stay null.
    	if( !this.isInEditMode() ){
	    	this.Trigger = new TTrigger(context, this);
	    	this.TRPanel = new TTRPanel(context, this, "MainWall", true);
	    	this.TRPanel.InitPanel(this.Trigger);	
    	}
    }

	public MainWallFrame(Context context, AttributeSet attrs, Boolean ReEnableChildren) {
        super(context, attrs);
    	if( !this.isInEditMode() ){
	    	this.Trigger = new TTrigger(context, this);
	    	this.TRPanel = new TTRPanel(context, this, "MainWall", ReEnableChildren);
	    	this.TRPanel.InitPanel(this.Trigger);	
    	}
    }

	@Override
	public void onTriggered(String PaintBox) {
		TRPanel.DoTrigger(PaintBox);
	}

}

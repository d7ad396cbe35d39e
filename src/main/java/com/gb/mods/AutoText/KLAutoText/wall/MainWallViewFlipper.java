/*
 * A ViewFlipper variant of the MainWall container: outside edit mode it creates a TTrigger with
 * itself as listener and a TTRPanel for "MainWall", initialises the panel with the trigger, and
 * forwards each triggered PaintBox string to DoTrigger.
 */
package com.gb.mods.AutoText.KLAutoText.wall;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import com.gb.mods.AutoText.KLAutoText.libs.TTRPanel;
import com.gb.mods.AutoText.KLAutoText.libs.TTrigger;

public class MainWallViewFlipper extends ViewFlipper implements TTrigger.OnTriggerEvent{
	
	private TTrigger Trigger;
	private TTRPanel TRPanel;
		
	public MainWallViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    	if( !this.isInEditMode() ){
	    	this.Trigger = new TTrigger(context, this);
	    	// Inflation from XML uses true for ReEnableChildren.
	    	this.TRPanel = new TTRPanel(context, this, "MainWall", true);
	    	this.TRPanel.InitPanel(this.Trigger);	
    	}
    }

public MainWallViewFlipper(Context context, AttributeSet attrs, Boolean ReEnableChildren) {
    super(context, attrs);
	if( !this.isInEditMode() ){
    	this.Trigger = new TTrigger(context, this);
    	this.TRPanel = new TTRPanel(context, this, "MainWall", ReEnableChildren);
    	this.TRPanel.InitPanel(this.Trigger);	
	}
}
	
	/**
	 * TRPanel is null when built in edit mode.
	 */
	@Override
	public void onTriggered(String PaintBox) {
		TRPanel.DoTrigger(PaintBox);
	}

}

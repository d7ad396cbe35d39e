/*
 * A LinearLayout with the same trigger wiring as the other MainWall containers: a TTrigger reports
 * events back to this view, which relays each PaintBox string to a TTRPanel set up for "MainWall".
 */
package com.gb.mods.AutoText.KLAutoText.wall;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.gb.mods.AutoText.KLAutoText.libs.TTRPanel;
import com.gb.mods.AutoText.KLAutoText.libs.TTrigger;

public class MainWallGroupBox extends LinearLayout implements TTrigger.OnTriggerEvent{

	private TTrigger Trigger;
	private TTRPanel TRPanel;
		
	public MainWallGroupBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    	if( !this.isInEditMode() ){
	    	this.Trigger = new TTrigger(context, this);
	    	// The two-argument constructor always passes true as the panel's ReEnableChildren
	    	// flag.
	    	this.TRPanel = new TTRPanel(context, this, "MainWall", true);
	    	this.TRPanel.InitPanel(this.Trigger);	
    	}
    }

	public MainWallGroupBox(Context context, AttributeSet attrs, Boolean ReEnableChildren) {
        super(context, attrs);
    	if( !this.isInEditMode() ){
	    	this.Trigger = new TTrigger(context, this);
	    	// Here the caller chooses that flag instead.
	    	this.TRPanel = new TTRPanel(context, this, "MainWall", ReEnableChildren);
	    	this.TRPanel.InitPanel(this.Trigger);	
    	}
    }

	@Override
	public void onTriggered(String PaintBox) {
		TRPanel.DoTrigger(PaintBox);
	}

}

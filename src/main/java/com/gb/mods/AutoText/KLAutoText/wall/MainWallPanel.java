/*
 * A RelativeLayout that, when not in edit mode, creates a TTrigger listening back to itself and a
 * TTRPanel for "MainWall", then calls InitPanel with that trigger, so the trigger has to exist
 * before that call.
 */
package com.gb.mods.AutoText.KLAutoText.wall;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.gb.mods.AutoText.KLAutoText.libs.TTRPanel;
import com.gb.mods.AutoText.KLAutoText.libs.TTrigger;

public class MainWallPanel extends RelativeLayout implements TTrigger.OnTriggerEvent{
	
	private TTrigger Trigger;
	private TTRPanel TRPanel;
		
	public MainWallPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    	// Setup is skipped in the editor preview, so no trigger or panel exists there.
    	if( !this.isInEditMode() ){
	    	this.Trigger = new TTrigger(context, this);
	    	this.TRPanel = new TTRPanel(context, this, "MainWall", true);
	    	this.TRPanel.InitPanel(this.Trigger);	
    	}
    }

	public MainWallPanel(Context context, AttributeSet attrs, Boolean ReEnableChildren) {
        super(context, attrs);
    	if( !this.isInEditMode() ){
	    	this.Trigger = new TTrigger(context, this);
	    	this.TRPanel = new TTRPanel(context, this, "MainWall", ReEnableChildren);
	    	this.TRPanel.InitPanel(this.Trigger);	
    	}
    }

	/**
	 * Relays the trigger's string unchanged.
	 */
	@Override
	public void onTriggered(String PaintBox) {
		TRPanel.DoTrigger(PaintBox);
	}

}

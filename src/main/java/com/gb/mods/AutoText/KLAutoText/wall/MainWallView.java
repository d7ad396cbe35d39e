/*
 * A plain View carrying the MainWall trigger wiring: its constructors pair a TTrigger, which calls
 * back onTriggered, with a TTRPanel named "MainWall" and pass the trigger into InitPanel.
 */
package com.gb.mods.AutoText.KLAutoText.wall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.gb.mods.AutoText.KLAutoText.libs.TTRPanel;
import com.gb.mods.AutoText.KLAutoText.libs.TTrigger;

public class MainWallView extends View implements TTrigger.OnTriggerEvent{

	private TTrigger Trigger;
	private TTRPanel TRPanel;
		
	public MainWallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    	if( !this.isInEditMode() ){
	    	this.Trigger = new TTrigger(context, this);
	    	this.TRPanel = new TTRPanel(context, this, "MainWall", true);
	    	this.TRPanel.InitPanel(this.Trigger);	
    	}
    }
	
	/**
	 * Same steps as the inflation constructor, but the ReEnableChildren value comes from the
	 * caller rather than being fixed to true.
	 */
	public MainWallView(Context context, AttributeSet attrs, Boolean ReEnableChildren) {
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

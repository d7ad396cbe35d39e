/*
 * Hosts a floating action menu and sets it up from stored preferences. Each constructor calls
 * init, which keeps the context as an Activity and, only for HomeActivity, inflates the menu
 * layout into this frame. When inflation finishes, onFinishInflate hands the first child to
 * setFab. setFab then decides the menu's visibility, button size, icon names, tint, corner
 * placement, click handlers and per-button visibility, reading each choice from Prefs or Home at
 * the time it runs.
 */
package id.delta.whatsapp.ui.views;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.brisaren.HomeActivity;

import id.delta.whatsapp.implement.FloatingInterfaces;
import id.delta.whatsapp.ui.views.fab.FloatingActionButton;
import id.delta.whatsapp.ui.views.fab.FloatingActionMenu;
import id.delta.whatsapp.utils.Home;
import id.delta.whatsapp.utils.Prefs;
import id.delta.whatsapp.utils.Tools;

public class FloatingView extends FrameLayout {
	
    /**
     * Kept as an Activity so that each click listener built in setFab receives it; the cast in
     * init makes a non-Activity context throw before anything is inflated, and that exception is
     * only printed.
     */
    private Activity context;
	public FloatingView(Context context) {
		super(context);
		init(context);
	}

	public FloatingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	@TargetApi(21)

	public FloatingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	private void init(Context context) {
	    try{
		this.context = (Activity) context;
	  // the floating menu is only inflated on the home screen
	  if(this.context instanceof HomeActivity){
		// Passing this as the root attaches the inflated views as children of this frame, which is
		// what lets onFinishInflate read the menu as child 0.
		android.view.LayoutInflater.from(context).inflate(Tools.intLayout("delta_floating_view"), this);  }
	 } catch (Exception e) { e.printStackTrace(); } 
	}
	
	@Override
	protected void onAttachedToWindow(){
	    super.onAttachedToWindow();
	   
	}

@Override
protected void onFinishInflate() {
    super.onFinishInflate();
 // Runs after the constructor, so the layout inflated in init is already child 0 here, and setFab
 // expects that child to be the menu.
 FloatingActionMenu floatingActionsMenu = (FloatingActionMenu)this.getChildAt(0);
	        setFab(floatingActionsMenu);
        
}
    public void setFab(FloatingActionMenu fabMenu){
	    // Any exception, such as a button missing from the layout, is printed and skips every
	    // remaining step, leaving the menu partly configured.
	    try{
		
		if (Prefs.getBoolean("key_delta_fabmenu_view", false)) {
		  fabMenu.setVisibility(View.GONE); } 		  
		  else { fabMenu.setVisibility(View.VISIBLE);}
		  
				// When Home.getFabType() is false, none of the buttons are configured and the menu
				// is set GONE, overriding the preference applied just above.
				if(Home.getFabType()){
	FloatingActionButton fpSettings = fabMenu.findViewById(Tools.intId("mDeltaSettings"));
	FloatingActionButton fpLog = fabMenu.findViewById(Tools.intId("mDeltaLog"));
	FloatingActionButton fpChat = fabMenu.findViewById(Tools.intId("mDeltaCompose"));
	FloatingActionButton fpRestart = fabMenu.findViewById(Tools.intId("mDeltaRestart"));
	String settingsIcon="delta_ic_settings";
	String composeIcon="delta_ic_compose";
	String logsIcon="delta_ic_logs";
    String restartIcon="delta_ic_restart";
	
	// The size preference picks both the button size and the icon resource: with key_delta_fabsize
	// false, "delta_ic_settings" becomes "delta_ic_settings_mini" and the buttons use SIZE_MINI,
	// so each of the four icons needs a matching _mini drawable.
	if (!Prefs.getBoolean("key_delta_fabsize", false)) 
	{
		settingsIcon=settingsIcon +"_mini";
		composeIcon=composeIcon +"_mini";
		logsIcon=logsIcon +"_mini";
		restartIcon=restartIcon +"_mini";
		fpChat.setButtonSize(android.support.design.widget.FloatingActionButton.SIZE_MINI);
		fpLog.setButtonSize(android.support.design.widget.FloatingActionButton.SIZE_MINI);
		fpSettings.setButtonSize(android.support.design.widget.FloatingActionButton.SIZE_MINI);
		fpRestart.setButtonSize(android.support.design.widget.FloatingActionButton.SIZE_MINI);
	} else {
		fpChat.setButtonSize(android.support.design.widget.FloatingActionButton.SIZE_NORMAL);
		fpLog.setButtonSize(android.support.design.widget.FloatingActionButton.SIZE_NORMAL);
		fpSettings.setButtonSize(android.support.design.widget.FloatingActionButton.SIZE_NORMAL);
		fpRestart.setButtonSize(android.support.design.widget.FloatingActionButton.SIZE_NORMAL);
	}

	
	// All four icons are tinted with the same Home.warnaFabIcon() color using SRC_IN, which keeps
	// each drawable's shape and replaces its colors.
	fpSettings.setImageDrawable(Tools.colorDrawable(settingsIcon, Home.warnaFabIcon(), PorterDuff.Mode.SRC_IN));
	fpChat.setImageDrawable(Tools.colorDrawable(composeIcon,Home.warnaFabIcon(), PorterDuff.Mode.SRC_IN));
    fpLog.setImageDrawable(Tools.colorDrawable(logsIcon,Home.warnaFabIcon(), PorterDuff.Mode.SRC_IN));
	fpRestart.setImageDrawable(Tools.colorDrawable(restartIcon, Home.warnaFabIcon(), PorterDuff.Mode.SRC_IN));
	
	
		 	// The menu fills its parent, and gravity and margins only place it in a bottom corner;
		 	// the margins 21 and 17 are raw pixels, so their on-screen size changes with screen
		 	// density.
		 	FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.MATCH_PARENT,
			FrameLayout.LayoutParams.MATCH_PARENT
			);
			
	
	// With key_delta_fabpposisi true the menu sits bottom-left with a left margin; with false, the
	// default, it sits bottom-right with a right margin.
	if(Prefs.getBoolean("key_delta_fabpposisi", false)){
			params.gravity = Gravity.START | Gravity.BOTTOM;
			params.leftMargin = 21;
			params.bottomMargin = 17;
	} 
	else {   
 		 	params.gravity = Gravity.END | Gravity.BOTTOM;
			params.rightMargin = 21;
			params.bottomMargin = 17;
	}
         fabMenu.setLayoutParams(params);        

     
	// Each button gets its own FloatingInterfaces holding the stored Activity and a distinct
	// integer code from 4 down to 1, and that code is what tells the four actions apart.
	fpSettings.setOnClickListener(new FloatingInterfaces(context, 4 ));
	fpChat.setOnClickListener(new FloatingInterfaces(context, 3 ));
	fpLog.setOnClickListener(new FloatingInterfaces(context, 2 ));
	fpRestart.setOnClickListener(new FloatingInterfaces(context, 1 ));
	
	// Each per-button hide switch defaults to false, so a button is shown unless its key is set
	// true; hiding all four buttons still leaves the menu itself visible.
	if (Prefs.getBoolean("key_delta_fabrestart_view", false)) {
	 fpRestart.setVisibility(View.GONE); } 		  
		  else { fpRestart.setVisibility(View.VISIBLE);}
	if (Prefs.getBoolean("key_delta_fabset_view", false)) {
	 	fpSettings.setVisibility(View.GONE); } 		  
		  else { fpSettings.setVisibility(View.VISIBLE);}
     if (Prefs.getBoolean("key_delta_fabanynumb_view", false)) {
	 	fpChat.setVisibility(View.GONE); } 		  
		  else { fpChat.setVisibility(View.VISIBLE);}
		  if (Prefs.getBoolean("key_delta_fablog_view", false)) {
	 	 fpLog.setVisibility(View.GONE); } 		  
		  else { fpLog.setVisibility(View.VISIBLE);}
	
	} else {  fabMenu.setVisibility(View.GONE); }
    }
	 catch (Exception e) { e.printStackTrace(); } 
    }
	
}

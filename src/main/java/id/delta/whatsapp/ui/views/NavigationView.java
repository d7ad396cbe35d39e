/*
 * Inflates one of two navigation layouts into this frame, chosen by key_delta_tabview, and wires
 * its controls to NavigationInterfaces actions. Each constructor calls init, which stores the
 * context as an Activity and inflates either the tab layout or the bottom layout. onFinishInflate
 * then passes the first child, expected to be a FrameLayout, to setView. setView attaches the
 * click handlers that both layouts share and, for the bottom layout only, sets the frame
 * background and switches between the profile header and the chat button.
 */
package id.delta.whatsapp.ui.views;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.gb.atnfas.GB;

import id.delta.whatsapp.implement.NavigationInterfaces;
import id.delta.whatsapp.ui.views.fab.FloatingActionButton;
import id.delta.whatsapp.utils.Prefs;
import id.delta.whatsapp.utils.Tools;

public class NavigationView extends FrameLayout {
 
   private Activity context;

    
	
	public NavigationView(Context context) {
		super(context);
		init(context);
	}
	
	public NavigationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public NavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	@TargetApi(21)
	public NavigationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	private void init(Context context) {
		// The cast sits outside any try, so a non-Activity context makes construction throw; the
		// Activity is later handed to every NavigationInterfaces listener.
		this.context = (Activity) context;
		if(Prefs.getBoolean("key_delta_tabview", false)){
		// setView reads this same preference again, so both layouts must contain views with the
		// five shared ids, and the bottom layout must also contain mFrame and mProfile.
		android.view.LayoutInflater.from(context).inflate(Tools.intLayout("delta_inflate_tabs"), this);	 }
		else {
		android.view.LayoutInflater.from(context).inflate(Tools.intLayout("delta_inflate_bottom"), this); }
		
	}
	
	@Override
	protected void onAttachedToWindow(){
	    super.onAttachedToWindow();
	}

@Override
protected void onFinishInflate() {
    super.onFinishInflate();
       
	 // Child 0 is the root of the layout inflated in init, because init runs in the constructor
	 // before this callback.
	 FrameLayout mainView = (FrameLayout)this.getChildAt(0);
	  
	    setView(mainView);	
   
}
    public void setView(FrameLayout mainView){
	    // A missing view here stops the rest of setView, and the exception is only printed.
	    try{
		FloatingActionButton mFabChat = mainView.findViewById(Tools.intId("mNavChats"));
		LinearLayout mScheduler = mainView.findViewById(Tools.intId("mScheduler"));
		LinearLayout mAutoReply = mainView.findViewById(Tools.intId("mAutoReply"));
		LinearLayout mOpenLog = mainView.findViewById(Tools.intId("mOpenLog"));
		LinearLayout mMenuSettings = mainView.findViewById(Tools.intId("mMenuSettings"));
		
		// Each control gets its own listener carrying the stored Activity and a
		// NavigationInterfaces constant that selects the action.
		mFabChat.setOnClickListener(new NavigationInterfaces(context, NavigationInterfaces.CHAT));	
		
		mScheduler.setOnClickListener(new NavigationInterfaces(context, NavigationInterfaces.SCHEDUL));	
		
		mAutoReply.setOnClickListener(new NavigationInterfaces(context, NavigationInterfaces.AUTOREPLY));	
		
		mOpenLog.setOnClickListener(new NavigationInterfaces(context, NavigationInterfaces.LOG));	
		
		mMenuSettings.setOnClickListener(new NavigationInterfaces(context, NavigationInterfaces.SETTINGS));	

		// the bottom layout has a frame background and an optional profile header
		if(!Prefs.getBoolean("key_delta_tabview", false)){
		FrameLayout mFrame = mainView.findViewById(Tools.intId("mFrame"));
     	
    	mFrame.setBackgroundColor(GB.setHomeBackground());

    	ProfileViews mProfile = mainView.findViewById(Tools.intId("mProfile"));
        // The profile header and the chat button are never both shown: with key_delta_home_profile
        // true the button becomes INVISIBLE and keeps its space in the layout, and otherwise the
        // header is GONE and the button is visible.
        if(Prefs.getBoolean("key_delta_home_profile", false)){
			mProfile.setVisibility(View.VISIBLE); 
			mFabChat.setVisibility(View.INVISIBLE);
		}
		else { 
						mProfile.setVisibility(View.GONE); 
						 mFabChat.setVisibility(View.VISIBLE);
		}		
		}
		
       } catch (Exception e) { e.printStackTrace(); } 
    }
    
    
}

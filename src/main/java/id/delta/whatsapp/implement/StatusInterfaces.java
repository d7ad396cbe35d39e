/*
 * Scroll callbacks that hide the given NestedScrollView when a gesture ends with ScrollState.UP
 * and show it on DOWN; any other state leaves it unchanged. slideToTop is a separate helper that
 * moves a view up by its height or back to rest. None of the callbacks here call it.
 */
package id.delta.whatsapp.implement;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.animation.TranslateAnimation;

import id.delta.whatsapp.libs.observablelistview.ObservableScrollViewCallbacks;
import id.delta.whatsapp.libs.observablelistview.ScrollState;

public class StatusInterfaces 
implements ObservableScrollViewCallbacks 
{


	NestedScrollView mNested;
	
	public StatusInterfaces(NestedScrollView nested)
  	{
		this.mNested = nested;
  	}
  	
	
	/**
	 * The scroll position and down events are ignored, and only the end of a gesture changes
	 * visibility.
	 */
	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging)
	{
		
	}

	@Override
	public void onDownMotionEvent()
	{
		
	}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState state)
	{
		// A null view passed to the constructor turns every gesture into a no-op.
		if(mNested == null)
		{ return; }
		
		if(state == ScrollState.UP)
		{
			mNested.setVisibility(View.GONE);
		}
		else if(state == ScrollState.DOWN)
		{
			mNested.setVisibility(View.VISIBLE);
		}
		
	}


	public void slideToTop(View view, boolean direction) 
	{
    	try
    	{
    		TranslateAnimation animate = null;
    		if(direction)
    		{
		    	// Translates up by the view's current height; for example, a height of 120 px ends
		    	// at -120. setFillAfter keeps the final offset.
		    	animate = new TranslateAnimation(0, 0, 0, -view.getHeight());
		    	view.setVisibility(View.GONE);
    		}
    		else
    		{
    			// A zero translation with fill-after clears any offset left by an earlier upward
    			// slide.
    			animate = new TranslateAnimation(0, 0, 0, 0);
		    	view.setVisibility(View.VISIBLE);
    		}
		    
		    animate.setDuration(100);
		    animate.setFillAfter(true);
		    view.startAnimation(animate);
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    }
  
}

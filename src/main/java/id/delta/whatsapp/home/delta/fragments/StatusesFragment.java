package id.delta.whatsapp.home.delta.fragments;

import android.support.v4.app.ListFragment;
import android.support.v4.app.h;

import id.delta.whatsapp.activities.MainActivity;

public class StatusesFragment 
  extends ListFragment 
{
	
	/**
	 * Forwards the change to the conversations fragment; does nothing when the host is not a
	 * MainActivity or is null.
	 */
	public void onNotifyDataSetChanged()
	{
		h mActivity = this.i();
		if (mActivity instanceof MainActivity)
		{
			MainActivity mMain = (MainActivity) mActivity;
			mMain.mConversationsFragment.statusesDataSetChanged();
		}
	}
}

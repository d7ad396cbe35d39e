/*
 * Forwards a data-set-changed notice for the status list to the conversations fragment of its
 * host, but only when that host is a MainActivity.
 */
package id.delta.whatsapp.home.delta.fragments;

import android.support.v4.app.ListFragment;
import android.support.v4.app.FragmentActivity;

import id.delta.whatsapp.activities.MainActivity;

public class StatusesFragment 
  extends ListFragment 
{
	
	public void onNotifyDataSetChanged()
	{
		FragmentActivity mActivity = this.getActivity();
		// A detached fragment has no activity, so the instanceof test fails and the call does
		// nothing.
		if (mActivity instanceof MainActivity)
		{
			MainActivity mMain = (MainActivity) mActivity;
			mMain.mConversationsFragment.statusesDataSetChanged();
		}
	}
}

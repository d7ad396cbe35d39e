/*
 * Runs the contextual action bar shown while contacts are multi-selected in a
 * ContactPickerFragment, reading and changing that fragment's fields directly. The menu built at
 * creation depends on the fragment's mode: one send item for share, forward or send-only pickers,
 * otherwise broadcast and group items. A broadcast or group click checks the size limit, opens the
 * next screen and then ends selection. Destroying the mode hands the selected JIDs to a delayed
 * deselect pass, clears the selection, refreshes the list and drops the fragment's reference to
 * the mode.
 */
package com.brisaren;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.gb.atnfas.GB;
import com.brisaren.contacts.ContactJidJoiner;
import com.lanvedor.util.MediaFileUtils;

import shared.ui.dialog.util.DialogLauncher;

import java.util.Iterator;

final class ContactPickerActionModeCallback implements ActionMode.Callback
{
  final ContactPickerFragment fragment;
  
  ContactPickerActionModeCallback(ContactPickerFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onDestroyActionMode(ActionMode mode)
  {
    this.fragment.deselectedJids.clear();
    fragment.deselectedJids.addAll(fragment.selectedContacts.keySet());
    // Removing any pending run first means the runnable fires once, 200 ms after the latest
    // destroy.
    this.fragment.handler.removeCallbacks(this.fragment.deselectRunnable);
    this.fragment.handler.postDelayed(this.fragment.deselectRunnable, 200L);
    
    this.fragment.selectedContacts.clear();
  
    ContactPickerFragment.refreshList(fragment);
    this.fragment.actionMode = null;
  }
  
  @Override
  public final boolean onCreateActionMode(ActionMode mode, Menu menu)
  {
    if ((this.fragment.shareMode) || (fragment.forwardMode) || (fragment.sendOnlyMode)) {
      menu.add(0, R.id.menuitem_share, 0, this.fragment.localizer.getString(R.string.send)).setIcon(R.drawable.input_send).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    } else {
      menu.add(0, R.id.menuitem_new_broadcast, 0, this.fragment.localizer.getString(R.string.new_broadcast)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
      menu.add(0, R.id.menuitem_new_group, 0, this.fragment.localizer.getString(R.string.menuitem_groupchat)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }
    return true;
  }
  
  @Override
  public final boolean onActionItemClicked(ActionMode mode, MenuItem item)
  {
    if (item.getItemId() == R.id.menuitem_new_broadcast)
    {
      // A limit of 0 or less means no limit; with a limit of 5, selecting 6 shows the message
      // instead of opening the selector.
      if ((LimitConfig.broadcastLimit > 0) && (this.fragment.selectedContacts.size() > LimitConfig.broadcastLimit)) {
        fragment.globalUi.showMessage(
            fragment.localizer.getQuantityString(R.plurals.broadcast_reach_limit,
                LimitConfig.broadcastLimit, LimitConfig.broadcastLimit));
      }
      else {
          GB.membersSelectorFlag = false;
          this.fragment.startActivity(new Intent(this.fragment.getActivity(), ListMembersSelector.class).putExtra("selected", ContactJidJoiner.join(this.fragment.selectedContacts.keySet())));
      }

      // Selection ends on both paths, including after the limit message.
      ContactPickerFragment.endSelection(fragment);
      return false;
    }
    if (item.getItemId() == R.id.menuitem_new_group)
    {
      // Only limit minus one contacts may be chosen; with a limit of 10, 9 selected proceeds and
      // 10 shows the message.
      if ((LimitConfig.groupLimit > 0) && (this.fragment.selectedContacts.size() > LimitConfig.groupLimit - 1)) {
        fragment.globalUi.showMessage(
            fragment.localizer.getQuantityString(R.plurals.groupchat_reach_limit,
                LimitConfig.groupLimit - 1, LimitConfig.groupLimit - 1));
      } else {
        NewGroup.launch(fragment.getActivity(), 4, ContactJidJoiner.join(fragment.selectedContacts.keySet()));
      }
      ContactPickerFragment.endSelection(fragment);
      
      return false;
    }
    if (item.getItemId() == R.id.menuitem_share)
    {
      // The dialog decision starts from the skip_preview argument and can only be switched on
      // below.
      boolean confirm = this.fragment.getArguments().getBoolean("skip_preview", false);
      if (this.fragment.sharedUris != null)
      {
        Iterator<Uri> iterator = this.fragment.sharedUris.iterator();
        while (iterator.hasNext())
        {
          // One shared URI whose media type is not 1 is enough to require the dialog, so the scan
          // stops there.
          if (MediaFileUtils.getMediaType(this.fragment.appContext, iterator.next()) != 1)
          {
            confirm = true;
            break;
          }
        }
      }
      if (confirm) {
        DialogLauncher.showDialog(this.fragment.getActivity(), 1);
      } else {
        ContactPickerFragment.shareToSelected(this.fragment, null);
      }
    }
    // The share path returns here without ending selection.
    return false;
  }
  
  @Override
  public final boolean onPrepareActionMode(ActionMode mode, Menu menu)
  {
    // Returning false tells the framework the menu was not changed after creation.
    return false;
  }
}

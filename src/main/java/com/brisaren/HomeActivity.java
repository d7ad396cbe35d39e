package com.brisaren;

import android.app.AlertDialog;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.brisaren.contact.ContactNames;
import com.brisaren.data.ChatInfo;
import com.brisaren.data.MessageStore;
import com.gb.atnfas.CodesOther.ColorTintRunnable;
import com.gb.atnfas.CodesOther.Hide2TicksListener;
import com.gb.atnfas.GB;

import id.delta.whatsapp.home.NavigationDrawer;
import id.delta.whatsapp.implement.DialogLockInterfaces;
import id.delta.whatsapp.implement.MenuInterfaces;
import id.delta.whatsapp.implement.StatusInterfaces;
import id.delta.whatsapp.libs.observablelistview.ObservableListView;
import id.delta.whatsapp.privacy.Privacy;
import id.delta.whatsapp.utils.Auto;
import id.delta.whatsapp.utils.Home;
import id.delta.whatsapp.utils.Keys;
import id.delta.whatsapp.utils.Prefs;
import id.delta.whatsapp.utils.Themes;
import id.delta.whatsapp.utils.Tools;
import id.delta.whatsapp.value.Homes;
import id.delta.whatsapp.value.Integers;
import id.delta.whatsapp.view.dialog.Dialog;

/**
 * The launcher: the home screen with its toolbar and settings menu, the drawer behind the menu
 * button, the status strip over the chat list and the floating buttons.
 */
public class HomeActivity extends DialogToastActivity implements AdapterView.OnItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Themes.setTheme(this);
        super.onCreate(savedInstanceState);
        if (isFinishing()) { // the app lock handed the start to the unlock screen
            return;
        }
        setContentView(Tools.intLayout("delta_home"));
        int barColor = Integers.setWarnaStatusBar();
        getWindow().setStatusBarColor(barColor);
        if (Prefs.getBoolean(Keys.KEY_TINTNAVBAR, false)) {
            getWindow().setNavigationBarColor(barColor);
        }
        Toolbar toolbar = findViewById(Tools.intId("mToolbar"));
        toolbar.setBackgroundColor(Integers.setWarnaPrimer());
        toolbar.setTitleTextColor(Auto.warnaTitle());
        setToolbar(toolbar);
        // The title, the menu button, then the icons: the toolbar's children as ColorTintRunnable
        // takes them.
        toolbar.setNavigationIcon(Tools.colorDrawable("delta_ic_menu", Home.warnaIconToolbar(), PorterDuff.Mode.SRC_IN));
        toolbar.setOverflowIcon(getResources().getDrawable(Auto.iconMore()));
        NavigationDrawer drawer = findViewById(R.id.mDrawer);
        toolbar.setNavigationOnClickListener(new MenuInterfaces(drawer, drawer));
        ObservableListView chats = findViewById(R.id.mHomeList);
        chats.setListScrollViewCallbacks(new StatusInterfaces((NestedScrollView) findViewById(R.id.mStatusView)));
        Cursor cursor = MessageStore.get(this).getReadableDatabase().rawQuery("SELECT _id, key_remote_jid, subject FROM chat_list ORDER BY sort_timestamp DESC", null);
        startManagingCursor(cursor);
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, cursor, new String[]{"key_remote_jid"}, new int[]{android.R.id.text1}, 0);
        // Each chat is named as its chat screen names it, from the row's jid and subject.
        adapter.setViewBinder((view, row, column) -> {
            ((TextView) view).setText(ContactNames.getInstance().getDisplayName(new ChatInfo(row.getString(1), row.getString(2))));
            return true;
        });
        chats.setAdapter(adapter);
        chats.setOnItemClickListener(this);
        Homes.setBottomNavigation(this);
    }

    @Override
    public void onItemClick(AdapterView<?> list, View row, int position, long id) {
        startActivity(Conversation.newIntent(this, ((Cursor) list.getItemAtPosition(position)).getString(1)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(Auto.menuSettings(), menu);
        Toolbar toolbar = findViewById(Tools.intId("mToolbar"));
        toolbar.post(new ColorTintRunnable(this, toolbar, Home.KEY_TOOLBARICON_PICKER, Home.KEY_TOOLBARICON_CHECK));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.mPrivacy) {
            Privacy.showDialogPrivacy(this);
            return true;
        }
        if (item.getItemId() == R.id.mHideTicks) {
            new AlertDialog.Builder(this).setTitle(R.string.menu_hide_ticks)
                    .setItems(R.array.privacy_hide_ticks, new Hide2TicksListener(this)).show();
            return true;
        }
        if (item.getItemId() == R.id.mWeb) {
            GB.showWebMenu(this);
            return true;
        }
        if (item.getItemId() == R.id.mSettings) {
            GB.showSettingsMenu(this);
            return true;
        }
        if (item.getItemId() == R.id.mAppLock || item.getItemId() == R.id.mChatLock) {
            Dialog.dialogLockSettings(this, item.getItemId() == R.id.mAppLock ? DialogLockInterfaces.APPLOCK : DialogLockInterfaces.CHATLOCK);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

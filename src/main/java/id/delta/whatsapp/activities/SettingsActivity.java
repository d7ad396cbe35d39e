package id.delta.whatsapp.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import id.delta.whatsapp.utils.Keys;
import id.delta.whatsapp.utils.Tools;
import id.delta.whatsapp.view.dialog.DialogChat;
import id.delta.whatsapp.view.dialog.DialogHome;

/**
 * The home layer's settings, one page (extra PAGE, the Keys.PREF_* numbers) a screen. Its menu
 * lists the sections Keys.PREF_MAIN to PREF_WIDGET: home and chat open their choosers, whose pick
 * comes back through DialogListener; the others open their page.
 */
public class SettingsActivity extends AppCompatActivity implements DialogHome.DialogListener {
    public static final String PAGE = "page";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            onSelectedPreference(getIntent().getIntExtra(PAGE, Keys.PREF_MAIN));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        String[] sections = getResources().getStringArray(Tools.getID("delta_settings_sections", "array"));
        for (int i = 0; i < sections.length; i++) {
            menu.add(Menu.NONE, Keys.PREF_MAIN + i, i, sections[i]);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == Keys.PREF_MAIN) {
            new DialogHome(this, this).show();
        } else if (item.getItemId() == Keys.PREF_MESSAGE) {
            new DialogChat(this, this).show();
        } else {
            onSelectedPreference(item.getItemId());
        }
        return true;
    }

    @Override
    public void onSelectedPreference(int type) {
        getFragmentManager().beginTransaction().replace(android.R.id.content, NestedFragment.newInstance(type)).commit();
    }
}

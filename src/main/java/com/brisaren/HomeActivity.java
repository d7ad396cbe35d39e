package com.brisaren;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.gb.atnfas.GB;
import com.gb.atnfas.CodesOther.Hide2TicksListener;

import id.delta.whatsapp.privacy.Privacy;
import id.delta.whatsapp.utils.Auto;
import id.delta.whatsapp.utils.Themes;
import id.delta.whatsapp.utils.Tools;
import id.delta.whatsapp.value.Integers;

/**
 * The launcher: the home screen with its toolbar and settings menu.
 */
public class HomeActivity extends DialogToastActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Themes.setTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(Tools.intLayout("delta_home"));
        getWindow().setStatusBarColor(Integers.setWarnaStatusBar());
        Toolbar toolbar = findViewById(Tools.intId("mToolbar"));
        toolbar.setBackgroundColor(Integers.setWarnaPrimer());
        toolbar.setTitleTextColor(Auto.warnaTitle());
        toolbar.setOverflowIcon(getResources().getDrawable(Auto.iconMore()));
        a(toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(Auto.menuSettings(), menu);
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
        return super.onOptionsItemSelected(item);
    }
}

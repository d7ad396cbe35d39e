package com.brisaren;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.gb.atnfas.CodesOther.AppLockManager;
import com.gb.atnfas.CodesOther.PasscodeActivity;

/**
 * The app's screens with a toolbar as their action bar.
 */
public class DialogToastActivity extends AppCompatActivity {

    /**
     * While the app lock is set and not yet passed in this process, any screen (the launcher, a
     * share) hands over to the unlock screen and closes; after the right code that screen opens
     * the home.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppLockManager.getInstance().isLocked()) {
            PasscodeActivity.IsPassowrd = "null";
            startActivity(new Intent(this, PasscodeActivity.class).putExtra("type", 3));
            finish();
        }
    }

    /** Makes the toolbar this screen's action bar. */
    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}

package com.brisaren;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * The app's screens: the locale's strings and direction, a handler on the main thread, and a
 * progress dialog. A layout's R.id.toolbar becomes the screen's action bar.
 */
public class WaActivity extends DialogToastActivity {
    protected final LocaleManager locale = LocaleManager.getInstance();
    protected final Handler uiHandler = new Handler(Looper.getMainLooper());
    private ProgressDialog progressDialog;

    /** Lays the window out in the locale's direction. */
    protected void prepareActivity() {
        getWindow().getDecorView().setLayoutDirection(this.locale.isLeftToRight() ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setToolbar(toolbar);
        }
    }

    public void showProgressDialog(int messageId) {
        dismissProgressDialog();
        this.progressDialog = ProgressDialog.show(this, null, this.locale.getString(messageId), true, false);
    }

    public void dismissProgressDialog() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }
}

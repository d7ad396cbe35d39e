package id.delta.whatsapp.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brisaren.Conversation;
import com.gb.atnfas.CodesOther.AppLockManager;
import com.gb.atnfas.GB;

import id.delta.whatsapp.implement.DialogLockInterfaces;
import id.delta.whatsapp.ui.accent.AccentCheckBox;
import id.delta.whatsapp.ui.accent.AccentImageView;
import id.delta.whatsapp.utils.Colors;
import id.delta.whatsapp.utils.Themes;
import id.delta.whatsapp.utils.Tools;
import id.delta.whatsapp.value.Integers;

public class Dialog {


    /**
     * Any id other than DialogLockInterfaces.APPLOCK or CHATLOCK leaves the title, the status text
     * and the enabled state as inflated, yet the sheet still shows with both listeners wired.
     */
    public static void dialogLockSettings(Activity act, int id){
        try {
            LayoutInflater layoutInflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View alertLayout = layoutInflater.inflate(Tools.intLayout("delta_lock_setting"), null);
            final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(act);
            mBottomSheetDialog.setContentView(alertLayout);

            LinearLayout mHolder = alertLayout.findViewById(Tools.intId("mHolder"));
            mHolder.setBackgroundColor(Themes.sheetBackground());

            LinearLayout mHeader = alertLayout.findViewById(Tools.intId("mHeader"));
            TextView mTitle = alertLayout.findViewById(Tools.intId("mTitle"));

            LinearLayout mOnClick = alertLayout.findViewById(Tools.intId("mOnClick"));
            LinearLayout mChangeClick = alertLayout.findViewById(Tools.intId("mChangeClick"));
            TextView mChangePascode = alertLayout.findViewById(Tools.intId("mChangePascode"));
            mChangePascode.setTextColor(Themes.themedTextColor());
            AccentImageView mIconLock = alertLayout.findViewById(Tools.intId("mIconLock"));
            TextView mStatusLock = alertLayout.findViewById(Tools.intId("mStatusLock"));
            mStatusLock.setTextColor(Themes.themedTextColor());

            mHeader.setBackgroundColor(Integers.setWarnaPrimer());
            mTitle.setTextColor(Colors.warnaAutoTitle());

            if (id == DialogLockInterfaces.APPLOCK) {
                mTitle.setText(Tools.getString("title_applock"));
                // With a passcode set, the row offers to disable it and the change row is enabled.
                // Without one, it offers to enable it and the change row is disabled.
                if (AppLockManager.getInstance().getAppLock().isPasscodeSet()) {
                    mStatusLock.setText(Tools.getString("title_disable_passcode"));
                    mChangeClick.setEnabled(true);
                } else {
                    mStatusLock.setText(Tools.getString("title_enable_passcode"));
                    mChangeClick.setEnabled(false);
                }
            }else if (id == DialogLockInterfaces.CHATLOCK){
                mTitle.setText(Tools.getString("title_chatlock"));
                // The GB.isChatLockSet(act) result overrides the passcode state. A set passcode with false
                // shows the enable text, and an unset one with true shows the disable text; either
                // way the rows are wired and the sheet shows.
                if (AppLockManager.getChatInstance().getAppLock().isPasscodeSet()){
                    mStatusLock.setText(Tools.getString("title_disable_passcode2"));
                    mChangeClick.setEnabled(true);
                    if (!GB.isChatLockSet(act)){
                        mStatusLock.setText(Tools.getString("title_enable_passcode2"));
                        mChangeClick.setEnabled(false);
                    }
                }else {
                    mStatusLock.setText(Tools.getString("title_enable_passcode2"));
                    mChangeClick.setEnabled(false);
                    if (GB.isChatLockSet(act)){
                        mStatusLock.setText(Tools.getString("title_disable_passcode2"));
                        mChangeClick.setEnabled(true);
                    }
                }
            }

            // Both listeners get the same sheet, activity and lock id. They differ only in the
            // action code: SETLOCK for the status row and CHGLOCK for the change row.
            mOnClick.setOnClickListener(new DialogLockInterfaces(mBottomSheetDialog, act, DialogLockInterfaces.SETLOCK, id));
            mChangeClick.setOnClickListener(new DialogLockInterfaces(mBottomSheetDialog, act, DialogLockInterfaces.CHGLOCK, id));

            mBottomSheetDialog.show();
        }catch (Exception e){
            // Any failure, such as a null view returned by findViewById, shows a short toast with
            // the lock id instead of the sheet.
            Toast.makeText(act, "Error "+id,Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    public static void showChatDialog(Context context){
        try {
            // A one-element array lets the anonymous listeners share the checkbox state, because a
            // captured local variable cannot be reassigned.
            final boolean[] isCheck = {false};
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View alertLayout = layoutInflater.inflate(Tools.intLayout("delta_anynumb_chat"), null);
            // Padding is given in raw pixels, not dp.
            alertLayout.setPadding(48, 32, 32, 0);
            final EditText mNumber = alertLayout.findViewById(Tools.intId("mInputNumber"));
            AccentCheckBox mChecked = alertLayout.findViewById(Tools.intId("mCheckBox"));
            mChecked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    isCheck[0] = isChecked;
                }
            });

            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            alert.setTitle("Input Phone Number");
            mNumber.requestFocus();
            alert.setView(alertLayout);
            // Back presses and outside taps do not close the dialog; only the two buttons do.
            alert.setCancelable(false);
            alert.setPositiveButton("Message", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Unchecked: spaces, plus signs and hyphens are stripped, so "+62 812-3"
                    // becomes "628123", and the conversation opens for that number with the
                    // @s.whatsapp.net suffix. Empty input opens nothing, but the dialog is still
                    // dismissed.
                    if (!isCheck[0]) {
                        String phone = mNumber.getText().toString().trim().replace("+", "").replace(" ", "").replace("-", "");
                        if (!phone.isEmpty()) {
                            context.startActivity(Conversation.newIntent(context, phone+"@s.whatsapp.net"));
                        }
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("whatsapp://send?phone=" + mNumber.getText().toString()));
                        context.startActivity(intent);
                    }
                    dialogInterface.dismiss();
                }
            });
            alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                }
            });
            alert.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each call builds a new DialogAbout bound to the activity.
     */
    public static void showDialogAbout(Activity act){
        new DialogAbout(act).show();
    }
}

/*
 * Bottom sheet of home screen customization choices. It also declares DialogListener, the callback
 * that DialogChat uses too. Each of its six rows dismisses the sheet and then calls
 * onSelectedPreference with a fixed code: style 1, text 9, call 11, star 12, other 8 and contact
 * 10. The sheet does nothing else with the choice. The header and body colors come from the
 * resolved primary color and the sheet background.
 */
package id.delta.whatsapp.view.dialog;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import id.delta.whatsapp.utils.Themes;
import id.delta.whatsapp.utils.Tools;
import id.delta.whatsapp.value.Integers;

public class DialogHome {
    Context context;
    DialogListener mListener;

    /**
     * Receives one int per tap. DialogHome sends 1, 8, 9, 10, 11 or 12, and DialogChat sends 2,
     * 13, 14 or 15, so a single implementation can serve both sheets by switching on the value.
     */
    public interface DialogListener {
        void onSelectedPreference(int type);
    }

    /**
     * A null listener is stored as it is. Tapping a row then throws from the click callback, which
     * the try in show() does not cover.
     */
    public DialogHome(Context c, DialogListener listener){
        context = c;
        mListener = listener;
    }

    public void show(){
        try {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View alertLayout = layoutInflater.inflate(Tools.intLayout("delta_select_home"), null);
            // A new sheet is made on each call. The final local is captured by every row's click
            // listener, so any row can dismiss it.
            final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context);
            mBottomSheetDialog.setContentView(alertLayout);

            LinearLayout mHeader = alertLayout.findViewById(Tools.intId("mHeader"));
            mHeader.setBackgroundColor(Integers.setWarnaPrimer());

            LinearLayout mHolder = alertLayout.findViewById(Tools.intId("mHolder"));
            mHolder.setBackgroundColor(Themes.sheetBackground());

            LinearLayout mHomeStyle = alertLayout.findViewById(Tools.intId("mHomeStyle"));
            mHomeStyle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBottomSheetDialog.dismiss();
                    mListener.onSelectedPreference(1);
                }
            });

            LinearLayout mHomeText = alertLayout.findViewById(Tools.intId("mHomeText"));
            mHomeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBottomSheetDialog.dismiss();
                    mListener.onSelectedPreference(9);
                }
            });

            LinearLayout mHomeCall = alertLayout.findViewById(Tools.intId("mHomeCall"));
            mHomeCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBottomSheetDialog.dismiss();
                    mListener.onSelectedPreference(11);
                }
            });

            LinearLayout mHomeStar = alertLayout.findViewById(Tools.intId("mHomeStar"));
            mHomeStar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBottomSheetDialog.dismiss();
                    mListener.onSelectedPreference(12);
                }
            });

            LinearLayout mHomeOther = alertLayout.findViewById(Tools.intId("mHomeOther"));
            mHomeOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBottomSheetDialog.dismiss();
                    mListener.onSelectedPreference(8);
                }
            });

            LinearLayout mHomeContact = alertLayout.findViewById(Tools.intId("mHomeContact"));
            mHomeContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBottomSheetDialog.dismiss();
                    mListener.onSelectedPreference(10);
                }
            });

            // The sheet is shown only after all six rows are wired, so a failed lookup never
            // leaves a half-wired sheet on screen.
            mBottomSheetDialog.show();
        }catch (Exception e){
            Tools.showToast("Error showing dialog, please contact developer");
            e.printStackTrace();
        }
    }
}

/*
 * Bottom sheet of chat customization choices. Each of its four rows dismisses the sheet and then
 * reports a fixed code to the DialogHome.DialogListener passed to the constructor: 13 for the
 * header row, 2 for bubbles, 14 for pictures and 15 for other. The header takes the resolved
 * primary color and the body takes the sheet background.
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

/**
 * Holds only a context and a listener. Each show() call inflates a new layout and a new sheet.
 */
public class DialogChat {
    Context context;
    /**
     * This sheet shares its listener interface with DialogHome, and its codes 13, 2, 14 and 15 do
     * not overlap that sheet's codes.
     */
    DialogHome.DialogListener mListener;

    public DialogChat(Context c, DialogHome.DialogListener listener){
        context = c;
        mListener = listener;
    }

    public void show(){
        try {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View alertLayout = layoutInflater.inflate(Tools.intLayout("delta_select_chat"), null);
            final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context);
            mBottomSheetDialog.setContentView(alertLayout);

            LinearLayout mHeader = alertLayout.findViewById(Tools.intId("mHeader"));
            mHeader.setBackgroundColor(Integers.setWarnaPrimer());

            LinearLayout mHolder = alertLayout.findViewById(Tools.intId("mHolder"));
            mHolder.setBackgroundColor(Themes.sheetBackground());

            LinearLayout mChatHeader = alertLayout.findViewById(Tools.intId("mChatHeader"));
            mChatHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every row dismisses the sheet before calling back, so the sheet is already
                    // closing when the listener runs.
                    mBottomSheetDialog.dismiss();
                    mListener.onSelectedPreference(13);
                }
            });

            LinearLayout mChatBubble = alertLayout.findViewById(Tools.intId("mChatBubble"));
            mChatBubble.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBottomSheetDialog.dismiss();
                    mListener.onSelectedPreference(2);
                }
            });

            LinearLayout mChatPics = alertLayout.findViewById(Tools.intId("mChatPics"));
            mChatPics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBottomSheetDialog.dismiss();
                    mListener.onSelectedPreference(14);
                }
            });

            LinearLayout mChatOther = alertLayout.findViewById(Tools.intId("mChatOther"));
            mChatOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBottomSheetDialog.dismiss();
                    mListener.onSelectedPreference(15);
                }
            });

            mBottomSheetDialog.show();
        }catch (Exception e){
            Tools.showToast("Error showing dialog, please contact developer");
            e.printStackTrace();
        }
    }
}

/*
 * Builds a dialog of thirteen check boxes, each tied to one boolean preference key, and exposes
 * one static getter per key so the stored values can be read elsewhere. Opening the dialog reads
 * each key through WaPrefs to set its box. It then attaches a listener that writes the new value
 * through putBoolean as soon as the box is toggled. Because every write happens on toggle, the
 * Cancel button only closes the dialog and leaves changes saved, while the button with id mRestart
 * calls Actions.restartApp before dismissing.
 */
package id.delta.whatsapp.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import id.delta.whatsapp.ui.accent.AccentCheckBox;
import id.delta.whatsapp.utils.Actions;
import id.delta.whatsapp.utils.Tools;
import id.delta.whatsapp.utils.WaPrefs;
import id.delta.whatsapp.value.Integers;

public class Privacy {
    public static final String Name = "GBMods_Privacy";
    /**
     * Preference keys, each used by exactly one getter below and one listener in
     * showDialogPrivacy; renaming a string leaves values stored under the old name unreachable, so
     * reads return the false default.
     */
    private static String HideSeen = "HideSeen";
    private static String HideBlueTicks = "HideBlueTicks";
    private static String Hide2Ticke = "Hide2Ticke";
    private static String HideComposing = "HideComposing";
    private static String HideRecord = "HideRecord";
    private static String HidePlay = "HidePlay";
    private static String HideStatus = "HideStatus";
    private static String DeleteMsgs = "DeleteMsgs";
    /**
     * Keys ending in G form a second set parallel to five of the unsuffixed keys, each bound to a
     * box whose id also ends in G.
     */
    private static String HideBlueTicksG = "HideBlueTicksG";
    private static String Hide2TickeG = "Hide2TickeG";
    private static String HideComposingG = "HideComposingG";
    private static String HideRecordG = "HideRecordG";
    private static String HidePlayG = "HidePlayG";

    /**
     * The whole body is wrapped so that any exception is printed and swallowed instead of reaching
     * the caller. One example is a layout lacking a looked-up id, which makes a findViewById
     * result null.
     */
    public static void showDialogPrivacy(final Activity activity) {
        try {
            final Dialog dialog = new Dialog(activity);
            dialog.setContentView(Tools.intLayout("delta_dialog_privacy"));
            // Shown before any view is wired, so if a lookup below throws, the dialog stays on
            // screen with only the boxes handled so far working.
            dialog.show();
            AccentCheckBox mOnline = dialog.findViewById(Tools.intId("mOnline"));
            AccentCheckBox mAntiRevoke = dialog.findViewById(Tools.intId("mAntiRevoke"));
            AccentCheckBox mBlueTick = dialog.findViewById(Tools.intId("mBlueTick"));
            AccentCheckBox mSecondTick = dialog.findViewById(Tools.intId("mSecondTick"));
            AccentCheckBox mWriting = dialog.findViewById(Tools.intId("mWriting"));
            AccentCheckBox mRecording = dialog.findViewById(Tools.intId("mRecording"));
            AccentCheckBox mBlueMic = dialog.findViewById(Tools.intId("mBlueMic"));
            AccentCheckBox mViewStatus = dialog.findViewById(Tools.intId("mViewStatus"));
            AccentCheckBox mBlueTickG = dialog.findViewById(Tools.intId("mBlueTickG"));
            AccentCheckBox mSecondTickG = dialog.findViewById(Tools.intId("mSecondTickG"));
            AccentCheckBox mWritingG = dialog.findViewById(Tools.intId("mWritingG"));
            AccentCheckBox mRecordingG = dialog.findViewById(Tools.intId("mRecordingG"));
            AccentCheckBox mBlueMicG = dialog.findViewById(Tools.intId("mBlueMicG"));
            // The stored value is applied before the listener is attached so this initial
            // setChecked does not trigger a write; swapping the two calls would rewrite each key
            // on every opening.
            mAntiRevoke.setChecked(onDelete());
            mAntiRevoke.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    putBoolean(DeleteMsgs, isChecked);
                }
            });
            // Box ids and key names do not match one to one, for example mOnline is bound to
            // HideSeen; follow the getter used for each box when changing a mapping.
            mOnline.setChecked(onLine());
            mOnline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    putBoolean(HideSeen, isChecked);
                }
            });
            mBlueTick.setChecked(onBlueTick());
            mBlueTick.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    putBoolean(HideBlueTicks, isChecked);
                }
            });
            mSecondTick.setChecked(onSecondTick());
            mSecondTick.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    putBoolean(Hide2Ticke, isChecked);
                }
            });
            mWriting.setChecked(onComposing());
            mWriting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    putBoolean(HideComposing, isChecked);
                }
            });
            mRecording.setChecked(onRecord());
            mRecording.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    putBoolean(HideRecord, isChecked);
                }
            });
            // mBlueMic reads and writes HidePlay; its G counterpart below uses HidePlayG.
            mBlueMic.setChecked(onPlay());
            mBlueMic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    putBoolean(HidePlay, isChecked);
                }
            });
            mViewStatus.setChecked(onStatus());
            mViewStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    putBoolean(HideStatus, isChecked);
                }
            });

            // The same read, then listen pattern repeated for the G-suffixed boxes and keys.
            mBlueTickG.setChecked(onBlueTickG());
            mBlueTickG.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    putBoolean(HideBlueTicksG, isChecked);
                }
            });
            mSecondTickG.setChecked(onSecondTickG());
            mSecondTickG.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    putBoolean(Hide2TickeG, isChecked);
                }
            });
            mWritingG.setChecked(onComposingG());
            mWritingG.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    putBoolean(HideComposingG, isChecked);
                }
            });
            mRecordingG.setChecked(onRecordG());
            mRecordingG.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    putBoolean(HideRecordG, isChecked);
                }
            });
            mBlueMicG.setChecked(onPlayG());
            mBlueMicG.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    putBoolean(HidePlayG, isChecked);
                }
            });
            // The confirm button is looked up by the id mRestart and held in a local named mOK.
            Button mOK = dialog.findViewById(Tools.intId("mRestart"));
            // setBackgroundTintList exists only from API level 21, so earlier versions keep the
            // default background; the guard covers only the next statement.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                mOK.setBackgroundTintList(ColorStateList.valueOf(Integers.setWarnaAccent()));
            mOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is saved here, because the listeners already wrote every change.
                    Actions.restartApp();
                    dialog.dismiss();
                }
            });
            Button mCancel = dialog.findViewById(Tools.intId("mCancel"));
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each getter reads one key with false as the default. For example, onDelete() stays false
     * until the mAntiRevoke box is first checked, so that box opens unchecked.
     */
    public static boolean onDelete() {
        return WaPrefs.getBoolean(DeleteMsgs, false);
    }

    public static boolean onLine() {
        return WaPrefs.getBoolean(HideSeen, false);
    }

    public static boolean onBlueTick() {
        return WaPrefs.getBoolean(HideBlueTicks, false);
    }

    public static boolean onSecondTick() {
        return WaPrefs.getBoolean(Hide2Ticke, false);
    }

    public static boolean onComposing() {
        return WaPrefs.getBoolean(HideComposing, false);
    }

    public static boolean onRecord() {
        return WaPrefs.getBoolean(HideRecord, false);
    }

    public static boolean onPlay() {
        return WaPrefs.getBoolean(HidePlay, false);
    }

    public static boolean onStatus() {
        return WaPrefs.getBoolean(HideStatus, false);
    }

    /**
     * Getters for the G-suffixed keys, read the same way with a false default.
     */
    public static boolean onBlueTickG() {
        return WaPrefs.getBoolean(HideBlueTicksG, false);
    }

    public static boolean onSecondTickG() {
        return WaPrefs.getBoolean(Hide2TickeG, false);
    }

    public static boolean onComposingG() {
        return WaPrefs.getBoolean(HideComposingG, false);
    }

    public static boolean onRecordG() {
        return WaPrefs.getBoolean(HideRecordG, false);
    }

    public static boolean onPlayG() {
        return WaPrefs.getBoolean(HidePlayG, false);
    }

    /**
     * Single write path used by every listener in the dialog. Other code can set the same keys
     * through it, and the dialog shows that value the next time it opens because it reads on each
     * call.
     */
    public static void putBoolean(String key, boolean value) {
        WaPrefs.putBoolean(key, value);
    }
}

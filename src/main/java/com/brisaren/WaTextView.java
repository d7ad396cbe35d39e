package com.brisaren;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.gb.atnfas.GB;

import id.delta.whatsapp.utils.Keys;
import id.delta.whatsapp.utils.WaPrefs;

import java.io.File;

/**
 * The app's text view: its text takes the font that "gb_font" names in the fonts folder
 * ("default.ttf", or a name the folder lacks, keeps the system font).
 */
public class WaTextView extends TextView {
    public WaTextView(Context context) {
        super(context);
        setFont();
    }

    public WaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public WaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont();
    }

    private void setFont() {
        File font = new File(GB.fontsFolder(), WaPrefs.getString(Keys.KEY_GBFONT, Keys.DEFAULT_FONT));
        if (font.isFile()) {
            try {
                setTypeface(Typeface.createFromFile(font));
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}

package com.brisaren;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A label for names and texts that may hold emoji; the system font draws them.
 */
public class TextEmojiLabel extends AppCompatTextView {

    public TextEmojiLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the text as it is; the system font draws emoji. Callers pass null as extra. */
    public void setEmojiText(CharSequence text, Object extra) {
        setText(text);
    }
}

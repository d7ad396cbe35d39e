/*
 * Text view whose text color is set from GB.TitleTextView() in every constructor.
 */
package id.delta.whatsapp.ui.accent;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.gb.atnfas.GB;
import com.brisaren.WaTextView;

public class TitleTextView extends WaTextView
{
    public TitleTextView(Context context) {
        super(context);
        init();
    }

    public TitleTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TitleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs after the superclass has handled XML attributes, so it replaces any textColor from the
     * layout, and it reads the color only at construction.
     */
    private void init() {
        setTextColor(GB.TitleTextView());
    }
}

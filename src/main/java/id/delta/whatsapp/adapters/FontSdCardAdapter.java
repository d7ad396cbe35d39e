/*
 * Lists the files of GB's fonts folder, sorted, for a list view. Each row shows a file's name
 * drawn in the typeface loaded from that file, or in the default typeface when it cannot be
 * loaded.
 */
package id.delta.whatsapp.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gb.atnfas.GB;

import java.io.File;
import java.util.Arrays;

/**
 * The font files of the fonts download folder, each shown in its own font.
 */
public class FontSdCardAdapter extends BaseAdapter {
    private final Context context;
    private final File[] fonts;

    public FontSdCardAdapter(Context context) {
        this.context = context;
        File[] files = GB.fontsFolder().listFiles();
        // listFiles gives null when the folder is missing or unreadable; the empty array makes the
        // list show no rows.
        fonts = files == null ? new File[0] : files;
        // All files share one parent, so sorting by path orders them by name and fixes each
        // position.
        Arrays.sort(fonts);
    }

    public String fontName(int position) {
        return fonts[position].getName();
    }

    @Override
    public int getCount() {
        return fonts.length;
    }

    @Override
    public Object getItem(int position) {
        return fonts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(fontName(position));
        try {
            view.setTypeface(Typeface.createFromFile(fonts[position]));
        } catch (RuntimeException e) {
            // createFromFile throws on a file it cannot read as a font; resetting also clears a
            // recycled row's earlier typeface.
            view.setTypeface(Typeface.DEFAULT);
        }
        return view;
    }
}

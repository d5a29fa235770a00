/*
 * TextView that applies the typeface from FontLoader in each of its three constructors, whether it
 * is built in code or inflated from XML.
 */
package view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.core.FontLoader;

public class HindiTextView extends TextView {

    public HindiTextView(Context context) {
        super(context);
        applyFont();
    }

    public HindiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public HindiTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont();
    }

    public void applyFont() {
        setTypeface(FontLoader.getTypeface(getContext()));
        // Without this, TextView adds the font's extra top and bottom padding around the text.
        setIncludeFontPadding(false);
    }
}

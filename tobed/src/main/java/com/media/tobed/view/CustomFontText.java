/*
 * A text view that draws its text with the iconfont/iconfont.ttf asset when inflated from XML; the
 * code-only constructor keeps the default typeface.
 */
package com.media.tobed.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomFontText extends AppCompatTextView {

    public CustomFontText(Context context) {
        super(context);
    }

    public CustomFontText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface externalFont = Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");
        setTypeface(externalFont);
    }
}

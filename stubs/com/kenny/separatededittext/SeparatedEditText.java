// Stand-in for com.kenny.separatededittext.SeparatedEditText (code-entry field drawn as separate
// boxes): an EditText inflated from XML whose text the code reads; the boxed drawing is not
// reproduced.
package com.kenny.separatededittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class SeparatedEditText extends AppCompatEditText {
    public SeparatedEditText(Context context) {
        super(context);
    }

    public SeparatedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for the ReadMoreTextView library, which no registry here serves: a plain TextView.
package com.borjabravo.readmoretextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the full text, without the library's trimming or read-more link.
 */
public class ReadMoreTextView extends TextView {
    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

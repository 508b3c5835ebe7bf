/*
 * Adds no behaviour to AppCompatTextView. Its only constructor takes attributes, so instances are
 * made by layout inflation.
 */
package tr.brirovex.dubai.sahelnom.extras;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view the layouts use.
 */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

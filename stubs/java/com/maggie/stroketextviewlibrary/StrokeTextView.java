// Stand-in for the stroke text view library's StrokeTextView (not served by any registry): the HUD
// layout shows the cash in it and the code uses only TextView members.
package com.maggie.stroketextviewlibrary;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class StrokeTextView extends AppCompatTextView
{
	public StrokeTextView(Context context) { super(context); }

	public StrokeTextView(Context context, AttributeSet attrs) { super(context, attrs); }
}

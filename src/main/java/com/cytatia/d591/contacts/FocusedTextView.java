package com.cytatia.d591.contacts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that always reports itself focused, so focus-dependent effects such as marquee
 * scrolling can run.
 */
public class FocusedTextView extends TextView {
	public FocusedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}

/*
 * Keyboard fragment for the city picker. onCreateView inflates the layout and wires every key to
 * this fragment. onClick either edits the EditText given through setEditText or notifies the
 * KeyboardListener. The host sets both; until it does, letter and erase keys do nothing and
 * confirm is ignored.
 */
package com.cytatia.d591.weather.view;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cytatia.weather.LayoutRes;
import com.cytatia.weather.ViewIds;

/**
 * The picker's letter keyboard: a letter key appends its label to the EditText, erase deletes the
 * last character and confirm reports "ok".
 */
public class FragmentKeyboard extends Fragment implements View.OnClickListener {

	private EditText editText;
	private KeyboardListener listener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutRes.keyboard, container, false);
		listen(view);
		return view;
	}

	/**
	 * Recurses through the view tree so that every TextView at any depth becomes a key; Buttons
	 * count too, being TextViews.
	 */
	private void listen(View view) {
		if (view instanceof TextView) {
			view.setOnClickListener(this);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				listen(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	@Override
	public void onClick(View key) {
		if (key.getId() == ViewIds.confirm) {
			if (listener != null) {
				listener.onOkPressed("ok");
			}
		} else if (editText != null) {
			CharSequence text = editText.getText();
			if (key.getId() == ViewIds.erase) {
				// On empty text, erase writes back the same empty text instead of slicing, so the
				// length never goes below zero.
				editText.setText(text.length() > 0 ? text.subSequence(0, text.length() - 1) : text);
			} else {
				// The key's own label is the character typed, so adding a key to the layout needs
				// no code change.
				editText.append(((TextView) key).getText());
			}
		}
	}

	public void setEditText(EditText editText) {
		this.editText = editText;
	}

	public void setKeyboardListener(KeyboardListener listener) {
		this.listener = listener;
	}

	public void clearText() {
		if (editText != null) {
			editText.setText("");
		}
	}
}

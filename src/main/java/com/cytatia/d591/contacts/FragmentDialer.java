/*
 * Runs a phone dial pad. Key clicks and long clicks edit a StringBuilder of digits, and every edit
 * refreshes the display TextView and copies the text into the static dialedNumber. The dial key
 * uses dialedNumber to place a call, then clears the input. Views and listeners are set up in
 * onViewCreated, which Android runs before onActivityCreated; onActivityCreated creates the buffer
 * and restores the number that the last onDestroy saved to the "phone_number" preferences. The
 * back key starts an activity in another package.
 */
package com.cytatia.d591.contacts;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FragmentDialer extends Fragment implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Static, so it outlives the fragment and is shared by all instances. It is reset to "" in
     * onActivityCreated and otherwise equals digits after every edit.
     */
    public static String dialedNumber = "";
    private LinearLayout firstLine;
    private SharedPreferences prefs;
    private float textSizeBase;
    private StringBuilder digits;
    private LinearLayout eraseLayout;
    private LinearLayout dialLayout;
    private ImageButton eraseButton;
    private TextView display = null;

    private void appendChar(char c) {
        this.digits.append(c);
        refreshDisplay();
        dialedNumber = digits.toString();
    }

    private void appendText(String text) {
        this.digits.append(text);
        refreshDisplay();
        dialedNumber = digits.toString();
    }

    /**
     * On an empty buffer nothing changes, so an extra erase press does nothing.
     */
    private void deleteLast() {
        if (digits.length() > 0) {
            digits.deleteCharAt(digits.length() - 1);
            refreshDisplay();
            dialedNumber = digits.toString();
        }
    }

    /**
     * Uri.fromParts encodes the number, so '#' and '*' reach the call as part of the number
     * instead of '#' being read as a URI fragment.
     */
    private void callNumber(String number) {
        if(!number.equals("")){
            startActivity(new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null)));
        }
    }

    /**
     * An empty buffer shows a single space instead of empty text.
     */
    private void refreshDisplay() {
        if(digits.length() > 0){
            display.setText(digits.toString());
        }
        else{
            display.setText(" ");
        }
    }

    public void clearInput() {
        // setLength(0) empties the buffer but keeps its capacity for the next number.
        this.digits.setLength(0);
        refreshDisplay();
        dialedNumber = digits.toString();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.digits = new StringBuilder();
        dialedNumber = "";
        this.prefs = getActivity().getSharedPreferences("phone_number", Context.MODE_PRIVATE);
        // Restores what onDestroy saved. appendText needs display, which onViewCreated has already
        // set.
        String lastNumber = this.prefs.getString("phone_number", "");
        this.appendText(lastNumber);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Scaled by screen height: 800 pixels at scaledDensity 2 gives 1400, so the display text
        // is 30.8 sp.
        textSizeBase = dm.heightPixels * 3.5f / dm.scaledDensity;
        float textSize = textSizeBase * 0.022f;
        display.setTextSize(textSize);
    }

    @Override
    public void onClick(View view) {
        // keys gives '*', keyp gives '#' and keye deletes the last character. A long press on key0
        // or keye goes to onLongClick instead.
        if (view.getId() == IdRes.key1)
            appendChar('1');
        else if (view.getId() == IdRes.key2)
            appendChar('2');
        else if (view.getId() == IdRes.key3)
            appendChar('3');
        else if (view.getId() == IdRes.key4)
            appendChar('4');
        else if (view.getId() == IdRes.key5)
            appendChar('5');
        else if (view.getId() == IdRes.key6)
            appendChar('6');
        else if (view.getId() == IdRes.key7)
            appendChar('7');
        else if (view.getId() == IdRes.key8)
            appendChar('8');
        else if (view.getId() == IdRes.key9)
            appendChar('9');
        else if (view.getId() == IdRes.keys)
            appendChar('*');
        else if (view.getId() == IdRes.key0)
            appendChar('0');
        else if (view.getId() == IdRes.keyp)
            appendChar('#');
        else if (view.getId() == IdRes.keye)
            deleteLast();
        else if (view.getId() == IdRes.view_dial) {
            // The call goes out before the input is cleared. Clearing first would leave
            // dialedNumber empty, and callNumber ignores an empty number.
            callNumber(dialedNumber);
            clearInput();
        }
        else if(view.getId() == IdRes.tv_back){
            Intent intent = new Intent();
            // Names an explicit component in another package. FLAG_ACTIVITY_CLEAR_TOP finishes any
            // activities above an existing instance of it in its task.
            intent.setClassName("com.cytatia.d591.dalink", "com.cytatia.d591.dalink.CarActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.fragment_dialer, container, false);
    }

    @Override
    public void onDestroy() {
        Log.i("FragmentDialer",
            "Dll_firstLine's height: " + firstLine.getHeight());
            // Saved under the same key that onActivityCreated reads. apply writes in the
            // background without blocking destruction.
            this.prefs.edit().putString("phone_number", this.digits.toString())
        .apply();
        super.onDestroy();
    }

    @Override
    public boolean onLongClick(View view) {
        if (view.getId() == IdRes.key0) {
            appendChar('+');
        } else if (view.getId() == IdRes.keye) {
            this.clearInput();
        }
        // Returning true consumes every long press. A long press on key0 therefore adds only '+',
        // and a long press on keye clears without also deleting through onClick.
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        display = (TextView) view.findViewById(IdRes.dialer_text);
        firstLine = (LinearLayout) view.findViewById(IdRes.ll_firstLine);
        eraseLayout = (LinearLayout) view.findViewById(IdRes.ll_keye);
        dialLayout = (LinearLayout) view.findViewById(IdRes.ll_dial);
        view.findViewById(IdRes.key1).setOnClickListener(this);
        view.findViewById(IdRes.key2).setOnClickListener(this);
        view.findViewById(IdRes.key3).setOnClickListener(this);
        view.findViewById(IdRes.key4).setOnClickListener(this);
        view.findViewById(IdRes.key5).setOnClickListener(this);
        view.findViewById(IdRes.key6).setOnClickListener(this);
        view.findViewById(IdRes.key7).setOnClickListener(this);
        view.findViewById(IdRes.key8).setOnClickListener(this);
        view.findViewById(IdRes.key9).setOnClickListener(this);
        view.findViewById(IdRes.keys).setOnClickListener(this);
        // key0 and keye get both listeners; every other key has only a click listener.
        ImageButton key0button = (ImageButton) view.findViewById(IdRes.key0);
        key0button.setOnClickListener(this);
        key0button.setOnLongClickListener(this);
        view.findViewById(IdRes.keyp).setOnClickListener(this);
        eraseButton = (ImageButton) view.findViewById(IdRes.keye);
        eraseButton.setOnClickListener(this);
        eraseButton.setOnLongClickListener(this);
        view.findViewById(IdRes.view_dial).setOnClickListener(this);
        view.findViewById(IdRes.tv_back).setOnClickListener(this);
    }
}

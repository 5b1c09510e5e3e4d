/*
 * Builds the network error alert that BaseActivity shows; its single button opens the system
 * wireless settings.
 */
package com.draroren.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.cytatia.d591.dalink.R;

/**
 * "Network unavailable", with a button to the wireless settings.
 */
public class NetworkErrorDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
				.setMessage(R.string.hint_network_error)
				.setPositiveButton(R.string.hint_network_setting, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Pressing the button also closes the alert, as AlertDialog buttons do,
						// and BaseActivity removes the dialog when the network returns.
						startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
					}
				}).create();
	}
}

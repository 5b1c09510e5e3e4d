/*
 * Settings page with two on/off image buttons and a clear-offline-files action. onCreate takes the
 * shared DataManager session and a CacheHelper. onCreateView calls initViews, which paints each
 * button from the session flags, wires the toggle listeners and builds clearDialog up front, so
 * DeleteButtonClickListener only has to show it. The toggle listeners read and write session and
 * the button fields directly.
 */
package com.cytatia.kaola.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.draroren.kaola.DataManager;
import com.draroren.kaola.util.CacheHelper;
import com.cytatia.kaola.DrawableIds;
import com.cytatia.kaola.LayoutIds;
import com.cytatia.kaola.ViewIds;

/**
 * 设置fragment
 */
public class HomeSettingFragment extends Fragment {

    private static final String tag = HomeSettingFragment.class.getSimpleName();

    /**
     * Package-private so the toggle listeners can read and flip the stored flags.
     */
    DataManager session;

    private CacheHelper helper;

    private ImageButton deleteButton;

    Dialog clearDialog;

    /**
     * Package-private because AutoPlayToggleListener repaints it after each click.
     */
    ImageButton autoPlayButton;

    ImageButton offlineButton;


    /**
     * requestWindowFeature must come before setContentView; Android rejects a feature request once
     * content is set.
     */
    private void setupDialog(final Dialog dialog, final int resId) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(LayoutInflater.from(getActivity()).inflate(resId, null));

    }

    private void initViews(final View rootView) {
        autoPlayButton = (ImageButton) rootView.findViewById(ViewIds.cb_auto_play_status);
        offlineButton = (ImageButton) rootView.findViewById(ViewIds.cb_offline_status);
        // Images come from the session on each view creation, so a rebuilt view matches the stored
        // flags.
        if (session.isAutoPlay()) {
            autoPlayButton.setImageResource(DrawableIds.setting_btn_on);
        } else {
            autoPlayButton.setImageResource(DrawableIds.setting_btn_off);
        }
        if (session.isOfflineEnabled()) {
            offlineButton.setImageResource(DrawableIds.setting_btn_on);
        } else {
            offlineButton.setImageResource(DrawableIds.setting_btn_off);
        }
        autoPlayButton.setOnClickListener(new AutoPlayToggleListener(this));
        offlineButton.setOnClickListener(new OfflineToggleListener(this));
        // Built once per view and reused each time the delete button is pressed, with the same
        // title, message and buttons.
        clearDialog = new Dialog(getActivity());
        setupDialog(clearDialog, LayoutIds.dialog_layout_kaola);
        ((TextView) (clearDialog.findViewById(ViewIds.dialog_title))).setText("清空");
        ((TextView) (clearDialog.findViewById(ViewIds.text_message))).setText("确认清空离线文件");
        final Button okButtonView = (Button) clearDialog.findViewById(ViewIds.button_ok);
        okButtonView.setOnClickListener(new ClearCacheClickListener(this));
        final Button cancelButtonView = (Button) clearDialog.findViewById(ViewIds.button_cancel);
        cancelButtonView.setOnClickListener(new CancelClickListener(this));
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        session = DataManager.getInstance(getActivity());

        helper = new CacheHelper(getActivity());


    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Log.d(tag, "HomeOfflineFragment-----onCreateView");
        final View view = inflater.inflate(LayoutIds.fragment_home_setting, container, false);
        initViews(view);
        deleteButton = (ImageButton) view.findViewById(ViewIds.bt_offline_delete);
        // clearDialog already exists at this point because initViews ran just above.
        deleteButton.setOnClickListener(new DeleteButtonClickListener(this));
        return view;
    }
}

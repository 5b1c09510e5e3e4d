/*
 * Lists every stored play history row from the FinalDb database in the home screen's middle area.
 * onCreateView wires the list and both buttons, then loads the rows. Clearing deletes the rows and
 * reloads; closing replaces this fragment with HomeAttentionFragment in the same container.
 * PlayHistoryItemClickListener reads histories by position, so that field must stay the list the
 * adapter shows.
 */
package com.cytatia.d591.kaola.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.draroren.kaola.db.bean.PlayHistory;
import com.cytatia.kaola.LayoutIds;
import com.cytatia.kaola.ViewIds;
import com.cytatia.kaola.adapter.PlayHistoryAdapter;
import com.cytatia.kaola.ui.fragment.HomeAttentionFragment;

import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * 播放历史（在首页中间区域）：点击打开详情，可清空，关闭回到我的关注
 */
public class FragmentPlayHistory extends Fragment implements View.OnClickListener {
    private ListView listView;

    List<PlayHistory> histories;

    /**
     * A new adapter is built on each load, so histories and the shown rows are always the same
     * list for position lookups.
     */
    private void refresh() {
        histories = FinalDb.create(getActivity()).findAll(PlayHistory.class);
        listView.setAdapter(new PlayHistoryAdapter(getActivity(), histories));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_play_history, container, false);
        listView = (ListView) view.findViewById(ViewIds.lv_content);
        listView.setOnItemClickListener(new PlayHistoryItemClickListener(this));
        view.findViewById(ViewIds.bt_clear).setOnClickListener(this);
        view.findViewById(ViewIds.btn_close).setOnClickListener(this);
        refresh();
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.bt_clear) {
            // refresh reads the table again after the delete, so the list shows what is left.
            FinalDb.create(getActivity()).deleteByWhere(PlayHistory.class, null);
            refresh();
        } else if (v.getId() == ViewIds.btn_close) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(ViewIds.home_fl_middle, new HomeAttentionFragment()).commit();
        }
    }
}

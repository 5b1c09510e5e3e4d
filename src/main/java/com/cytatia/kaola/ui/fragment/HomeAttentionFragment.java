/*
 * Lists the user's favorite albums and radio stations from the local database. onCreateView loads
 * every UserAttentionContent row with FinalDb, wires an empty-state text and a play-history entry,
 * then binds the list through setupList. Taps go to AttentionItemClickListener, which reads the
 * attentions field by position. The fragment registers with the shared DataManager in onCreate and
 * unregisters in onDestroy.
 */
package com.cytatia.kaola.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.draroren.kaola.DataManager;
import com.draroren.kaola.db.bean.UserAttentionContent;
import com.draroren.kaola.http.HttpCallback;
import com.cytatia.kaola.LayoutIds;
import com.cytatia.kaola.ViewIds;
import com.cytatia.kaola.adapter.AttentionAdapter;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import net.tsz.afinal.FinalDb;

/**
 * 喜爱专辑列表页面
 */
public class HomeAttentionFragment extends Fragment implements HttpCallback, Observer {

    private ListView listView;

    private LinearLayout historyEntry;

    private DataManager session;

    private HomeAttentionFragment self;

    private AttentionAdapter adapter;

    /**
     * Package-private so AttentionItemClickListener can map a tapped position back to its row; it
     * must stay the same list given to the adapter.
     */
    List<UserAttentionContent> attentions;

    private TextView emptyView;

    private void setupList() {
        // The adapter is kept when the view is rebuilt; only its data is replaced.
        if (adapter == null) {
            adapter = new AttentionAdapter(getActivity());
        }
        adapter.setData(attentions);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AttentionItemClickListener(this));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        self = this;
        session = DataManager.getInstance(getActivity());
        session.addObserver(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Log.d("HomeAttentionFragment", "HomeAttentionFragment-----onCreateView");
        final View view = inflater.inflate(LayoutIds.fragment_home_attention, container, false);
        listView = (ListView) view.findViewById(ViewIds.list_attention);
        // Reloaded on every onCreateView, so each rebuilt view shows the database as it is at that
        // moment.
        attentions = FinalDb.create(getActivity()).findAll(UserAttentionContent.class);
        emptyView = (TextView) view.findViewById(ViewIds.tv_empty);
        // With an empty adapter the list hides itself and tv_empty is shown in its place.
        listView.setEmptyView(emptyView);
        historyEntry = (LinearLayout) view.findViewById(ViewIds.ll_history);
        historyEntry.setOnClickListener(new AttentionHistoryClickListener(this));
        setupList();
        return view;
    }

    @Override
    public void onDestroy() {
        // Unregistering from the shared DataManager stops it from notifying this destroyed
        // fragment.
        session.deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void update(final Observable observable, final Object data) {
    }

    @Override
    public void onRequestSuccess(final int requesttype, final Object response) {
    }

    @Override
    public void onRequestError(final int requesttype, final int state) {
    }

}

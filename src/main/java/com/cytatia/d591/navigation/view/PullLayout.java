/*
 * The layout builds itself in code: a header, hidden at first, above a full-size RecyclerView with
 * a linear layout manager. onInterceptTouchEvent decides whether a downward drag belongs to the
 * pull gesture. onTouchEvent then moves the list, switches the hint between continue and let go,
 * and on release either fires the callback or just snaps back. setShowLoadPrevious turns the whole
 * gesture on or off.
 */
package com.cytatia.d591.navigation.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytatia.d591.navigation.adapter.PoiListAdapter;
import com.cytatia.navigation.LayoutRes;
import com.cytatia.navigation.StringRes;
import com.cytatia.navigation.ViewIds;

/**
 * A result list under a "previous page" header. While the header is shown, pulling the list down
 * from its top by more than the header's height and letting go calls onLoadPrevious; the header
 * then shows progress until onRefreshComplete.
 */
public class PullLayout extends LinearLayout {
    private final RecyclerView recyclerView;
    private final View header;
    private final TextView hintText;
    private final int touchSlop;
    private PanelCallback callback;
    private boolean showLoadPrevious;
    private boolean pulling;
    private float downY;

    public PullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The distance a finger must move before a drag counts as a pull and not a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = LayoutInflater.from(context).inflate(LayoutRes.poi_load_previous_page_layout, this, false);
        hintText = (TextView) header.findViewById(ViewIds.hint_text);
        header.setVisibility(GONE);
        addView(header);
        recyclerView = new RecyclerView(context);
        recyclerView.setId(ViewIds.my_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(PoiListAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setOnLoadPreviousListener(PanelCallback callback) {
        this.callback = callback;
    }

    public void setShowLoadPrevious(boolean show) {
        showLoadPrevious = show;
        header.setVisibility(show ? VISIBLE : GONE);
    }

    /** A page has arrived: the header goes back to its hint and the list to its top. */
    public void onRefreshComplete() {
        header.findViewById(ViewIds.progress_bar).setVisibility(GONE);
        hintText.setText(StringRes.loadmore_continue_dragdown);
        // Shows the newly loaded page from its first item.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The gesture is taken over only on a move while the header is shown, when the finger has
        // gone down by more than the touch slop and the list cannot scroll further up. Once
        // pulling is true, the rest of the gesture goes to onTouchEvent.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulling = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && showLoadPrevious
                && event.getY() - downY > touchSlop && !recyclerView.canScrollVertically(-1)) {
            pulling = true;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Half the finger travel, which gives the drag resistance. A 300 px drag with a 120 px
        // header gives 150, which is past the header, so the hint reads let go and release loads.
        float pulled = (event.getY() - downY) / 2;
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downY = event.getY();
            // Claims the gesture only while the header is shown.
            return showLoadPrevious;
        case MotionEvent.ACTION_MOVE:
            pulling = showLoadPrevious;
            // Clamped at 0, so dragging back above the starting point never lifts the list.
            recyclerView.setTranslationY(Math.max(0, pulled));
            hintText.setText(pulled > header.getHeight() ? StringRes.loadmore_letgo
                    : StringRes.loadmore_continue_dragdown);
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // The list always snaps back. The load fires only for a pull that got past the header
            // height, and only when a callback is set.
            recyclerView.setTranslationY(0);
            if (pulling && pulled > header.getHeight() && callback != null) {
                header.findViewById(ViewIds.progress_bar).setVisibility(VISIBLE);
                callback.onLoadPrevious();
            }
            pulling = false;
            return true;
        default:
            return true;
        }
    }
}

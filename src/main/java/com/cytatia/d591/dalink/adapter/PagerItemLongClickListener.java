/*
 * Any long press on a tile toggles the shared delete mode. A toast tells the user which mode is
 * now active, and the callback is asked to refresh the main screen so every tile shows the new
 * mode.
 */
package com.cytatia.d591.dalink.adapter;

import android.view.View;
import android.widget.Toast;

import com.cytatia.d591.dalink.R;

class PagerItemLongClickListener implements View.OnLongClickListener
{
    /**
     * 适配器实例
     */
    final AppGridAdapter adapter;

    PagerItemLongClickListener(AppGridAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v)
    {
        AppGridAdapter.deleteMode = !AppGridAdapter.deleteMode;

        if (AppGridAdapter.deleteMode)
        {
            Toast.makeText(adapter.context, R.string.toast_enter_delete_mode, Toast.LENGTH_SHORT).show();
        } else
        {
            Toast.makeText(adapter.context, R.string.toast_exit_delete_mode, Toast.LENGTH_SHORT).show();
        }
        adapter.callback.refresh();
        // Returning true consumes the long press, so no click is delivered for the same touch.
        return true;
    }
}

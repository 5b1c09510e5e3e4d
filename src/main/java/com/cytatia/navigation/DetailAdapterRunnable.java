/*
 * Posted by DetailLoadTask once the page items and views are built; it attaches the pager adapter,
 * adds page indicators and opens the page the launching intent asked for.
 */
package com.cytatia.navigation;

import com.cytatia.d591.navigation.adapter.ActivityDetailAdapter;

class DetailAdapterRunnable implements Runnable {
    final DetailLoadTask task;

    DetailAdapterRunnable(DetailLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.pager.setAdapter(new ActivityDetailAdapter(task.activity,
                task.activity.pageItems, task.activity.pageViews));
        int indicatorSize = task.activity.pageItems.size();
        // Adds one indicator fewer than the page count, e.g. 5 pages add 4; with zero or one page
        // the loop adds none.
        for (int i = 0; i < indicatorSize - 1; i++) {
            task.activity.indicator.addIndicator();
        }

        // The start page comes from the launching intent and defaults to the first page.
        task.activity.pager.setCurrentItem(
                task.activity.getIntent().getIntExtra("key_detail_index", 0));
    }
}

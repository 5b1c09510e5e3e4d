package com.cytatia.d591.dalink.b;

/**
 * Called with the new page number whenever the visible page changes.
 */
public interface PageListener
{
    /**
     * 页码变化时的回调
     * 
     * @param currentPage
     *            当前页码
     */
    void onPageChanged(int currentPage);
}

// Stand-in for com.jwenfeng.library.pulltorefresh.BaseRefreshListener (pull-to-refresh library):
// told when the list is pulled down at its top (refresh) or up at its bottom (loadMore).
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}

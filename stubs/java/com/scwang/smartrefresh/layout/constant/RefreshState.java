// Stand-in for SmartRefreshLayout 1.1's RefreshState (com.scwang.smartrefresh.layout.constant), which no
// registry serves: the states the stand-in SmartRefreshLayout passes through.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing
}

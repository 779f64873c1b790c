// Stand-in for SmartRefreshLayout 1.1's RefreshKernel (com.scwang.smartrefresh.layout.api), which no registry
// serves. Nothing in the app calls it, so it has no members.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}

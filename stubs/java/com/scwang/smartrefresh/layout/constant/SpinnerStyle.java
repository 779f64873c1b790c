// Stand-in for SmartRefreshLayout 1.1's SpinnerStyle (com.scwang.smartrefresh.layout.constant), which no
// registry serves. The stand-in layout always moves the header with the content (Translate).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}

// Stand-in for the TitleBar library (not served by any reachable registry):
// the clicks a TitleBar reports.
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {
    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}

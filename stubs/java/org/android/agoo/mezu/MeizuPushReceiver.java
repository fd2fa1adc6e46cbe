// Stand-in for the Meizu channel receiver of the Umeng push SDK (a service of another party,
// not rebuilt): a receiver that takes the broadcasts and does nothing with them.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

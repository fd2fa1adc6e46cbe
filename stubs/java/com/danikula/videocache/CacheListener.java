// Stand-in for the AndroidVideoCache library (not served by any reachable registry):
// the listener interface VideoActivity implements.
package com.danikula.videocache;

import java.io.File;

public interface CacheListener {
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}

// Stand-in for the Matisse image picker library (not served by any reachable registry):
// where a captured photo would go. The platform picker used by the stand-in has no camera
// entry, so this only carries the values.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}

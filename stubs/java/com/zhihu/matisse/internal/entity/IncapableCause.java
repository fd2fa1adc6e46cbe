// Stand-in for the Matisse image picker library (not served by any reachable registry):
// why a filter rejected a picked item.
package com.zhihu.matisse.internal.entity;

public class IncapableCause {
    private final String mMessage;

    public IncapableCause(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}

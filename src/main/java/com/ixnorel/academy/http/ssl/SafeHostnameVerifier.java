/*
 * Rejects every TLS hostname check it handles, because verify returns false whatever the host or
 * session.
 */
package com.ixnorel.academy.http.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class SafeHostnameVerifier implements HostnameVerifier {

    /**
     * 拒绝所有主机名
     */
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return false;
    }
}

// Stand-in for the AgentWeb library (not served by any reachable registry):
// its chrome client type, the platform one.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}

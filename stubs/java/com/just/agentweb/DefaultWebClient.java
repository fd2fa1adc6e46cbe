// Stand-in for the AgentWeb library (not served by any reachable registry):
// holds the enum of how links to other apps are opened.
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays {
        ASK
    }
}

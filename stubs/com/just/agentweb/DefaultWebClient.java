package com.just.agentweb;

/** Stand-in for AgentWeb's DefaultWebClient (not served): only the option the app names. */
public class DefaultWebClient {
    public enum OpenOtherPageWays { ASK }
}

package com.mathworks.net.hyperlink;

/**
 * Provides the links shown to the client that the identifier names.
 */
public class HyperlinkProvider {
    public HyperlinkProvider(String clientIdentifier) {
    }
}

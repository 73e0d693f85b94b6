// Stand-in for RongCloud IMKit's InputProvider: an extension of the chat input bar. The stand-in
// conversation screen has a text input only, so providers are kept but show nothing.
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

public abstract class InputProvider {

    private final RongContext context;

    public InputProvider(RongContext context) {
        this.context = context;
    }

    public RongContext getContext() {
        return context;
    }

    /** A provider shown in the input bar's extension area. */
    public static abstract class ExtendProvider extends InputProvider {
        public ExtendProvider(RongContext context) {
            super(context);
        }
    }
}

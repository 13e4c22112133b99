// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api): style options of a feed template view.
package com.baidu.mobads.sdk.api;

public class StyleParams {
    public boolean showDialogFrame;

    public static class Builder {
        private final StyleParams params = new StyleParams();

        public Builder setShowDialogFrame(boolean showDialogFrame) {
            params.showDialogFrame = showDialogFrame;
            return this;
        }

        public StyleParams build() {
            return params;
        }
    }
}

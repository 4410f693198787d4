package com.zenvevio.lib.common.customview.loadview;

/**
 * Settings of a LoadingLayout: the layout shown in the empty state (0 = the built-in empty view).
 */
public class LoadingConfig {
    private final int emptyViewId;

    private LoadingConfig(Builder builder) {
        this.emptyViewId = builder.emptyViewId;
    }

    public int getEmptyViewId() {
        return emptyViewId;
    }

    public static class Builder {
        private int emptyViewId;

        public Builder emptyViewId(int layoutRes) {
            this.emptyViewId = layoutRes;
            return this;
        }

        public LoadingConfig builder() {
            return new LoadingConfig(this);
        }
    }
}

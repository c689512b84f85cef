/* Stand-in for the GDT / Tencent Ads SDK (com.qq.e, not served): video play options. */
package com.qq.e.ads.cfg;

public class VideoOption {
    public final boolean autoPlayMuted;
    public final int autoPlayPolicy;
    public final boolean enableDetailPage;

    private VideoOption(Builder builder) {
        autoPlayMuted = builder.autoPlayMuted;
        autoPlayPolicy = builder.autoPlayPolicy;
        enableDetailPage = builder.enableDetailPage;
    }

    public static class Builder {
        private boolean autoPlayMuted = true;
        private int autoPlayPolicy;
        private boolean enableDetailPage = true;

        public Builder setAutoPlayMuted(boolean muted) {
            autoPlayMuted = muted;
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            autoPlayPolicy = policy;
            return this;
        }

        public Builder setEnableDetailPage(boolean enable) {
            enableDetailPage = enable;
            return this;
        }

        public VideoOption build() {
            return new VideoOption(this);
        }
    }
}

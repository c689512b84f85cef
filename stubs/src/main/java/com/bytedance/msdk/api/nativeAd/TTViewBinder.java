/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api, not served): which views of a layout show which parts of a native ad. */
package com.bytedance.msdk.api.nativeAd;

/**
 * Only the layout id is kept in this stub; every other id setter ignores its argument.
 */
public class TTViewBinder {
    public final int layoutId;

    private TTViewBinder(int layoutId) {
        this.layoutId = layoutId;
    }

    public static class Builder {
        private final int layoutId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder titleId(int id) {
            return this;
        }

        public Builder mainImageId(int id) {
            return this;
        }

        public Builder decriptionTextId(int id) {
            return this;
        }

        public Builder iconImageId(int id) {
            return this;
        }

        public Builder callToActionId(int id) {
            return this;
        }

        public Builder groupImage1Id(int id) {
            return this;
        }

        public Builder groupImage2Id(int id) {
            return this;
        }

        public Builder groupImage3Id(int id) {
            return this;
        }

        public Builder mediaViewIdId(int id) {
            return this;
        }

        public TTViewBinder build() {
            return new TTViewBinder(layoutId);
        }
    }
}

// Stand-in for the obfuscated swipe-back configuration (com.h.a.a.a, a_2 here) and its builder
// a_3: whether the swipe must start at the left edge, how wide that edge is, how far the page must
// be swiped to close, and the dimming behind it.
package com.h.a.a;

public class a_2 {
    private final boolean edgeOnly;
    private final float edgeSize;
    private final float distanceThreshold;
    private final float scrimAlpha;

    private a_2(a_3 builder) {
        edgeOnly = builder.edgeOnly;
        edgeSize = builder.edgeSize;
        distanceThreshold = builder.distanceThreshold;
        scrimAlpha = builder.scrimAlpha;
    }

    public boolean isEdgeOnly() {
        return edgeOnly;
    }

    /** The width of the left edge a swipe may start in, as a fraction of the page width. */
    public float getEdgeSize() {
        return edgeSize;
    }

    /** How far the page must be swiped to close, as a fraction of its width. */
    public float getDistanceThreshold() {
        return distanceThreshold;
    }

    /** How dark the area behind the page is while it slides (0 to 1). */
    public float getScrimAlpha() {
        return scrimAlpha;
    }

    public static class a_3 {
        private boolean edgeOnly;
        private float edgeSize = 0.18f;
        private float distanceThreshold = 0.25f;
        private float scrimAlpha = 0.8f;

        /** edge: the swipe must start at the left edge. */
        public a_3 a(boolean edgeOnly) {
            this.edgeOnly = edgeOnly;
            return this;
        }

        /** edgeSize. */
        public a_3 c(float edgeSize) {
            this.edgeSize = edgeSize;
            return this;
        }

        /** distanceThreshold. */
        public a_3 a(float distanceThreshold) {
            this.distanceThreshold = distanceThreshold;
            return this;
        }

        /** scrim alpha. */
        public a_3 b(float scrimAlpha) {
            this.scrimAlpha = scrimAlpha;
            return this;
        }

        /** build. */
        public a_2 a() {
            return new a_2(this);
        }
    }
}

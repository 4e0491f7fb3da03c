package net.daum.adam.publisher.impl.mraid;

public final class MraidConstants {

    public enum PlacementType {
        INLINE, INTERSTITIAL;

        @Override
        public String toString() {
            return name().toLowerCase();
        }
    }

    /** The ad's MRAID state, as the page reads it (lower case). */
    public enum State {
        LOADING, DEFAULT, EXPANDED, RESIZED, HIDDEN;

        public boolean isExpanded() {
            return this == EXPANDED;
        }

        public boolean isResized() {
            return this == RESIZED;
        }

        @Override
        public String toString() {
            return name().toLowerCase();
        }
    }
}

// Stand-in access to a Material internal: the swipe direction SwipeDismissBehavior keeps package-private.
package com.google.android.material.behavior;

public final class SwipeDirections {
    private SwipeDirections() {
    }

    public static int of(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }
}

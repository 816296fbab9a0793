/*
 * Inflates a layout whose root is a ConstraintLayout and pulls out one RecyclerView child by id,
 * failing fast if it is absent. The constructor alone just stores two views already found. c()
 * returns the ConstraintLayout root.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding implements f1.a_2 {
    public final ConstraintLayout root;
    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerBinding(@NonNull ConstraintLayout root,
                            @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the inflated view detached, so the caller
        // must add it to a container itself.
        View view = inflater.inflate(2131558549, null, false);
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362162);
        // findChildViewById returns null when no descendant has that id. The exception names the
        // missing resource here instead of failing later when the view is used.
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(2131362162));
        }
        // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
        return new RecyclerBinding((ConstraintLayout) view, recyclerView);
    }

    @Override
    @NonNull
    public final View c() {
        return root;
    }
}

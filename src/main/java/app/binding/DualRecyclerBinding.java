/*
 * Holds two MyRecyclerView references fixed at construction. c() returns the first one as the root
 * view, so the second is reached only through its public field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.example.base_module.views.MyRecyclerView;

public final class DualRecyclerBinding implements f1.a_2 {
    public final MyRecyclerView recyclerOne;
    @NonNull
    public final MyRecyclerView recyclerTwo;

    public DualRecyclerBinding(@NonNull MyRecyclerView one,
                                @NonNull MyRecyclerView two) {
        this.recyclerOne = one;
        this.recyclerTwo = two;
    }

    @Override
    @NonNull
    public final View c() {
        return recyclerOne;
    }
}

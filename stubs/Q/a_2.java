// Stand-in for androidx.appcompat.content.res.AppCompatResources under another name: b = getDrawable.
package Q;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.appcompat.content.res.AppCompatResources;

public final class a_2 {
    private a_2() {
    }

    public static Drawable b(Context context, int id) {
        return AppCompatResources.getDrawable(context, id);
    }
}

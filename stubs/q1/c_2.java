/*
 * Stand-in name: the checked-in *_ViewBinding classes call ButterKnife's butterknife.internal.Utils under its
 * obfuscated name q1.c_2. This hands each call on to the real ButterKnife runtime.
 */
package q1;

import android.view.View;

import butterknife.internal.Utils;

public final class c_2 {
    private c_2() {
    }

    public static <T> T a(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }

    public static View b(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T c(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}

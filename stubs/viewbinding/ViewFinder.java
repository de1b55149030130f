/*
 * Stand-in name: ButterKnife's butterknife.internal.Utils.findRequiredViewAsType under the invented name
 * viewbinding.ViewFinder used by some *_ViewBinding classes. This hands on to the real ButterKnife runtime.
 */
package viewbinding;

import android.view.View;

import butterknife.internal.Utils;

public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T> T findViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}

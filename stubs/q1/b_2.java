/*
 * Stand-in name: ButterKnife's butterknife.internal.DebouncingOnClickListener under its obfuscated name q1.b_2,
 * whose doClick the *_ViewBinding classes override as b. This hands on to the real listener.
 */
package q1;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public abstract class b_2 extends DebouncingOnClickListener {
    @Override
    public final void doClick(View v) {
        b(v);
    }

    public abstract void b(View v);
}

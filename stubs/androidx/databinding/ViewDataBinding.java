package androidx.databinding;

import android.view.View;

/** Stand-in for databinding-runtime (not served): the base of a generated binding, holding its root view. */
public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}

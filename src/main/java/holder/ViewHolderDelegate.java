package holder;

import android.view.View;

/** One row kind of a delegate-based adapter: DelegateViewHolder inflates its layout and binds items through it. */
public abstract class ViewHolderDelegate<T> {

    public abstract int getLayoutRes();

    public abstract void initViews(View root);

    public void bind(T item, int position) {
    }
}

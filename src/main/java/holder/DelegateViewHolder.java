package holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView holder whose row is inflated and bound by its ViewHolderDelegate. */
public class DelegateViewHolder extends RecyclerView.ViewHolder {

    private final ViewHolderDelegate<Object> delegate;

    public DelegateViewHolder(Context context, ViewGroup parent, ViewHolderDelegate<Object> delegate) {
        super(LayoutInflater.from(context).inflate(delegate.getLayoutRes(), parent, false));
        this.delegate = delegate;
        delegate.initViews(itemView);
    }

    public ViewHolderDelegate<Object> getDelegate() {
        return delegate;
    }
}

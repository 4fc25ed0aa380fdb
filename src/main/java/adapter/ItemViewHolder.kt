package adapter

import android.view.View
import holder.ViewHolderDelegate

/** A row delegate under the names its holders use: bindViews looks the views up once, bindData fills each item. */
abstract class ItemViewHolder<T> : ViewHolderDelegate<T>() {

    abstract fun getLayoutId(): Int

    abstract fun bindViews(root: View)

    abstract fun bindData(model: T?, position: Int)

    open fun onViewRecycled() {
    }

    override fun getLayoutRes(): Int = getLayoutId()

    override fun initViews(root: View) = bindViews(root)

    override fun bind(item: T, position: Int) = bindData(item, position)
}

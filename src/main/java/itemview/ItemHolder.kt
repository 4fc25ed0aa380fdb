package itemview

import android.view.View
import holder.ViewHolderDelegate

/** A row delegate whose views are looked up once, then given their fixed title; bind fills each item. */
abstract class ItemHolder<T> : ViewHolderDelegate<T>() {

    abstract fun getLayoutId(): Int

    abstract fun bindViews(root: View)

    abstract fun bindTitle()

    override fun getLayoutRes(): Int = getLayoutId()

    override fun initViews(root: View) {
        bindViews(root)
        bindTitle()
    }
}

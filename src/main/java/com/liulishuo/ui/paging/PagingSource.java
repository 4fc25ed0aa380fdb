/*
 * Supplies pages by key: the initial key, the next key from a response, and a page loader.
 */
package com.liulishuo.ui.paging;

import io.reactivex.Single;
public interface PagingSource<Key, T> {
  Key getInitialPageKey();
  Key getNextPageKey(Key currentKey, String response);
  Single<PagingModel<T>> loadData(Key currentKey, int pageSize);
}

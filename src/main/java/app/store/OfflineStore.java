/*
 * Per-section offline storage: save and delete return Completables, and observeAvailable and
 * observeSaved stream Boolean state for a section id.
 */
package app.store;

import rx.Completable;
import rx.Observable;

import app.core.contract.SelectableItem;

public interface OfflineStore extends SelectableItem<Integer> {

  Observable<Boolean> observeAvailable(int sectionId);

  Completable delete(int sectionId);

  Completable save(int sectionId);

  Observable<Boolean> observeSaved(int sectionId);
}

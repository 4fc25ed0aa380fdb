package image.listener;

/** Told when an image load fails; returning true means the listener handled the failure. */
public interface RequestListener<R> {
    boolean onLoadFailed(Object model, Target2 target);
}

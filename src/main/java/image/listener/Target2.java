package image.listener;

/** The view or callback an image load was delivering to, as reported with a failed load. */
public interface Target2 {
}

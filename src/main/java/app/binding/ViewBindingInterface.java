package app.binding;

/** The binding adapters that a DataBindingComponent hands to the generated bindings; the layouts use none yet. */
public interface ViewBindingInterface {
}

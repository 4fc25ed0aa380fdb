package app.alias;

import app.binding.ViewBindingInterface;

/** The app's ViewBindingInterface, handed out by AppBindingComponent. */
public class ViewBindingImpl implements ViewBindingInterface {
}

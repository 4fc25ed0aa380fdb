package app.alias;

import app.binding.ImageViewBindingInterface;

/** The app's ImageViewBindingInterface, handed out by AppBindingComponent. */
public class ImageViewBindingImpl implements ImageViewBindingInterface {
}

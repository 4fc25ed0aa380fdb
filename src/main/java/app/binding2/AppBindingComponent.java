/*
 * Supplies Android data binding with the image and view binding adapter implementations, and each
 * getter builds a new instance on every call instead of sharing one.
 */
package app.binding2;

import androidx.databinding.DataBindingComponent;

import app.alias.ImageViewBindingImpl;
import app.alias.ViewBindingImpl;
import app.binding.ImageViewBindingInterface;
import app.binding.ViewBindingInterface;

public class AppBindingComponent implements DataBindingComponent {

    @Override
    public ImageViewBindingInterface getImageViewBindingInterface() {
        return new ImageViewBindingImpl();
    }

    @Override
    public ViewBindingInterface getViewBindingInterface() {
        return new ViewBindingImpl();
    }

}

// Stand-in for the data binding component that the data binding compiler generates from the app's binding
// adapters (the runtime is not served by any registry here): one getter per adapter interface.
package androidx.databinding;

import app.binding.ImageViewBindingInterface;
import app.binding.ViewBindingInterface;

public interface DataBindingComponent {
  ImageViewBindingInterface getImageViewBindingInterface();

  ViewBindingInterface getViewBindingInterface();
}

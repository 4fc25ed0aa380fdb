package holder;

import java.util.ArrayList;
import java.util.List;

/** Gives each view-type object that an adapter resolves a stable int view type (its first-seen index). */
public class ViewTypeManager {

    private final List<Object> viewTypes = new ArrayList<>();

    public int getViewType(Object viewType) {
        int index = viewTypes.indexOf(viewType);
        if (index < 0) {
            viewTypes.add(viewType);
            index = viewTypes.size() - 1;
        }
        return index;
    }
}

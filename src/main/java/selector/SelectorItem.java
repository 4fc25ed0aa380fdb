/*
 * One option for an ItemSelectorView, carrying a label and subtitle and a selected flag that is
 * read and set through the Selectable contract.
 */
package selector;

import com.liulishuo.ui.widget.ItemSelectorView;

public final class SelectorItem implements ItemSelectorView.Selectable {

    private String label;
    private String subtitle;
    private boolean selected;

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public final String getSubtitle() {
        return subtitle;
    }
}

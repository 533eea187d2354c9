package dk.ku.life.iph.mlhmp.api;

/**
 * Stand-in for the host program's API, which is not to be had: the common part of the processes,
 * stages, states and actions of a hierarchic model. An element keeps the array it was made with
 * as its children, by reference, until insert puts a new array in its place.
 */
public abstract class HierarchyElement {

    HierarchyElement[] children;
    String label;

    HierarchyElement(HierarchyElement[] children) {
        this.children = children;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void insert(HierarchyElement child, int index) {
        HierarchyElement[] more = new HierarchyElement[children.length + 1];
        System.arraycopy(children, 0, more, 0, index);
        more[index] = child;
        System.arraycopy(children, index, more, index + 1, children.length - index);
        children = more;
    }

    public int getChildCount() {
        return children.length;
    }

    public HierarchyElement getChild(int index) {
        return children[index];
    }

    String describe() {
        return getClass().getSimpleName() + (label == null ? "" : " " + label);
    }

    public String toString() {
        return label;
    }
}

package dk.ku.life.iph.mlhmp.gui;

import dk.ku.life.iph.mlhmp.api.HierarchyElement;
import dk.ku.life.iph.mlhmp.api.Process;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Stand-in for the host program's tree model, which is not to be had: the tree of a founder
 * process, shown by labels. The tree is not edited through it.
 */
public class MLHMPTreeModel implements TreeModel {

    Process founder;

    public MLHMPTreeModel(Process founder) {
        this.founder = founder;
    }

    public Object getRoot() {
        return founder;
    }

    public Object getChild(Object parent, int index) {
        return ((HierarchyElement) parent).getChild(index);
    }

    public int getChildCount(Object parent) {
        return ((HierarchyElement) parent).getChildCount();
    }

    public boolean isLeaf(Object node) {
        return getChildCount(node) == 0;
    }

    public int getIndexOfChild(Object parent, Object child) {
        for (int i = 0; i < getChildCount(parent); i++) {
            if (getChild(parent, i) == child) {
                return i;
            }
        }
        return -1;
    }

    public void valueForPathChanged(TreePath path, Object newValue) {
    }

    public void addTreeModelListener(TreeModelListener listener) {
    }

    public void removeTreeModelListener(TreeModelListener listener) {
    }
}

package dk.esthauge.limid.api;

/**
 * Stand-in for the influence-diagram library, which is not to be had: a table over a list of
 * nodes. Entries are indexed row-major, the first node the most significant digit and the last
 * the least. initialize(), hasNextState() and nextState() walk the state vectors in index order.
 */
public abstract class Potential {

    NodeList nodes = new NodeList();
    int[] sizes;
    int next;

    Potential(NodeList nodes) {
        this.nodes.addAll(nodes);
        sizes = new int[nodes.size()];
        for (int i = 0; i < sizes.length; i++) {
            sizes[i] = nodes.get(i).getNumberOfStates();
        }
    }

    public NodeList getNodes() {
        return nodes;
    }

    public int getSize() {
        int size = 1;
        for (int n : sizes) {
            size *= n;
        }
        return size;
    }

    /**
     * The number of configurations of all nodes but the last, 1 when there are none.
     */
    public int getParentStateCount() {
        return sizes.length == 0 ? 1 : getSize() / sizes[sizes.length - 1];
    }

    public void initialize() {
        next = 0;
    }

    public boolean hasNextState() {
        return next < getSize();
    }

    public int[] nextState() {
        int[] states = new int[sizes.length];
        int rest = next++;
        for (int i = sizes.length - 1; i >= 0; i--) {
            states[i] = rest % sizes[i];
            rest /= sizes[i];
        }
        return states;
    }

    int index(int[] states) {
        int index = 0;
        for (int i = 0; i < sizes.length; i++) {
            index = index * sizes[i] + states[i];
        }
        return index;
    }

    public void setDataItem(int[] states, double value) {
        setDataItem(index(states), value);
    }

    public abstract void setDataItem(int index, double value);

    public abstract double getDataItem(int index);

    /**
     * The entries in index order, or only their number when there are over 100.
     */
    public String toString() {
        if (getSize() > 100) {
            return getSize() + " entries";
        }
        StringBuilder entries = new StringBuilder("[");
        for (int i = 0; i < getSize(); i++) {
            entries.append(i == 0 ? "" : ", ").append(getDataItem(i));
        }
        return entries.append("]").toString();
    }
}

package dk.ku.life.iph.mlhmp.api;

import dk.esthauge.limid.api.LimidDomain;

import java.util.Arrays;
import java.util.Vector;

/**
 * Stand-in for the host program's API, which is not to be had: a hierarchic model over a founder
 * process. Solving it is not rebuilt; toString() gives the model a line a node, indented by depth.
 */
public class Hierarchy {

    static String[] names = new String[0];

    Process founder;
    String name;
    int basis;
    float interest;

    /**
     * The two numbers are settings of the host's solver, which the stand-in does not use.
     */
    public Hierarchy(Process founder, int option, String name, float factor) {
        this.founder = founder;
        this.name = name;
    }

    /**
     * The names of the quantities of the actions, by index.
     */
    public static void setNames(String[] quantityNames) {
        names = quantityNames.clone();
    }

    public static void setName(int i, String quantityName) {
        if (i >= names.length) {
            names = Arrays.copyOf(names, i + 1);
        }
        names[i] = quantityName;
    }

    static String name(int i) {
        return i < names.length && names[i] != null ? names[i] : "quantity " + i;
    }

    public void setBasis(int basis) {
        this.basis = basis;
    }

    public void setInterest(float interest) {
        this.interest = interest;
    }

    /**
     * The LIMIDs of the model's LimidStages, in tree order.
     */
    public Vector<LimidDomain> getLimids() {
        Vector<LimidDomain> limids = new Vector<LimidDomain>();
        walk(founder, 0, limids, null);
        return limids;
    }

    public String toString() {
        StringBuilder text = new StringBuilder(name + ", basis " + basis + ", interest " + interest + "\n");
        walk(founder, 1, new Vector<LimidDomain>(), text);
        return text.toString();
    }

    void walk(HierarchyElement element, int depth, Vector<LimidDomain> limids, StringBuilder text) {
        if (element == null) {
            return;
        }
        if (element instanceof LimidStage) {
            limids.add(((LimidStage) element).limid);
        }
        if (text != null) {
            String indent = "  ".repeat(depth);
            text.append(indent).append(element.describe().replace("\n", "\n" + indent + "  ")).append("\n");
        }
        for (int i = 0; i < element.getChildCount(); i++) {
            walk(element.getChild(i), depth + 1, limids, text);
        }
    }
}

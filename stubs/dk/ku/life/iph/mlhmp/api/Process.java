package dk.ku.life.iph.mlhmp.api;

import java.util.Vector;

/**
 * Stand-in for the host program's API, which is not to be had: a process, whose children are its
 * stages.
 */
public class Process extends HierarchyElement {

    public Process() {
        super(new Stage[0]);
    }

    public Process(Vector identity) {
        this();
    }
}

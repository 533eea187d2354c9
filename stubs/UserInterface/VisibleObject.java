package UserInterface;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * Stand-in for the parameter-dialog library, which is not to be had: an editable model element, a
 * modal dialog of its own titled by the element.
 */
public abstract class VisibleObject extends JDialog {

    protected VisibleObject(Frame owner, String title) {
        super(owner, title, true);
    }
}

package dk.ku.life.iph.mlhmp.plugins;

import dk.ku.life.iph.mlhmp.api.Hierarchy;
import dk.ku.life.iph.mlhmp.gui.MlhmpFrame;

import java.awt.Frame;

import javax.swing.JLabel;

/**
 * Stand-in for the host program's plug-in type, which is not to be had: a model provider, which
 * the host makes with its main window and asks for its hierarchic model.
 */
public abstract class ModelProvider {

    MlhmpFrame frame;

    public ModelProvider() {
    }

    public ModelProvider(MlhmpFrame frame) {
        this.frame = frame;
    }

    public abstract void build();

    public abstract String getName();

    public abstract Hierarchy getHierarchicModel();

    /**
     * The main window, which owns the provider's dialogs.
     */
    public Frame getFrame() {
        return frame;
    }

    /**
     * The main window's status line.
     */
    public JLabel getMessageLabel() {
        return frame.getMessageLabel();
    }
}

package dk.ku.life.iph.mlhmp.gui;

import dk.ku.life.iph.mlhmp.plugins.ModelProvider;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Stand-in for the host program's main window, which is not to be had, and the start: main makes
 * the model provider named by its argument with this window, asks it for its hierarchic model and
 * prints the model. Without a display there is no window, and providers that show dialogs fail.
 */
public class MlhmpFrame extends JFrame {

    JLabel messageLabel = new JLabel(" ");

    public MlhmpFrame() {
        getContentPane().add(messageLabel, BorderLayout.SOUTH);
    }

    public JLabel getMessageLabel() {
        return messageLabel;
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("Usage: MlhmpFrame <model provider class name>");
            System.exit(2);
        }
        MlhmpFrame frame = GraphicsEnvironment.isHeadless() ? null : new MlhmpFrame();
        ModelProvider provider = (ModelProvider) Class.forName(args[0]).getConstructor(MlhmpFrame.class)
                .newInstance(frame);
        System.out.print(provider.getHierarchicModel());
        System.exit(0);
    }
}

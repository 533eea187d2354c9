package UserInterface;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Stand-in for the parameter-dialog library, which is not to be had: a dialog that lists the
 * objects by title and opens the selected one's own dialog with Edit; OK closes it.
 */
public class VisibleObjectCollectionEditor extends JDialog {

    public VisibleObjectCollectionEditor(Frame owner, String title, boolean modal, VisibleObject[] objects,
            int width) {
        super(owner, title, modal);
        String[] titles = new String[objects.length];
        for (int i = 0; i < objects.length; i++) {
            titles[i] = objects[i].getTitle();
        }
        JList<String> list = new JList<String>(titles);
        list.setSelectedIndex(0);
        JButton edit = new JButton("Edit");
        edit.addActionListener(e -> {
            if (list.getSelectedIndex() >= 0) {
                objects[list.getSelectedIndex()].setVisible(true);
            }
        });
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> setVisible(false));
        JPanel buttons = new JPanel();
        buttons.add(edit);
        buttons.add(ok);
        getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setSize(width, getHeight());
    }
}

package UserInterface;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Stand-in for the parameter-dialog library, which is not to be had: a dialog around a table that
 * the subclass puts in table and dtm before it calls jbInit(). Edits go straight to the table's
 * model; OK closes the dialog.
 */
public class TableVisibleObject extends VisibleObject {

    protected JTable table;
    protected TableVisibleObjectModel dtm;
    int tableHeight;
    int width;
    int height;
    JScrollPane scrollPane;

    public TableVisibleObject(Frame owner, String title, int tableHeight, int width, int height) {
        super(owner, title);
        this.tableHeight = tableHeight;
        this.width = width;
        this.height = height;
    }

    /**
     * Lays the dialog out: the table, tableHeight high, over the OK button, in a dialog of width
     * and height.
     */
    protected void jbInit() throws Exception {
        scrollPane = new JScrollPane(table);
        scrollPane.setPreferredSize(new Dimension(width, tableHeight));
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> {
            if (table.isEditing()) {
                table.getCellEditor().stopCellEditing();
            }
            setVisible(false);
        });
        JPanel buttons = new JPanel();
        buttons.add(ok);
        getContentPane().add(scrollPane, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setSize(width, height);
    }

    /**
     * Whether the table is shown.
     */
    public void setShowAsTable(boolean showAsTable) {
        scrollPane.setVisible(showAsTable);
    }
}

package UserInterface;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Stand-in for the parameter-dialog library, which is not to be had: the model of a
 * TableVisibleObject's table. A cell is edited in the type it holds; column 0 labels the rows and
 * is not edited.
 */
public class TableVisibleObjectModel extends DefaultTableModel {

    public TableVisibleObjectModel(Vector<? extends Vector> rows, Vector<?> columnNames) {
        super(rows, columnNames);
    }

    public boolean isCellEditable(int row, int column) {
        return column > 0;
    }

    public Class<?> getColumnClass(int column) {
        return getValueAt(0, column).getClass();
    }
}

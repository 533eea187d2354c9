/*
 * Holds a 10×10 table of litter-size covariances between parities 1–10, shown and editable as a
 * table, and hands fixed-size blocks of it to callers as Colt dense matrices. The constructor
 * fills rowdata row by row, with column 0 holding the parity number and columns 1–10 the
 * covariances. It then puts the same vectors behind a TableVisibleObjectModel. The three accessors
 * read cells back through table.getValueAt, so they see whatever the model holds when they are
 * called. Cells more than two parities apart are NaN, and every block the accessors return stays
 * inside that band of defined cells. Each accessor casts the cells it reads to Float, so those
 * cells must still hold Float values.
 */
package dk.fenrofen.iph.prodstyr.dynamic;

import UserInterface.TableVisibleObject;
import UserInterface.TableVisibleObjectModel;

import cern.colt.matrix.DoubleFactory2D;
import cern.colt.matrix.DoubleMatrix2D;

import java.awt.Frame;
import java.util.Vector;

import javax.swing.JTable;

public class CovarianceMatrix extends TableVisibleObject {
	private static final long serialVersionUID = 1L;

public CovarianceMatrix(Frame fr) {
    super(fr,
          "Covariance matrix for litter size in Danish Texel", 265, 950, 330);
    // Eleven headers: the first labels the parity column and the others name parities 1 to 10, so
    // table column c holds parity c.
    Vector<String> columnNames = new Vector<String>(11); // column names
    columnNames.add("Parity");
    columnNames.add("1");
    columnNames.add("2");
    columnNames.add("3");
    columnNames.add("4");
    columnNames.add("5");
    columnNames.add("6");
    columnNames.add("7");
    columnNames.add("8");
    columnNames.add("9");
    columnNames.add("10");
    // Each row starts with its parity as an Integer followed by ten Float cells. The diagonal is
    // the variance for that parity (0.0625 for parity 1, 0.16 for the rest), and the values are
    // symmetric: row 1 column 2 and row 2 column 1 both hold 0.020.
    Vector<Number> row = new Vector<Number>();
    Vector<Vector<Number>> rowdata = new Vector<Vector<Number>>();
    row.add(new Integer(1));
    row.add(new Float(0.0625));
    row.add(new Float(0.020));
    row.add(new Float(0.016));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    rowdata.add(row);
    row = new Vector<Number>();
    row.add(new Integer(2));
    row.add(new Float(0.020));
    row.add(new Float(0.16));
    row.add(new Float(0.032));
    row.add(new Float(0.0256));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    rowdata.add(row);
    row = new Vector<Number>();
    row.add(new Integer(3));
    row.add(new Float(0.016));
    row.add(new Float(0.032));
    row.add(new Float(0.16));
    row.add(new Float(0.032));
    row.add(new Float(0.0256));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    rowdata.add(row);
    row = new Vector<Number>();
    row.add(new Integer(4));
    row.add(new Float(Float.NaN));
    row.add(new Float(0.0256));
    row.add(new Float(0.032));
    row.add(new Float(0.16));
    row.add(new Float(0.032));
    row.add(new Float(0.0256));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    rowdata.add(row);
    row = new Vector<Number>();
    row.add(new Integer(5));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    row.add(new Float(0.0256));
    row.add(new Float(0.032));
    row.add(new Float(0.16));
    row.add(new Float(0.032));
    row.add(new Float(0.0256));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    rowdata.add(row);
    row = new Vector<Number>();
    row.add(new Integer(6));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    row.add(new Float(0.0256));
    row.add(new Float(0.032));
    row.add(new Float(0.16));
    row.add(new Float(0.032));
    row.add(new Float(0.0256));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    rowdata.add(row);
    row = new Vector<Number>();
    row.add(new Integer(7));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    row.add(new Float(0.0256));
    row.add(new Float(0.032));
    row.add(new Float(0.16));
    row.add(new Float(0.032));
    row.add(new Float(0.0256));
    row.add(new Float(Float.NaN));
    rowdata.add(row);
    row = new Vector<Number>();
    row.add(new Integer(8));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    row.add(new Float(0.0256));
    row.add(new Float(0.032));
    row.add(new Float(0.16));
    row.add(new Float(0.032));
    row.add(new Float(0.0256));
    rowdata.add(row);
    row = new Vector<Number>();
    row.add(new Integer(9));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    row.add(new Float(0.0256));
    row.add(new Float(0.032));
    row.add(new Float(0.16));
    row.add(new Float(0.032));
    rowdata.add(row);
    row = new Vector<Number>();
    row.add(new Integer(10));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    row.add(new Float(Float.NaN));
    row.add(new Float(0.0256));
    row.add(new Float(0.032));
    row.add(new Float(0.16));
    rowdata.add(row);

    // The JTable is first built over the vectors and then given a TableVisibleObjectModel over the
    // same rowdata, so later reads through table go to that model.
    table = new JTable(rowdata, columnNames);
    dtm = new TableVisibleObjectModel(rowdata, columnNames);
    table.setModel(dtm);
    // A failure in jbInit or pack is only printed; construction carries on and the object is still
    // switched to table display.
    try {
      jbInit();
      pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    setShowAsTable(true);
  }

  /**
   * Returns the 2x2 first submatrix.
   */
  public DoubleMatrix2D getTwoFirstCovarianceSubMatrix() {
    // Table rows 0–1 are parities 1–2 and columns 1–2 are the same parities, which gives [[0.0625,
    // 0.020], [0.020, 0.16]] with the defaults.
    double[][] cv12 = {
        {
        ( (Float) table.getValueAt(0, 1)).doubleValue(),
        ( (Float) table.getValueAt(0, 2)).doubleValue()},
        {
        ( (Float) table.getValueAt(1, 1)).doubleValue(),
        ( (Float) table.getValueAt(1, 2)).doubleValue()}
    };
    return DoubleFactory2D.dense.make(cv12);
  }

  /**
   * Returns the 3x3 first submatrix.
   */
  public DoubleMatrix2D getThreeFirstCovarianceSubMatrix() {
    // Reads rows 0–2 and columns 1–3, that is parities 1–3. The farthest pair read is parity 1
    // with parity 3 (0.016), so no NaN cell is reached.
    double[][] cv13 = {
        {
        ( (Float) table.getValueAt(0, 1)).doubleValue(),
        ( (Float) table.getValueAt(0, 2)).doubleValue(),
        ( (Float) table.getValueAt(0, 3)).doubleValue()},
        {
        ( (Float) table.getValueAt(1, 1)).doubleValue(),
        ( (Float) table.getValueAt(1, 2)).doubleValue(),
        ( (Float) table.getValueAt(1, 3)).doubleValue()},
        {
        ( (Float) table.getValueAt(2, 1)).doubleValue(),
        ( (Float) table.getValueAt(2, 2)).doubleValue(),
        ( (Float) table.getValueAt(2, 3)).doubleValue()}
    };
    return DoubleFactory2D.dense.make(cv13);
  }

  public DoubleMatrix2D getThreeCovarianceSubMatrix(int lowerParity) {
    // The row index is parity minus one, while the column index is the parity itself because
    // column 0 holds the parity label; that is why every column below carries an extra +1.
    int i = lowerParity - 1;
    // For lowerParity 2, i is 1 and the block covers rows 1–3 and columns 2–4, that is parities
    // 2–4: [[0.16, 0.032, 0.0256], [0.032, 0.16, 0.032], [0.0256, 0.032, 0.16]] with the defaults.
    // lowerParity must lie in 1–8, or the reads fall outside the 10 rows and 11 columns.
    double[][] cvBlock = {
        {
        ( (Float) table.getValueAt(i, i + 1)).doubleValue(),
        ( (Float) table.getValueAt(i, i + 1 + 1)).doubleValue(),
        ( (Float) table.getValueAt(i, i + 2 + 1)).doubleValue()},
        {
        ( (Float) table.getValueAt(i + 1, i + 1)).doubleValue(),
        ( (Float) table.getValueAt(i + 1, i + 1 + 1)).doubleValue(),
        ( (Float) table.getValueAt(i + 1, i + 2 + 1)).doubleValue()},
        {
        ( (Float) table.getValueAt(i + 2, i + 1)).doubleValue(),
        ( (Float) table.getValueAt(i + 2, i + 1 + 1)).doubleValue(),
        ( (Float) table.getValueAt(i + 2, i + 2 + 1)).doubleValue()}
    };
    return DoubleFactory2D.dense.make(cvBlock);
  }
}

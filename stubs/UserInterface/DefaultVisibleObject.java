package UserInterface;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Stand-in for the parameter-dialog library, which is not to be had: a dialog with one labelled
 * number field per parameter. OK takes the fields' numbers, as Float in label order, and refuses
 * with a message a field that holds no number; Cancel keeps the old values.
 */
public class DefaultVisibleObject extends VisibleObject {

    protected Vector<Float> parameterValues;
    String[] labels;
    JTextField[] fields;
    JLabel message = new JLabel(" ");

    public DefaultVisibleObject(Frame owner, String[] labels, Vector<Float> values, String title, int width) {
        super(owner, title);
        this.labels = labels;
        fields = new JTextField[labels.length];
        JPanel form = new JPanel(new GridLayout(labels.length, 2, 6, 2));
        for (int i = 0; i < labels.length; i++) {
            fields[i] = new JTextField();
            form.add(new JLabel(labels[i]));
            form.add(fields[i]);
        }
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> takeValues());
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> {
            setParameterValues(parameterValues);
            setVisible(false);
        });
        JPanel buttons = new JPanel();
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().add(form, BorderLayout.NORTH);
        getContentPane().add(message, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setParameterValues(values);
        pack();
        setSize(Math.max(width, getWidth()), getHeight());
    }

    /**
     * Holds the values and shows them in the fields.
     */
    public void setParameterValues(Vector<Float> values) {
        parameterValues = values;
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(i < values.size() ? String.valueOf(values.get(i)) : "");
        }
        message.setText(" ");
    }

    public Vector<Float> getParameterValues() {
        return parameterValues;
    }

    void takeValues() {
        Vector<Float> values = new Vector<Float>();
        for (int i = 0; i < fields.length; i++) {
            try {
                values.add(Float.valueOf(fields[i].getText().trim()));
            } catch (NumberFormatException ex) {
                message.setText(labels[i] + ": \"" + fields[i].getText() + "\" is no number");
                return;
            }
        }
        setParameterValues(values);
        setVisible(false);
    }
}

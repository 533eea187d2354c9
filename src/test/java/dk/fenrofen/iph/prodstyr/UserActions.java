package dk.fenrofen.iph.prodstyr;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * What a user does with the parameter dialogs, done from a test: type in a field, click a button,
 * open an element from the collection editor.
 */
public final class UserActions {

    private UserActions() {
    }

    public static <T extends Component> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
            if (component instanceof Container) {
                found.addAll(find((Container) component, type));
            }
        }
        return found;
    }

    /**
     * Types text into the dialog's field at this index and clicks its OK button.
     */
    public static void typeAndOk(Container dialog, int field, String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            find(dialog, JTextField.class).get(field).setText(text);
            click(dialog, "OK");
        });
    }

    public static void click(Container container, String button) {
        for (JButton b : find(container, JButton.class)) {
            if (b.getText().equals(button)) {
                b.doClick();
                return;
            }
        }
        throw new AssertionError("no button " + button);
    }

    public static <T extends Window> T waitUntilShowing(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            for (Window window : Window.getWindows()) {
                if (type.isInstance(window) && window.isShowing()) {
                    return type.cast(window);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /**
     * Selects the element at this index in the collection editor, opens it with Edit, types text
     * into its field and closes it with OK.
     */
    public static void editElement(Container editor, int element, Class<? extends Window> type, int field,
            String text) throws Exception {
        SwingUtilities.invokeLater(() -> {
            find(editor, JList.class).get(0).setSelectedIndex(element);
            click(editor, "Edit");
        });
        typeAndOk(waitUntilShowing(type), field, text);
    }
}

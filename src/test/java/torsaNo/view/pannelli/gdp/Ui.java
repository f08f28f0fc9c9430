package torsaNo.view.pannelli.gdp;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import torsaNo.view.TorsaNo;

/** Drives the program's windows from the test thread, as a user does. */
final class Ui {
    static <T> T onEdt(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        SwingUtilities.invokeAndWait(task);
        return task.get();
    }

    interface Check {
        void run() throws Exception;
    }

    /** Runs the check on the Swing thread: "ok", or the message of what it throws. */
    static String message(Check check) throws Exception {
        return onEdt(() -> {
            try {
                check.run();
                return "ok";
            } catch (Exception ex) {
                return ex.getMessage();
            }
        });
    }

    static <T> T waitFor(Callable<T> probe) throws Exception {
        for (int i = 0; i < 100; i++) {
            T found = onEdt(probe);
            if (found != null) return found;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** Starts the program and returns the panel of the given tab, selected. */
    static <T extends Component> T start(Class<T> type) throws Exception {
        TorsaNo.main(new String[0]);
        TorsaNo frame = (TorsaNo) waitFor(() -> showing(w -> w instanceof TorsaNo));
        T panel = find(frame, type);
        onEdt(() -> { ((JTabbedPane) panel.getParent()).setSelectedComponent(panel); return null; });
        return panel;
    }

    static void closeAll() throws Exception {
        onEdt(() -> { for (Window w : Window.getWindows()) w.dispose(); return null; });
    }

    static Window showing(Predicate<Window> test) {
        for (Window w : Window.getWindows()) if (w.isShowing() && test.test(w)) return w;
        return null;
    }

    static JDialog dialog(String title) throws Exception {
        return (JDialog) waitFor(() -> showing(w -> w instanceof JDialog && title.equals(((JDialog) w).getTitle())));
    }

    static JDialog optionPane() {
        return (JDialog) showing(w -> find((Container) w, JOptionPane.class) != null);
    }

    static <T> T find(Container root, Class<T> type) {
        return find(root, type, c -> true);
    }

    static <T> T find(Container root, Class<T> type, Predicate<T> test) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && test.test(type.cast(c))) return type.cast(c);
            T found = c instanceof Container ? find((Container) c, type, test) : null;
            if (found != null) return found;
        }
        return null;
    }

    static JButton button(Container root, String text) {
        return find(root, JButton.class, b -> text.equals(b.getText()));
    }

    /** Clicks later on the Swing thread, since the click may open a modal dialog. */
    static void click(AbstractButton button) {
        SwingUtilities.invokeLater(button::doClick);
    }

    /** Clicks a button of the dialog and returns once the dialog is gone. */
    static void close(JDialog dialog, String button) throws Exception {
        click(button(dialog, button));
        waitFor(() -> dialog.isShowing() ? null : dialog);
    }

    /** Answers the showing JOptionPane with the option and returns its message. */
    static String answer(int option) throws Exception {
        JDialog dialog = waitFor(Ui::optionPane);
        JOptionPane pane = find(dialog, JOptionPane.class);
        onEdt(() -> { pane.setValue(option); return null; });
        waitFor(() -> dialog.isShowing() ? null : dialog);
        return String.valueOf(pane.getMessage());
    }
}

package weblogic.ui.impl;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import weblogic.ui.def.ButtonDef;
import weblogic.ui.jfc.JfcButton;
import weblogic.ui.jfc.JfcFrame;
import weblogic.utils.model.I18nStringDef;

/**
 * A frame used as a dialog: a content area above a row of OK / Cancel buttons. post shows it
 * (without blocking); waitForDismiss blocks a non-AWT thread until the user closes it.
 * wasCancelled tells which way it was closed.
 */
public class DialogFrame extends JfcFrame implements ActionListener {
    private static final long serialVersionUID = 1L;
    protected final Component parent;
    protected final JPanel buttonRow = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    private final JfcButton okButton = new JfcButton("OK", "OK");
    /**
     * Null when the dialog was built without a cancel button.
     */
    private JfcButton cancelButton;
    /**
     * dismissed and cancelled are read and written only under this object's lock.
     */
    private boolean dismissed;
    private boolean cancelled;

    public DialogFrame(Component parent, boolean withCancel) {
        this.parent = parent;
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(buttonRow, BorderLayout.SOUTH);
        okButton.addActionListener(this);
        buttonRow.add(okButton);
        if (withCancel) {
            cancelButton = new JfcButton("Cancel", "Cancel");
            cancelButton.addActionListener(this);
            buttonRow.add(cancelButton);
        }
        // Closing from the window frame goes through dismiss(true): it counts as a cancel and
        // wakes the waiters.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) { dismiss(true); }
        });
    }

    public void setTitle(I18nStringDef title) {
        setTitle(title == null ? "" : title.getLocalizedString());
    }

    public ButtonDef getOkButton() { return okButton; }

    /** The cancel button, or null if the dialog has none. */
    public ButtonDef getCancelButton() { return cancelButton; }

    public void actionPerformed(ActionEvent e) {
        // Only the cancel button has the command "Cancel"; any other action accepts.
        dismiss("Cancel".equals(e.getActionCommand()));
    }

    /** Shows the dialog at location, or centred on its parent (on the screen if none) when location is null. */
    public void post(Point location, boolean toFront) {
        post(location, toFront, null, false);
    }

    /** As post(location, toFront), sized to size if given; beep sounds the bell. */
    public void post(final Point location, final boolean toFront, final Dimension size, final boolean beep) {
        // Reset before showing, so a dialog posted again does not report its earlier dismissal.
        synchronized (this) { dismissed = false; cancelled = false; }
        Runnable show = new Runnable() {
            public void run() {
                // pack comes first so that centredLocation works from the real size.
                pack();
                if (size != null) setSize(size);
                setLocation(location != null ? location : centredLocation());
                setVisible(true);
                if (toFront) toFront();
                if (beep) Toolkit.getDefaultToolkit().beep();
            }
        };
        // Swing is touched only on the event thread; from another thread the showing is queued, so
        // post returns before the dialog appears.
        if (SwingUtilities.isEventDispatchThread()) show.run(); else SwingUtilities.invokeLater(show);
    }

    private Point centredLocation() {
        Dimension me = getSize();
        Point p;
        Dimension area;
        // getLocationOnScreen needs a showing parent; otherwise the dialog is centred on the
        // screen.
        if (parent != null && parent.isShowing()) {
            p = parent.getLocationOnScreen();
            area = parent.getSize();
        } else {
            p = new Point(0, 0);
            area = Toolkit.getDefaultToolkit().getScreenSize();
        }
        // max(0, ...) keeps an oversized dialog at the area's top-left: area width 400, dialog 600
        // gives offset 0, not -100.
        return new Point(p.x + Math.max(0, (area.width - me.width) / 2), p.y + Math.max(0, (area.height - me.height) / 2));
    }

    /** Closes the dialog (cancelled or accepted) and wakes the waiters. */
    public void dismiss(boolean cancel) {
        setVisible(false);
        synchronized (this) {
            cancelled = cancel;
            dismissed = true;
            // Wakes every thread blocked in waitForDismiss.
            notifyAll();
        }
    }

    /** Blocks until the dialog is dismissed; must not be called on the AWT event thread. */
    public synchronized void waitForDismiss() {
        // The loop rechecks after spurious wake-ups; an interrupt returns at once, possibly before
        // the dialog is dismissed.
        while (!dismissed) {
            try { wait(); } catch (InterruptedException e) { return; }
        }
    }

    public synchronized boolean isDismissed() { return dismissed; }

    public synchronized boolean wasCancelled() { return cancelled; }
}

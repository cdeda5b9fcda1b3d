package weblogic.gui;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import weblogic.ui.impl.DialogFrame;
import weblogic.utils.WorkDispatcher;

/**
 * The login box: asks for protocol, host, port, user, password and object name, connects and
 * looks the object up. lookup() shows the box until a lookup succeeds or the user cancels;
 * lookupWithCurrentValues() looks up with the values given, without the box.
 */
public class T3GUIClient extends DialogFrame {
    private static final long serialVersionUID = 1L;
    private final String[][] protocols;
    private final ConnectInfo info;
    private final JComboBox protocol;
    private final JTextField host = new JTextField(16);
    private final JTextField port = new JTextField(6);
    private final JTextField user = new JTextField(12);
    private final JPasswordField password = new JPasswordField(12);
    private final JTextField objectName = new JTextField(20);
    private final JLabel status = new JLabel(" ");
    private WorkDispatcher dispatcher;

    /**
     * @param protocols rows of { protocol code, display name }; the URL's scheme selects one
     * @param userEditable whether the user may change the user name
     * @param protocolChoice whether the user may choose another protocol
     * @param allowObjectLookup whether any object name may be given (else only servers)
     */
    public T3GUIClient(Frame parent, Component location, String url, String userName, String pw, String objName,
                       boolean userEditable, String[][] protocols, boolean protocolChoice, ConnectInfo info,
                       boolean allowObjectLookup) {
        super(location != null ? location : parent, true);
        setTitle("Connect");
        this.protocols = protocols;
        this.info = info != null ? info : new ConnectInfo();
        // Each protocols row needs at least two entries: [0] the code and [1] the display name.
        String[] names = new String[protocols.length];
        for (int i = 0; i < protocols.length; i++) names[i] = protocols[i][1];
        protocol = new JComboBox(names);
        protocol.setEnabled(protocolChoice);
        String rest = url == null ? "t3://localhost:7001" : url;
        int s = rest.indexOf("://");
        if (s > 0) {
            String scheme = rest.substring(0, s);
            for (int i = 0; i < protocols.length; i++) if (protocols[i][0].equalsIgnoreCase(scheme)) protocol.setSelectedIndex(i);
            rest = rest.substring(s + 3);
        }
        // The last colon splits host from port, e.g. host:7001 gives host and 7001; with no colon
        // the port defaults to 7001.
        int c = rest.lastIndexOf(':');
        host.setText(c < 0 ? rest : rest.substring(0, c));
        port.setText(c < 0 ? "7001" : rest.substring(c + 1));
        user.setText(userName);
        user.setEditable(userEditable);
        if (pw != null) password.setText(pw);
        objectName.setText(objName == null ? ConnectInfo.ANY_SERVER : objName);
        objectName.setToolTipText(allowObjectLookup ? "Server name or name of any object" : "Server name");
        this.allowObjectLookup = allowObjectLookup;
        JPanel form = new JPanel(new GridLayout(0, 2, 4, 4));
        form.add(new JLabel("Protocol")); form.add(protocol);
        form.add(new JLabel("Host")); form.add(host);
        form.add(new JLabel("Port")); form.add(port);
        form.add(new JLabel("User")); form.add(user);
        form.add(new JLabel("Password")); form.add(password);
        form.add(new JLabel(allowObjectLookup ? "Object" : "Server")); form.add(objectName);
        getContentPane().add(form, java.awt.BorderLayout.CENTER);
        getContentPane().add(status, java.awt.BorderLayout.NORTH);
    }

    private final boolean allowObjectLookup;

    /** The dispatcher that does the lookups, so the box stays responsive while one runs. */
    public void setWorkDispatcher(WorkDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /** The URL the fields describe, e.g. t3://host:7001. */
    public String getURL() {
        return protocols[Math.max(0, protocol.getSelectedIndex())][0].toLowerCase() + "://"
            + host.getText().trim() + ":" + port.getText().trim();
    }

    /** Shows the box (not on the AWT thread) until an object is found (returned) or the user cancels (null). */
    public Object lookup() throws Exception {
        // This blocks while the box is shown, which would freeze the AWT thread the box needs.
        if (SwingUtilities.isEventDispatchThread()) throw new IllegalStateException("lookup on the AWT thread");
        while (true) {
            // After a failure the box is shown again, with the error in the status line.
            post(null, true);
            waitForDismiss();
            if (wasCancelled()) return null;
            try {
                return lookupWithCurrentValues();
            } catch (Exception e) {
                status.setText("Failed: " + e.getMessage());
            }
        }
    }

    /** Looks the object up with the values in the fields, without showing the box. */
    public Object lookupWithCurrentValues() throws Exception {
        String name = objectName.getText().trim();
        // Without object lookup, a dotted name is refused, because ConnectInfo would use it as an
        // object name rather than a server name.
        if (!allowObjectLookup && name.indexOf('.') >= 0) throw new IllegalArgumentException(name + " is not a server name");
        // The ConnectInfo is updated before the lookup, so it keeps these values even when the
        // lookup fails.
        info.set(getURL(), user.getText(), new String(password.getPassword()), name);
        if (dispatcher == null) return info.lookup();
        // [0] holds the result or the exception and [1] marks it done, so a null result still ends
        // the wait.
        final Object[] result = new Object[2];
        // The lookup runs on the dispatcher while this thread blocks until it finishes.
        dispatcher.submitWork(new Runnable() {
            public void run() {
                Object r;
                try { r = info.lookup(); } catch (Exception e) { r = e; }
                synchronized (result) { result[0] = r; result[1] = Boolean.TRUE; result.notifyAll(); }
            }
        }, RUN, null);
        synchronized (result) {
            while (result[1] == null) result.wait();
        }
        // An exception from the worker is rethrown here, in the caller's thread.
        if (result[0] instanceof Exception) throw (Exception) result[0];
        return result[0];
    }

    /**
     * Resolved once for submitWork; Runnable always declares run(), so the catch below cannot
     * fire.
     */
    private static final java.lang.reflect.Method RUN;
    static {
        try { RUN = Runnable.class.getMethod("run", new Class[0]); } catch (NoSuchMethodException e) { throw new NoSuchMethodError("run"); }
    }
}

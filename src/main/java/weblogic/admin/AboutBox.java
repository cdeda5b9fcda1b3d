package weblogic.admin;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;

import weblogic.ui.def.ImageDef;
import weblogic.ui.jfc.JfcFrame;

/** The About window: the console's icon, the Java VM it runs on and a Close button. */
public class AboutBox extends JfcFrame {
  private static final long serialVersionUID = 1L;

  public AboutBox(T3Cnsl console, String name, ImageDef icon) {
    super("About the console");
    setNameAndIntern(name);
    // With a null icon the frame keeps its default icon and the label shows text only.
    if (icon != null) setIconImage(icon.getImage());
    JLabel text = new JLabel("<html>Management console<br>Java " + System.getProperty("java.version")
        + " (" + System.getProperty("java.vendor") + ")</html>", icon, JLabel.LEFT);
    getContentPane().add(text, BorderLayout.CENTER);
    JButton close = new JButton("Close");
    // Close only hides the frame, so the same window can be shown again.
    close.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { setVisible(false); } });
    getContentPane().add(close, BorderLayout.SOUTH);
    // Sizes the frame to fit its label and button.
    pack();
  }
}

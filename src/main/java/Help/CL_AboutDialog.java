/*
 * Modal about box owned by the controller window. It is built once and filled by initialize(),
 * which shows the software name and version and then either the registered user's name or a
 * licence text with a translated label.
 */
package Help;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Licence.CL_Registry;
import Licence.CL_RegistryUser;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * About box: name, version and licence state.
 */
public class CL_AboutDialog extends JDialog implements CL_Constants, ActionListener
{
  private static final long serialVersionUID = 3141592653589793238L;

  private JLabel m_lblSoftware = null;
  private JLabel m_lblLicence = null;
  private JButton m_btnOk = null;

  public CL_AboutDialog(CL_Controller _controller)
  {
    super(_controller, true);
    setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/cvselector.gif"));

    JPanel pnl = new JPanel(new GridLayout(2, 1, 3, 3));
    pnl.add(m_lblSoftware = CL_AWT.createLabelB24C(""));
    pnl.add(m_lblLicence = CL_AWT.createLabelBC(""));
    getContentPane().add(pnl, BorderLayout.CENTER);

    JPanel pnlS = new JPanel();
    pnlS.add(m_btnOk = CL_AWT.createButton120(this, "OK"));
    getContentPane().add(pnlS, BorderLayout.SOUTH);
    setResizable(false);
  }

  /**
   * Fills the box: the registered name, or the days of trial left.
   */
  public void initialize()
  {
    setTitle(CL_Translations.titleByID(2, CL_Application.m_sLang));
    m_lblSoftware.setText(SOFTWARE + " " + VERSION);
    // An empty registered name selects the text from CL_Registry.verifyKEYS(), followed by
    // translation 16 in the current language.
    if (CL_RegistryUser.getName().equals(""))
      m_lblLicence.setText(CL_Registry.verifyKEYS() + " " + CL_Translations.translateByID(16, CL_Application.m_sLang));
    else
      m_lblLicence.setText(CL_RegistryUser.getName());
    // Sizes the dialog to the new label texts, which is why it comes after them; the dialog is not
    // resizable.
    pack();
  }

  public void actionPerformed(ActionEvent e)
  {
    // Hides rather than disposes, so the same dialog can be initialized and shown again.
    if (e.getSource() == m_btnOk) setVisible(false);
  }
}

package Util;

import Constants.CL_Constants;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * <b>CL_ShowConfirmDialog</b> shows a confirmation dialog.
 */
public class CL_ShowConfirmDialog extends JDialog implements CL_Constants {
  private static final long serialVersionUID = -2039510100202825358L;

  /**
   * Stays CLOSED_OPTION when the window is closed without pressing a button.
   */
  private int iResponse = JOptionPane.CLOSED_OPTION;
  
  /**
   * This method is the main constructor.
   * @param _frame the parent frame
   * @param _title the dialog's title
   * @param _message the message
   * @param _type the dialog type (OK/CANCEL ...)
   */
  public CL_ShowConfirmDialog(JFrame _frame, String _title, Object _message, int _type) {
    // The dialog is modal, so showing it blocks the caller until it is hidden.
    super(_frame, _title, true);

    JOptionPane pnlDialog = new JOptionPane(_message, JOptionPane.QUESTION_MESSAGE, _type, null);
    pnlDialog.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
    setContentPane(pnlDialog);
    pack(); 
    setLocationRelativeTo(_frame);

    // The pane's new value is the chosen option index: 0, 1 and 2 match YES, NO and CANCEL. Other
    // values are ignored.
    pnlDialog.addPropertyChangeListener(new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent e) {
        if (e.getNewValue().toString().equals("0")) {
          iResponse = JOptionPane.YES_OPTION;
          // Hiding rather than disposing ends the modal wait and keeps the response readable.
          setVisible(false);
        } else if (e.getNewValue().toString().equals("1")) {
          iResponse = JOptionPane.NO_OPTION;
          setVisible(false);
        } else if (e.getNewValue().toString().equals("2")) {
          iResponse = JOptionPane.CANCEL_OPTION;
          setVisible(false);
        }
      }
    });
  }
  
  /**
   * This method is the main constructor.
   * @param _dialog the parent dialog
   * @param _title the dialog's title
   * @param _message the message
   * @param _type the dialog type (OK/CANCEL ...)
   */
  public CL_ShowConfirmDialog(JDialog _dialog, String _title, Object _message, int _type) {
    // Same as the frame constructor, but centred over the parent dialog.
    super(_dialog, _title, true);
    
    JOptionPane pnlDialog = new JOptionPane(_message, JOptionPane.QUESTION_MESSAGE, _type, null);
    pnlDialog.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
    setContentPane(pnlDialog);
    pack();
    setLocationRelativeTo(_dialog);

    pnlDialog.addPropertyChangeListener(new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent e) {
        if (e.getNewValue().toString().equals("0")) {
          iResponse = JOptionPane.YES_OPTION;
          setVisible(false);
        } else if (e.getNewValue().toString().equals("1")) {
          iResponse = JOptionPane.NO_OPTION;
          setVisible(false);
        } else if (e.getNewValue().toString().equals("2")) {
          iResponse = JOptionPane.CANCEL_OPTION;
          setVisible(false);
        }
      }
    });
  }

  /**
   * This method returns the response. It is usually the button pressed
   * @return the response
   */
  public int getResponse() {
    return(iResponse);
  }
}

package Util;

import Application.CL_Application;

import Constants.CL_Constants;

import java.awt.ComponentOrientation;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * <b>CL_ShowInputDialog</b> shows an input dialog.
 */
public class CL_ShowInputDialog extends JDialog implements CL_Constants {
  private static final long serialVersionUID = -2039531100202825358L;

  /**
   * Null when cancelled or closed, otherwise the text at the moment OK was pressed.
   */
  String sResponse = null;
  
  /**
   * This method is the main constructor.
   * @param _frame the parent frame
   * @param _title the dialog's title
   * @param _question the question
   * @param _value the variable's value
   * @param _length the variable's length
   */
  public CL_ShowInputDialog(JFrame _frame, String _title, Object _question, String _value, int _length) {
    super(_frame, _title, true);

    // Half of _length is only a width hint in columns, so 20 gives 10 columns. It does not limit
    // the input.
    JTextField txt = new JTextField(_length / 2);
    txt.setFont(CL_AWT.getFont(FONT_ARIAL_BOLD_14));
    txt.setText(_value);

    if (CL_Application.m_sLang.equals("ARA")) {
      txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    }

    txt.addKeyListener(new KeyListener() {
      public void keyPressed(KeyEvent e) {}

      // After each key release, text longer than _length is cut to its first _length characters.
      // With 5, "abcdefg" becomes "abcde".
      public void keyReleased(KeyEvent e) {
        if (txt.getText().length() > _length) {
          txt.setText(txt.getText().substring(0, _length));
        }
      }

      public void keyTyped(KeyEvent e) {}
    });

    // The question and the field are shown together as the pane's message.
    Object[] lesObjets = {_question, txt};

    JOptionPane pnlDialog = new JOptionPane(lesObjets, JOptionPane.INFORMATION_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null);
    setContentPane(pnlDialog);
    pack(); 
    setLocationRelativeTo(_frame);

    pnlDialog.addPropertyChangeListener(new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent e) {
        // With OK_CANCEL_OPTION the pane reports 0 for OK and 2 for Cancel, so "1" needs no
        // branch.
        if (e.getNewValue().toString().equals("0")) {
          sResponse = txt.getText();
          setVisible(false);
        } else if (e.getNewValue().toString().equals("2")) {
          sResponse = null;
          setVisible(false);
        }
      }
    });
  }
  
  /**
   * This method is the main constructor.
   * @param _dialog the parent dialog
   * @param _title the dialog's title
   * @param _question the question
   * @param _value the variable's value
   * @param _length the variable's length
   */
  public CL_ShowInputDialog(JDialog _dialog, String _title, Object _question, String _value, int _length) {
    // Same as the frame constructor, but centred over the parent dialog.
    super(_dialog, _title, true);
    
    JTextField txt = new JTextField(_length / 2);
    txt.setFont(CL_AWT.getFont(FONT_ARIAL_BOLD_14));
    txt.setText(_value);

    if (CL_Application.m_sLang.equals("ARA")) {
      txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    }

    txt.addKeyListener(new KeyListener() {
      public void keyPressed(KeyEvent e) {}

      public void keyReleased(KeyEvent e) {
        if (txt.getText().length() > _length) {
          txt.setText(txt.getText().substring(0, _length));
        }
      }

      public void keyTyped(KeyEvent e) {}
    });

    Object[] lesObjets = {_question, txt};

    JOptionPane pnlDialog = new JOptionPane(lesObjets, JOptionPane.INFORMATION_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null);
    setContentPane(pnlDialog);
    pack(); 
    setLocationRelativeTo(_dialog);

    pnlDialog.addPropertyChangeListener(new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent e) {
        if (e.getNewValue().toString().equals("0")) {
          sResponse = txt.getText();
          setVisible(false);
        } else if (e.getNewValue().toString().equals("2")) {
          sResponse = null;
          setVisible(false);
        }
      }
    });
  }

  /**
   * This method returns the response. It is the text entered
   * @return the response
   */
  public String getResponse() {
    return(sResponse);
  }
}

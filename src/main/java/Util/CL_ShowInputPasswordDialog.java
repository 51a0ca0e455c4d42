/*
 * Modal dialog that asks for a masked text entry and keeps the typed value once the user confirms.
 * Either constructor builds a JOptionPane holding the question and a password field, makes it the
 * content pane, then sizes the dialog and centres it on its owner. A listener on the pane reacts
 * to OK and Cancel: OK with text stores that text in sResponse and hides the dialog, while Cancel
 * stores null and hides it. Because the dialog is modal, the caller's setVisible(true) returns
 * only after that hide, and getResponse then reads the stored result.
 */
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
import javax.swing.JPasswordField;

public class CL_ShowInputPasswordDialog extends JDialog implements CL_Constants 
{
	private static final long serialVersionUID = -2039531100202825358L;

	/**
	 * Assigned only by the pane listener; stays null until OK is pressed with text, and is set
	 * back to null on Cancel.
	 */
	String sResponse = null;
		
	public CL_ShowInputPasswordDialog(JFrame _frame, String _title, Object _question, String _value, final int _length) { 
		super(_frame, _title, true);
		
		// The column count is half the maximum length, so a length of 20 gives a field 10 columns
		// wide; this sets the width only, not the limit.
		final JPasswordField txt = new JPasswordField(_length/2);
		txt.setFont(CL_AWT.getFont(FONT_ARIAL_BOLD_14));
		txt.setText(_value);
		if (CL_Application.m_sLang.equals("ARA")) {
			txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		}
		txt.addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent e) {}
			public void keyReleased(KeyEvent e) {
				// Trims the text after each key release, so with a length of 8 a ninth typed
				// character is cut back to the first 8.
				if (new String(txt.getPassword()).length() > _length) {
					txt.setText(new String(txt.getPassword()).substring(0, _length));
				}
			}
			public void keyTyped(KeyEvent e) {}
		});
		
		Object[] lesObjets = {_question, txt};
	    
		JOptionPane pnlDialog = new JOptionPane(lesObjets, JOptionPane.INFORMATION_MESSAGE,  JOptionPane.OK_CANCEL_OPTION, null);
	    setContentPane(pnlDialog);
	    pack();
	    setLocationRelativeTo(_frame);
	    pnlDialog.addPropertyChangeListener(new PropertyChangeListener() {
	    	// The pane's value becomes 0 for OK and 2 for Cancel; any other change, such as the
	    	// reset to unset below, matches neither branch and is ignored.
	    	@Override
	        public void propertyChange(PropertyChangeEvent e) {
	    		//Bouton OK 
	    		if (e.getNewValue().toString().equals("0")) { 
	    			// OK with an empty field keeps the dialog open, so a non-null response is never
	    			// empty.
	    			if (!new String(txt.getPassword()).equals("")) {
		    			sResponse = new String(txt.getPassword()); 
		    			setVisible(false);
	    			}
	    			// Else the pane's value goes back to unset, so the next OK is seen again.
	    			else pnlDialog.setValue(JOptionPane.UNINITIALIZED_VALUE);
	    		}
	    		//Bouton Cancel
	    		else if (e.getNewValue().toString().equals("2")) { 
	    			sResponse = null;
	    			setVisible(false);
	    		}	            
	        }
	    });
	}
	
	/**
	 * Same as the frame version, but owned by another dialog and centred on it.
	 */
	public CL_ShowInputPasswordDialog(JDialog _dialog, String _title, Object _question, String _value, final int _length) { 
		super(_dialog, _title, true);
		
		final JPasswordField txt = new JPasswordField(_length/2);
		txt.setFont(CL_AWT.getFont(FONT_ARIAL_BOLD_14));
		txt.setText(_value);
		if (CL_Application.m_sLang.equals("ARA")) {
			txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		}
		txt.addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent e) {}
			public void keyReleased(KeyEvent e) {
				if (new String(txt.getPassword()).length() > _length) {
					txt.setText(new String(txt.getPassword()).substring(0, _length));
				}
			}
			public void keyTyped(KeyEvent e) {}
		});
		
		Object[] lesObjets = {_question, txt};
	    
		JOptionPane pnlDialog = new JOptionPane(lesObjets, JOptionPane.INFORMATION_MESSAGE,  JOptionPane.OK_CANCEL_OPTION, null);
	    setContentPane(pnlDialog);
	    pack();
	    setLocationRelativeTo(_dialog);
	    pnlDialog.addPropertyChangeListener(new PropertyChangeListener() {
	    	@Override
	        public void propertyChange(PropertyChangeEvent e) {
	    		//Bouton OK 
	    		if (e.getNewValue().toString().equals("0")) { 
	    			if (!new String(txt.getPassword()).equals("")) {
		    			sResponse = new String(txt.getPassword()); 
		    			setVisible(false);
	    			}
	    			// Else the pane's value goes back to unset, so the next OK is seen again.
	    			else pnlDialog.setValue(JOptionPane.UNINITIALIZED_VALUE);
	    		}
	    		//Bouton Cancel
	    		else if (e.getNewValue().toString().equals("2")) { 
	    			sResponse = null;
	    			setVisible(false);
	    		}	            
	        }
	    });
	}
	
	/* 
	 * RETURN
	 * null: si l'action a ete cancelled
	 */
	public String getResponse() {
		// Read this after the modal setVisible(true) returns; null means Cancel or that OK was
		// never accepted.
		return sResponse;
	}
}

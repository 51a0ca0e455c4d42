/*
 * Modal dialog that shows one message with a single default button, centred on its owner frame or
 * dialog. Any property change on the option pane after the listener is added, such as the button
 * press setting the pane's value, hides the dialog, so the caller's setVisible(true) returns at
 * that point.
 */
package Util;

import Constants.CL_Constants;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class CL_ShowMessageDialog extends JDialog implements CL_Constants 
{
	private static final long serialVersionUID = -2039510100202825358L;

	public CL_ShowMessageDialog(JFrame _frame, String _title, Object _message, int _type) { 
		super(_frame, _title, true);
		JOptionPane pnlDialog = new JOptionPane(_message, _type,  JOptionPane.DEFAULT_OPTION, null);
	    pnlDialog.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		setContentPane(pnlDialog);
	    pack();
	    setLocationRelativeTo(_frame);
	    pnlDialog.addPropertyChangeListener(new PropertyChangeListener() {
	    	@Override
	        public void propertyChange(PropertyChangeEvent e) {
	    		// Hides on every property change without checking which property changed.
	    		setVisible(false);
	        }
	    });
	}
	
	/**
	 * Same as the frame version, but owned by another dialog and centred on it.
	 */
	public CL_ShowMessageDialog(JDialog _dialog, String _title, Object _message, int _type) { 
		super(_dialog, _title, true);
		JOptionPane pnlDialog = new JOptionPane(_message, _type,  JOptionPane.DEFAULT_OPTION, null);
	    pnlDialog.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		setContentPane(pnlDialog);
	    pack();
	    setLocationRelativeTo(_dialog);
	    pnlDialog.addPropertyChangeListener(new PropertyChangeListener() {
	    	@Override
	        public void propertyChange(PropertyChangeEvent e) {
	    		setVisible(false);
	        }
	    });
	}
}

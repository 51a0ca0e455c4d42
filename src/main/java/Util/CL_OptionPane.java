/*
 * Static entry points that build one of the application's own dialogs and show it; confirm and
 * input dialogs also return what the user chose. Each has a JFrame and a JDialog overload, so
 * either kind of window can own the dialog.
 */
package Util;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Facade over CL_ShowMessageDialog, CL_ShowConfirmDialog and CL_ShowInputDialog: each call shows
 * the modal dialog and returns its response.
 */
public class CL_OptionPane
{
	public static void showMessageDialog(JFrame _frame, Object _message, String _title, int _type)
	{
		new CL_ShowMessageDialog(_frame, _title, _message, _type).setVisible(true);
	}

	public static void showMessageDialog(JDialog _dialog, Object _message, String _title, int _type)
	{
		new CL_ShowMessageDialog(_dialog, _title, _message, _type).setVisible(true);
	}

	public static int showConfirmDialog(JFrame _frame, Object _message, String _title, int _optionType)
	{
		CL_ShowConfirmDialog dlg = new CL_ShowConfirmDialog(_frame, _title, _message, _optionType);
		// The response is read only after setVisible() returns, which for a modal dialog is after
		// the user has closed it.
		dlg.setVisible(true);
		return dlg.getResponse();
	}

	public static int showConfirmDialog(JDialog _dialog, Object _message, String _title, int _optionType)
	{
		CL_ShowConfirmDialog dlg = new CL_ShowConfirmDialog(_dialog, _title, _message, _optionType);
		dlg.setVisible(true);
		return dlg.getResponse();
	}

	/**
	 * _value and _length go to CL_ShowInputDialog unchanged; the returned text is its response.
	 */
	public static String showInputDialog(JFrame _frame, String _title, Object _question, String _value, int _length)
	{
		CL_ShowInputDialog dlg = new CL_ShowInputDialog(_frame, _title, _question, _value, _length);
		dlg.setVisible(true);
		return dlg.getResponse();
	}

	public static String showInputDialog(JDialog _dialog, String _title, Object _question, String _value, int _length)
	{
		CL_ShowInputDialog dlg = new CL_ShowInputDialog(_dialog, _title, _question, _value, _length);
		dlg.setVisible(true);
		return dlg.getResponse();
	}
} // CL_OptionPane

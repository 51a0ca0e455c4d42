/*
 * Shows a criteria-group picker and, on Save, deletes the chosen group together with its criteria,
 * then has the controller refresh both views. The combo box and m_alElveLor are filled together
 * from CL_ElveLor.selectAll, so the selected combo index picks the bean whose ID is deleted. The
 * dialog starts hidden and non-resizable. Calling refresh reloads the list and combo, which picks
 * up groups added since construction.
 */
package ElveLor;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Criteria;
import Application.Model.CL_ElveLor;
import Application.Model.CL_Translations;

import Bean.CL_BeanCriteriaGroup;

import Constants.CL_Constants;

import Util.CL_AWT;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Criteria group delete dialog to delete criteria groups.
 */
public class CL_CriteriaGroupDeleteDialog extends JDialog implements CL_Constants, ActionListener
{	private static final long serialVersionUID = 3821503681472123230L;
	private CL_Controller m_controller			= null;
	private JButton m_btnSave					= null;
	private JButton m_btnCancel					= null;
	/**
	 * Items are added in the same order as m_alElveLor, so a combo index is also an index
	 * into that list.
	 */
	private JComboBox<String> m_cboElveLor		= null; // Criteria groups combo
	/**
	 * Beans behind the combo. The whole list is replaced on each refresh.
	 */
	private ArrayList<CL_BeanCriteriaGroup> m_alElveLor	= null;
	
	/**
	 * @param _controller	Controller
	 */
	public CL_CriteriaGroupDeleteDialog(
		CL_Controller _controller)
	{	super();
	    setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		setTitle(CL_Translations.titleByID(47, CL_Application.m_sLang)); // delete criteria group

		m_controller = _controller;

		JPanel pnlCenter = new JPanel();
		pnlCenter.add(CL_AWT.createLabel200(CL_Translations.translateByID(36, CL_Application.m_sLang))); 
		m_cboElveLor = CL_AWT.createCombo400();
		m_alElveLor = CL_ElveLor.selectAll();
		// Adding names in list order keeps combo item i matched to element i of m_alElveLor.
		for (int i=0; i<m_alElveLor.size(); i++) {
			m_cboElveLor.addItem(m_alElveLor.get(i).getName());
		}
		pnlCenter.add(m_cboElveLor);
		getContentPane().add(pnlCenter,BorderLayout.CENTER);
		JPanel pnlSouth = new JPanel();
		pnlSouth.add(m_btnSave=CL_AWT.createButton120(this,CL_Translations.translateByID(42, CL_Application.m_sLang)));
		pnlSouth.add(m_btnCancel=CL_AWT.createButton120(this,CL_Translations.translateByID(43, CL_Application.m_sLang)));
		getContentPane().add(pnlSouth,BorderLayout.SOUTH);

		this.pack();
		this.setResizable(false);
		this.setLocationRelativeTo(_controller);
		setVisible(false);
	}
	
	/*
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(
		ActionEvent _e)
	{	if (_e.getSource()==m_btnSave)
		{	if (m_cboElveLor.getItemCount()>0)
			{	CL_ElveLor.deleteRecordByID(m_alElveLor.get(m_cboElveLor.getSelectedIndex()).getID());
				// Criteria rows are removed by the same group ID, right after the group record
				// itself.
				CL_Criteria.deleteRecordsByGroupID(m_alElveLor.get(m_cboElveLor.getSelectedIndex()).getID());
				// Both refreshes run so the controller reloads groups and criteria after the
				// deletion.
				m_controller.refreshElveLor();
				m_controller.refreshCriteria();
				setVisible(false);
			}
		} else if (_e.getSource()==m_btnCancel) {
			setVisible(false);
		}
	}
	
	/**
	 * Clears the combo before reloading so names are not listed twice, and rebuilds list and combo
	 * together to keep their indexes matched. When CL_ElveLor.selectAll returns nothing, the combo
	 * ends empty and Save does nothing because the item count is zero.
	 */
	public void refresh()
	{	m_cboElveLor.removeAllItems();
		m_alElveLor = CL_ElveLor.selectAll();
		for (int i=0; i<m_alElveLor.size(); i++) {
			m_cboElveLor.addItem(m_alElveLor.get(i).getName());
		}
	}
}

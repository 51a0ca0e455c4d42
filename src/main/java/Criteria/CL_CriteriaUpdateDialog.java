/*
 * A modal dialog edits the expression of one existing criterion bean. initialize(bean) must run
 * before the dialog is shown, because Update writes the new text into that same object and passes
 * it to CL_Criteria.updateRecord. Validation matches the add dialog: trailing semicolons and bars
 * are stripped, then controls() reformulates the text and asks CL_VELNONIA to accept it, and marks
 * the field red if it does not.
 */
package Criteria;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Criteria;
import Application.Model.CL_Translations;

import Bean.CL_BeanCriteria;

import Constants.CL_Constants;

import VELNONIA.CL_AssistantDialog;
import VELNONIA.CL_VELNONIA;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CL_CriteriaUpdateDialog extends JDialog 
                                  implements ActionListener,
                                  		     CL_Constants     
{ 
	private static final long serialVersionUID = -7821497888177722419L;
	
	// REFERENCE PARENT
	private CL_Controller m_controller = null;
	// COMPONENTS
	private JButton m_btnUpdate = null;
	private JButton m_btnCancel = null;
	private JTextField m_txtCriteria = null;
	private JButton m_btnAssistant = null;
	// ASSISTANT
	private CL_AssistantDialog m_AssistantDlg = null;
    // DATAS
	private CL_BeanCriteria m_bc = null;
	
	/**
	 * This mirrors the add dialog, but it edits an existing bean and stores it directly; the
	 * controller's add is then called with no criterion only to write the ticks back and refresh.
	 */
	public CL_CriteriaUpdateDialog(CL_Controller _controller) 
	{ 
		// Apart from the title and the Update label, construction matches the add dialog: one
		// hidden, packed, non-resizable window centered on the controller and reused for every
		// edit.
		super();
		setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		setTitle(CL_Translations.titleByID(58,CL_Application.m_sLang));
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/splashimage.gif"));
		setModal(true);
		m_controller = _controller;
		// ASSISTANT DIALOG
		m_AssistantDlg = new CL_AssistantDialog(this);
		JPanel pnlDatas = new JPanel();
		GridBagLayout gbl = new GridBagLayout();
		pnlDatas.setLayout(gbl);
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.NONE; 
		c.anchor = GridBagConstraints.WEST;
		c.ipadx = 3;
		c.ipady = 3;
		// LINE 4 - CRITERIA
		c.gridx = 0;
		c.gridy = 4;
		pnlDatas.add(CL_AWT.createLabel120(CL_Translations.translateByID(26,CL_Application.m_sLang)),c);
		c.gridx = 1;
		c.gridy = 4;
		// The sample expression is only a placeholder until initialize() replaces it with the
		// bean's text.
		pnlDatas.add(m_txtCriteria = CL_AWT.createTextField500B16("ET(OU(TEXT1;TEXT2);NE(TEXT3))"),c);
		c.gridx = 2;
		c.gridy = 4;
		pnlDatas.add(m_btnAssistant = CL_AWT.createButton120(this,"ET/OU/NE"),c);
		getContentPane().add(pnlDatas);
		// BUTTONS UPDATE/CANCEL
		JPanel pnlButton = new JPanel();
		pnlButton.add(m_btnUpdate = CL_AWT.createButton120(this,CL_Translations.translateByID(59,CL_Application.m_sLang)));
		pnlButton.add(m_btnCancel = CL_AWT.createButton120(this,CL_Translations.translateByID(43,CL_Application.m_sLang)));
		getContentPane().add(pnlButton,BorderLayout.SOUTH);
		pack();
		setVisible(false);
		setResizable(false);
		setLocationRelativeTo(m_controller);
	}

	private boolean controls()
	{
		boolean bOK = true;
		// CRITERIA
		m_txtCriteria.setBackground(Color.WHITE);
		// An empty field fails without reaching the parser; otherwise the field holds the
		// reformulated text afterwards, valid or not, and the trace state is reset on both
		// outcomes.
		if(m_txtCriteria.getText().equals(""))
		{
			m_txtCriteria.setBackground(Color.RED);
			bOK = false;
		}
		else
		{
			m_txtCriteria.setText(CL_VELNONIA.reformulate(m_txtCriteria.getText()));
			System.out.println(CL_VELNONIA.reformulate(m_txtCriteria.getText()));
			if(CL_VELNONIA.controls(m_txtCriteria.getText())==false)
			{
				m_txtCriteria.setBackground(Color.RED);
				bOK = false;
			}
			CL_VELNONIA.resetTraces();
		}
		return bOK;
	}
	
	public void initialize(CL_BeanCriteria _bc)
	{
		// Only the reference is kept, so the caller's own bean object is the one changed on
		// Update; Cancel leaves it as it was because setCriteria runs only after a successful
		// check. Without a prior call m_bc is null, and Update throws a NullPointerException at
		// setCriteria.
		m_bc = _bc;
		m_txtCriteria.setText(_bc.getCriteria());
	}
	
	public void setEvaluationExpression(String _sEvaluationExpression)
	{
		m_txtCriteria.setText(_sEvaluationExpression);
	}
	
	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource()==m_btnCancel)
		{
			setVisible(false);
		}
		else if(e.getSource()==m_btnAssistant)
		{
			// The assistant opens only on text that passes controls(), and it receives the
			// reformulated form.
			if(controls())
			{
				m_AssistantDlg.setEvaluationExpression(m_txtCriteria.getText());
				m_AssistantDlg.setVisible(true);
			}
		}
		else if(e.getSource()==m_btnUpdate)
		{
			// Stripping runs semicolons first and then bars, so 'A;|' keeps its semicolon while
			// 'A|;' loses both.
			while(m_txtCriteria.getText().endsWith(";"))
			{
				m_txtCriteria.setText(m_txtCriteria.getText().substring(0,m_txtCriteria.getText().length()-1));
			}
			while(m_txtCriteria.getText().endsWith("|"))
			{
				m_txtCriteria.setText(m_txtCriteria.getText().substring(0,m_txtCriteria.getText().length()-1));
			}
			// A failed check leaves the dialog open with the field red, and neither the bean nor
			// the stored record changes.
			if(controls())
			{
				// The bean is changed in place, and then the record is persisted; addCriteria(null)
				// adds nothing but writes the table's ticks back before it refreshes the list, as
				// add and delete do, so the tick of the updated criterion is kept.
				m_bc.setCriteria(m_txtCriteria.getText());
				CL_Criteria.updateRecord(m_bc);
				m_controller.addCriteria(null);
				setVisible(false);
			}
			return;
		}
	}
}

/*
 * Modal helper for writing a criteria expression against sample text. Each key release, the Test
 * button and setEvaluationExpression run the same sequence. controls() normalises the expression
 * with CL_VELNONIA.reformulate and checks it with CL_VELNONIA.controls. Then CL_VELNONIA.evaluate
 * runs the expression on the sample text, and the field and the text area turn green or red. After
 * each run the traces are read back from CL_VELNONIA, which holds them between calls. Save trims
 * the expression, checks it again, passes it to the parent dialog and hides.
 */
package VELNONIA;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Criteria.CL_CriteriaAddDialog;
import Criteria.CL_CriteriaUpdateDialog;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Criteria dialog assistant (help) to create criteria.
 */
public class CL_AssistantDialog extends JDialog implements CL_Constants, ActionListener
{
	private static final	long serialVersionUID	= -6972162174265326230L;
	/**
	 * Parent criteria dialog. It receives the expression on Save and is used to centre this
	 * dialog.
	 */
	private JDialog	m_dialog					= null;
	private JTextArea	m_taaTextToEvaluate			= null;	// text to evaluate
	private JTextArea	m_taaTraces					= null;	// traces
	private JTextArea	m_taaWordTraces				= null;	// word-by-word traces
	private JTextField	m_txtEvaluationExpression	= null;	// criteria expression
	private JButton		m_btnSave					= null;	// save
	private JButton		m_btnCancel					= null;	// cancel
	private JButton		m_btnTest					= null;	// test button

	/**
	 * @param _dialog	Parent criteria dialog
	 */
	public CL_AssistantDialog(
		JDialog _dialog)
	{	super();
		// Modal, so the parent takes no input until this dialog is hidden.
		setModal(true);//disable parent, modal
	    setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		setTitle(CL_Translations.titleByID(54, CL_Application.m_sLang));	// help to save criteria
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/splashimage.gif"));
		
		m_dialog = _dialog;

		JPanel pnlCenter = new JPanel();
		pnlCenter.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.NONE;
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 0;
		pnlCenter.add(m_txtEvaluationExpression=CL_AWT.createTextField500B16(""), c);
		m_txtEvaluationExpression.addKeyListener(new KeyListener() {
			@Override
			public void	keyPressed(KeyEvent _e) { }

			@Override
			public void	keyReleased(KeyEvent _e) {
				// The caret is saved because controls() may replace the field text with the
				// reformulated form, which moves the caret. It is put back at the end.
				int iCaretPosition = m_txtEvaluationExpression.getCaretPosition();
				// The field turns green only once the expression passes. The evaluate result then
				// colours the sample area. If evaluate throws, the field turns red and the area
				// keeps its previous colour.
				if (controls()) {
					m_txtEvaluationExpression.setBackground(Color.GREEN);
					try {
						if (CL_VELNONIA.evaluate(m_taaTextToEvaluate.getText(), m_txtEvaluationExpression.getText())) {
							m_taaTextToEvaluate.setBackground(Color.GREEN);
						} else {
							m_taaTextToEvaluate.setBackground(Color.RED);
						}
					}	catch (Exception _e2) {
						m_txtEvaluationExpression.setBackground(Color.RED);
					}
				} else {
					m_txtEvaluationExpression.setBackground(Color.RED);
				}
				// Traces are refreshed even when validation failed, so the panes show whatever
				// CL_VELNONIA holds at that point.
				m_taaTraces.setText(CL_VELNONIA.getTraces());
				m_taaWordTraces.setText(CL_VELNONIA.getWordTraces());
				m_txtEvaluationExpression.setCaretPosition(iCaretPosition);
			}
			
			@Override
			public void	keyTyped(KeyEvent _e) { }
			}
		);
		c.gridx = 0;
		c.gridy = 1;
		// Sample text starts as translation 55, and the user can edit it freely before testing.
		m_taaTextToEvaluate = new JTextArea(CL_Translations.translateByID(55, CL_Application.m_sLang));
	    // When the language is "ARA", each of the three text areas is set right-to-left.
	    if (CL_Application.m_sLang.equals("ARA")) {
			m_taaTextToEvaluate.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
	    }
		m_taaTextToEvaluate.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
	    m_taaTextToEvaluate.setLineWrap(true);
		JScrollPane scrTextToEvaluate = new JScrollPane(m_taaTextToEvaluate);
		scrTextToEvaluate.setPreferredSize(new Dimension(500, 200));
		pnlCenter.add(scrTextToEvaluate, c);
		m_taaTraces = new JTextArea();
	    if (CL_Application.m_sLang.equals("ARA")) {
			m_taaTraces.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
	    }
		m_taaTraces.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		m_taaTraces.setLineWrap(true);
	    m_taaTraces.setEditable(false);
		JScrollPane scrTraces = new JScrollPane(m_taaTraces);
		scrTraces.setPreferredSize(new Dimension(500, 100));
		c.gridx = 0;
		c.gridy = 2;
		pnlCenter.add(scrTraces, c);
		getContentPane().add(pnlCenter,BorderLayout.CENTER);

		JPanel pnlEast = new JPanel();
		m_taaWordTraces = new JTextArea();
	    if (CL_Application.m_sLang.equals("ARA")) {
			m_taaWordTraces.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
	    }
		m_taaWordTraces.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		m_taaWordTraces.setLineWrap(true);
	    m_taaWordTraces.setEditable(false);
		JScrollPane scrWordTraces = new JScrollPane(m_taaWordTraces);
		// The word-trace pane is a narrow, tall column on the east side, next to the centre panel.
		scrWordTraces.setPreferredSize(new Dimension(100, 350));
		c.gridx = 0;
		c.gridy = 0;
		pnlEast.add(scrWordTraces, c);
		getContentPane().add(pnlEast,BorderLayout.EAST);

		JPanel pnlButtons = new JPanel();
		pnlButtons.add(m_btnTest = CL_AWT.createButton120(this, CL_Translations.translateByID(57, CL_Application.m_sLang))); // test
		pnlButtons.add(m_btnSave = CL_AWT.createButton120(this, CL_Translations.translateByID(17, CL_Application.m_sLang))); // save
		pnlButtons.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByID(43, CL_Application.m_sLang))); // cancel
		getContentPane().add(pnlButtons,BorderLayout.SOUTH);

		this.pack();
		this.setResizable(false);
		this.setLocationRelativeTo(_dialog);
		setVisible(false);
	}

	/**
	 * @param _sExpressionEvaluation	Evaluation expression
	 */
	public void setEvaluationExpression(
		String _sExpressionEvaluation)
	{	m_txtEvaluationExpression.setText(_sExpressionEvaluation);
		// Runs the same check and evaluation as a key release, so an expression preloaded by a
		// caller is coloured and traced at once. The caret is not restored here.
		if (controls()) {
			m_txtEvaluationExpression.setBackground(Color.GREEN);
			try {
				if (CL_VELNONIA.evaluate(m_taaTextToEvaluate.getText(), m_txtEvaluationExpression.getText())) {
					m_taaTextToEvaluate.setBackground(Color.GREEN);
				} else {
					m_taaTextToEvaluate.setBackground(Color.RED);
				}
			}	catch (Exception _e2) {
				m_txtEvaluationExpression.setBackground(Color.RED);
			}
		} else {
			m_txtEvaluationExpression.setBackground(Color.RED);
		}
		m_taaTraces.setText(CL_VELNONIA.getTraces());
		m_taaWordTraces.setText(CL_VELNONIA.getWordTraces());
	}

	/**
	 * @return	true if the evaluation expression is valid
	 */
	private boolean controls()
	{	boolean bOK = true;
		// Empty text fails without calling CL_VELNONIA. Traces are not reset in this case.
		if (m_txtEvaluationExpression.getText().equals("")) {
			m_txtEvaluationExpression.setBackground(Color.RED);
			bOK = false;
		} else {
			// The reformulated text is written back into the field, so the check, the later
			// evaluation and the user all see the normalised form.
			m_txtEvaluationExpression.setText(CL_VELNONIA.reformulate(m_txtEvaluationExpression.getText()));
			if (!CL_VELNONIA.controls(m_txtEvaluationExpression.getText())) {
				m_txtEvaluationExpression.setBackground(Color.RED);
				bOK = false;
			}
			// Traces are reset after the check, whatever its result. What the caller reads
			// afterwards therefore comes from calls made after this point, such as evaluate.
			CL_VELNONIA.resetTraces();
			}
		return bOK;
		}

	/*
	 *  @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(
		ActionEvent _e)
	{	if (_e.getSource()==m_btnSave) {
			// Trailing ";" and then trailing "|" are removed repeatedly, so "a|b;;" becomes "a|b".
			// Because the ";" loop runs first, "a;|" loses only the "|" and becomes "a;".
			while (m_txtEvaluationExpression.getText().endsWith(";")) {
				m_txtEvaluationExpression.setText(m_txtEvaluationExpression.getText().substring(0, m_txtEvaluationExpression.getText().length()-1));
			}
			while (m_txtEvaluationExpression.getText().endsWith("|")) {
				m_txtEvaluationExpression.setText(m_txtEvaluationExpression.getText().substring(0, m_txtEvaluationExpression.getText().length()-1));
			}
			// Only an expression that passes is handed on. On failure the dialog stays open with
			// the field red.
			if (controls()) {
				// The expression goes only to a CL_CriteriaAddDialog or a CL_CriteriaUpdateDialog
				// parent. Any other parent receives nothing, yet the dialog still hides.
				if (m_dialog instanceof CL_CriteriaAddDialog) {
					((CL_CriteriaAddDialog)m_dialog).setEvaluationExpression(m_txtEvaluationExpression.getText());
				}
				if (m_dialog instanceof CL_CriteriaUpdateDialog) {
					((CL_CriteriaUpdateDialog)m_dialog).setEvaluationExpression(m_txtEvaluationExpression.getText());
				}
				setVisible(false);
			}
		} else if (_e.getSource()==m_btnCancel) {
			setVisible(false);
		} else if (_e.getSource()==m_btnTest) {
			// Test trims the expression as Save does and then evaluates it as a key release does.
			// It neither hides the dialog nor passes the expression to the parent.
			while (m_txtEvaluationExpression.getText().endsWith(";")) {
				m_txtEvaluationExpression.setText(m_txtEvaluationExpression.getText().substring(0, m_txtEvaluationExpression.getText().length()-1));
			}
			while (m_txtEvaluationExpression.getText().endsWith("|")) {
				m_txtEvaluationExpression.setText(m_txtEvaluationExpression.getText().substring(0, m_txtEvaluationExpression.getText().length()-1));
			}
			if (controls()) {
				m_txtEvaluationExpression.setBackground(Color.GREEN);
				try {
					if (CL_VELNONIA.evaluate(m_taaTextToEvaluate.getText(), m_txtEvaluationExpression.getText())) {
						m_taaTextToEvaluate.setBackground(Color.GREEN);
					} else {
						m_taaTextToEvaluate.setBackground(Color.RED);
					}
				}	catch (Exception _e2) {
					m_txtEvaluationExpression.setBackground(Color.RED);
				}
			} else {
				m_txtEvaluationExpression.setBackground(Color.RED);
			}
			m_taaTraces.setText(CL_VELNONIA.getTraces());
			m_taaWordTraces.setText(CL_VELNONIA.getWordTraces());
		}
	}
}

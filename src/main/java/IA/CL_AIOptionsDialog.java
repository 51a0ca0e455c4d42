/*
 * Builds a modal options dialog where the user enters an ESREF value, checks its remaining count
 * online through CL_AI, picks an AI model and toggles AES encryption. The constructor lays out the
 * panels, fills the model combo with TEXT models through refreshIAModels, then calls
 * restoreParameters to load the saved values from CL_Parameters. The combo titles and
 * m_arlIAModels are filled in the same order, so the combo's selected index picks the matching
 * bean in the getters and in the Save check. Save writes the values back through updateParameters
 * and Cancel reloads them; both then hide the dialog. The static ISAESENCRYPTED flag is set from
 * the checkbox each time parameters are loaded or saved.
 */
package IA;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_IAModels;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanIAModel;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_AWT2;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Save and Cancel are created with this dialog passed in, and actionPerformed tells them apart by
 * event source; the three small count buttons use their own anonymous listeners instead.
 */
public class CL_AIOptionsDialog extends JDialog implements CL_Constants, ActionListener, Serializable {

	private static final long serialVersionUID = 4790804931016682934L;

	private JTextField m_txtESREF = null;
	private JButton    m_btnSave = null;
	private JButton    m_btnCancel = null;
	private JLabel     m_lblCount = null;
	private JButton    m_btnSaveCount = null;
	private JButton    m_btnCancelCount = null;
	private JButton    m_btnBrowse = null;
	private JComboBox<String> m_cboIA = null;
	private JCheckBox  m_chkAES = null;
	
	/**
	 * Static, so other code can read it without this dialog; it holds the last loaded or saved
	 * checkbox value, not an unsaved click.
	 */
	public static boolean ISAESENCRYPTED = false;
	
	/**
	 * Beans behind the combo entries, kept index-aligned with m_cboIA so entry i of the combo and
	 * bean i describe the same model.
	 */
	private ArrayList<CL_BeanIAModel> m_arlIAModels = null;
	

	public CL_AIOptionsDialog(CL_Controller _controller) {
		super();
		this.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		this.setTitle(CL_Translations.titleByID(87, CL_Application.m_sLang));
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/cvselector.gif"));
		this.setModal(true);
		
		JPanel pnlTranslate = new JPanel();
		pnlTranslate.setLayout(new GridBagLayout());
		GridBagConstraints d = new GridBagConstraints();
		d.anchor = GridBagConstraints.WEST;

		//COUNT
		JPanel pnlCount = new JPanel();
        pnlCount.setBorder(BorderFactory.createMatteBorder(1, 5, 1, 1, Color.MAGENTA));
		pnlCount.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0;
		c.gridy = 0;
		JLabel lbl = null;
		pnlCount.add(lbl = new JLabel(CL_Translations.translateByID(84, CL_Application.m_sLang)), c);
		lbl.setFont(CL_AWT.getFont(FONT_ARIAL_BOLD_16));
		lbl.setForeground(Color.MAGENTA);
		c.gridx = 1;
		c.gridy = 0;
		pnlCount.add(m_txtESREF = new JTextField(), c);
		m_txtESREF.setFont(CL_AWT.getFont(FONT_ARIAL_BOLD_24));
		m_txtESREF.setPreferredSize(new Dimension(300, 32));
		c.gridx = 2;
		c.gridy = 0;
		pnlCount.add(m_btnSaveCount = new JButton(), c);
		m_btnSaveCount.setIcon(new ImageIcon(CL_Path.getDefault() + "Images/ok2.png"));
		m_btnSaveCount.setPreferredSize(new Dimension(32, 32));
		m_btnSaveCount.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				CL_AI ai = new CL_AI();
				// Asks CL_AI for the count under the typed ESREF; a positive count locks the field
				// and this button and enables reset, for example a count of 12 with 30 days left
				// shows "> 12 (30/90)".
				ai.countOnLine("COUNT", m_txtESREF.getText());
				if(ai.getCount() > 0) {
					m_lblCount.setText("> " + ai.getCount() + " (" + ai.getDaysLeft() + "/90)");
					m_txtESREF.setEnabled(false);
					m_btnSaveCount.setEnabled(false);
					m_btnCancelCount.setEnabled(true);
				}
				else {
					// A zero count clears the value and reopens entry so another ESREF can be
					// tried.
					m_lblCount.setText("> 0");
					m_txtESREF.setText("");
					m_txtESREF.setEnabled(true);
					m_btnSaveCount.setEnabled(true);
					m_btnCancelCount.setEnabled(false);
				}
				ai = null;
			}
		});
		c.gridx = 3;
		c.gridy = 0;
		pnlCount.add(m_btnCancelCount = new JButton(), c);
		m_btnCancelCount.setIcon(new ImageIcon(CL_Path.getDefault() + "Images/cancel2.png"));
		m_btnCancelCount.setPreferredSize(new Dimension(32, 32));
		m_btnCancelCount.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Resets only what is on screen; the ESREF stored in CL_Parameters is replaced
				// only when Save is pressed.
				m_lblCount.setText("> 0");
				m_txtESREF.setText("");
				m_txtESREF.setEnabled(true);
				m_btnSaveCount.setEnabled(true);
				m_btnCancelCount.setEnabled(false);
			}
		});
		c.gridx = 1;
		c.gridy = 1;
		pnlCount.add(m_lblCount = new JLabel("> 0"), c);
		m_lblCount.setFont(CL_AWT.getFont(FONT_ARIAL_BOLD_16));
		m_lblCount.setForeground(Color.MAGENTA);
		c.gridx = 3;
		c.gridy = 1;
		pnlCount.add(m_btnBrowse = new JButton(), c);
		m_btnBrowse.setIcon(new ImageIcon(CL_Path.getDefault() + "Images/browse2.png"));
		m_btnBrowse.setPreferredSize(new Dimension(32, 32));
		m_btnBrowse.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			    // Opens the system browser on a page whose LANGUAGE query carries the current
			    // application language; when browsing is unsupported nothing happens, and failures
			    // are only printed.
			    if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			        try {
						Desktop.getDesktop().browse(
						                              new URI("https://www.vendor-site.example/translation-international-artificial-intelligence/ia_translation.aspx?LANGUAGE=" + CL_Application.m_sLang));
					} catch (URISyntaxException e1) {e1.printStackTrace();
					} catch (IOException e1) {e1.printStackTrace();}
			   }
			}
		});
		
		// The count panel spans three columns; rows 1 to 3 are unused, and GridBagLayout gives
		// empty rows no height, so the spacer at row 4 sits right under it.
		d.gridx = 0;
		d.gridy = 0;
		d.gridwidth = 3;
		pnlTranslate.add(pnlCount, d);

		d.gridx = 0;
		d.gridy = 4;
		d.gridwidth = 1;
		pnlTranslate.add(new JLabel(" "), d);
		
		d.gridx = 0;
		d.gridy = 5;
		d.gridwidth = 1;
		pnlTranslate.add(CL_AWT2.createLabel(FONT_ARIAL_BOLD_14, Color.BLACK, 30, 25, 2, "AI"), d);
		
		d.gridx = 1;
		d.gridy = 5;
		d.gridwidth = 1;
		pnlTranslate.add(m_cboIA = new JComboBox<String>(), d);
		m_cboIA.setFont(CL_AWT.getFont(FONT_ARIAL_BOLD_14));
		
		// Only TEXT models are loaded here; this must run before restoreParameters so the saved
		// AI_SELECTION title can be matched in the combo.
		this.refreshIAModels("TEXT");
		
		d.gridx = 0;
		d.gridy = 6;
		d.gridwidth = 2;
		pnlTranslate.add(new JLabel(" "), d);
		d.gridx = 0;
		d.gridy = 7;
		pnlTranslate.add(m_chkAES = CL_AWT2.createCheckBox(FONT_ARIAL_PLAIN_14, this, "Advanced Encryption Standard (128 bits)", false), d);
			
		d.gridx = 0;
		d.gridy = 8;
		pnlTranslate.add(new JLabel(" "), d);
		this.getContentPane().add(pnlTranslate, BorderLayout.CENTER);

		JPanel pnlButtons = new JPanel();
		pnlButtons.add(m_btnSave = CL_AWT.createButton120(this, CL_Translations.translateByID(17, CL_Application.m_sLang)));
		pnlButtons.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByID(43, CL_Application.m_sLang)));
		this.getContentPane().add(pnlButtons, BorderLayout.SOUTH);
		
		//Restore the current parameters
	    this.restoreParameters();

		// pack sizes the window from the preferred sizes set above, such as the 300 by 32 field;
		// the dialog stays hidden until a caller shows it.
		this.pack();
		this.setResizable(false);
		this.setLocationRelativeTo(_controller);
		this.setVisible(false);
	}
	
	/**
	 * Restore the current parameters
	 */
	private void restoreParameters() {
		//ESREF
		m_txtESREF.setText(CL_Parameters.get("ESREF"));
		//Selected AI model
		m_cboIA.setSelectedItem(CL_Parameters.get("AI_SELECTION"));
		//Crypto
		m_chkAES.setSelected(Boolean.parseBoolean(CL_Parameters.get("ISENCRYPTED")));
		// The stored setting is read as text with Boolean.parseBoolean, so any value other than
		// "true" (case ignored) leaves the box unticked and the flag false.
		ISAESENCRYPTED = m_chkAES.isSelected();
		//COUNT
		if(m_txtESREF.getText().equals("")) {
			// Nothing saved: entry and the check button are open and the reset button is off.
			m_txtESREF.setEnabled(true);
			m_btnSaveCount.setEnabled(true);
			m_btnCancelCount.setEnabled(false);
		}
		else {
			m_txtESREF.setEnabled(false);
			m_btnSaveCount.setEnabled(false);
			m_btnCancelCount.setEnabled(true);
			// A saved ESREF is checked online when the dialog is built or cancelled; if the count
			// comes back as zero, the value is cleared and the field and check button are unlocked.
			CL_AI ai = new CL_AI();
			ai.countOnLine("COUNT", m_txtESREF.getText());
			// A positive count keeps the locked state set just above; only the label changes.
			if(ai.getCount() > 0) {
				m_lblCount.setText("> " + ai.getCount() + " (" + ai.getDaysLeft() + "/90)");
				m_txtESREF.setEnabled(false);
			}
			else {
				m_lblCount.setText("> 0");
				m_txtESREF.setText("");
				m_txtESREF.setEnabled(true);
				m_btnSaveCount.setEnabled(true);
				m_btnCancelCount.setEnabled(false);
			}
			ai = null;
		}
	}
	
	/**
	 * Save the specific parameters
	 */
	private void updateParameters() {
		//Encrypted ?
		CL_Parameters.set("ISENCRYPTED", m_chkAES.isSelected() + "");
		// The checkbox was stored as "true" or "false" text, the form restoreParameters reads
		// back, and the static flag is set to match.
		ISAESENCRYPTED = m_chkAES.isSelected();
		//ESREF
		CL_Parameters.set("ESREF", m_txtESREF.getText());
		//Selection AI
		CL_Parameters.set("AI_SELECTION", m_cboIA.getSelectedItem().toString());
	}

	//Events on the dialog buttons
	public void actionPerformed(ActionEvent e) {
		if(e.getSource() == m_btnSave) {
			// Clears any red mark left by an earlier refused Save before checking again.
			m_cboIA.setBackground(Color.WHITE);
			// Save is refused while the selected bean's model is NO_MODELAI: the combo turns red
			// and the dialog stays open with nothing stored.
			if(m_arlIAModels.get(m_cboIA.getSelectedIndex()).getModelIA().equals("NO_MODELAI")) {
				m_cboIA.setBackground(Color.RED);
				return;
			}
			//Update parameters
			this.updateParameters();
			this.setVisible(false);
		}
		else if(e.getSource() == m_btnCancel) {
			// The saved values come back, so nothing typed is used unless it was saved.
			this.restoreParameters();
			// Hiding rather than disposing keeps the dialog and its fields for the next time it is
			// shown.
			this.setVisible(false);
		}
	}
	
	/**
	 * Get the ESREF
	 * @return ESREF
	 */
	public String getESREF() {
		// Returns the field text as it stands, which may be an unsaved edit or an empty value
		// cleared after a zero count.
		return m_txtESREF.getText();
	}
	
	/**
	 * Set the counter
	 * @param _sValue Count
	 */
	public void setCount(String _sValue) {
		// Shows only the given value, without the days part that the online checks add.
		m_lblCount.setText("> " + _sValue);
	}
	
	/**
	 * Get the LLMIA name
	 */
	public String getLLMIA() {
		// Reads the bean at the combo's selected index, which depends on refreshIAModels adding
		// titles and beans in the same order.
		return m_arlIAModels.get(m_cboIA.getSelectedIndex()).getLLMIA();
	}
	
	/**
	 * Get the IA value
	 */
	public String getModelIA() {
		// The same value that Save compares against NO_MODELAI.
		return m_arlIAModels.get(m_cboIA.getSelectedIndex()).getModelIA();
	}
	
	/**
	 * Get the type IA
	 */
	public String getTypeIA() {
		return m_arlIAModels.get(m_cboIA.getSelectedIndex()).getTypeIA();
	}
	
	/**
	 * Fill the AI models list for the given type
	 */
	private void refreshIAModels(String _sTypeIA) {
		// The bean list is replaced here while the combo is only appended to, so the two stay
		// aligned only when the combo starts empty, as it does in the constructor.
		m_arlIAModels = new ArrayList<CL_BeanIAModel>();
		//TEXT
		if(_sTypeIA.equals("ALL") || _sTypeIA.equals("TEXT")) {
			ArrayList<CL_BeanIAModel> arlIAModels =  CL_IAModels.selectAllRecordsByTypeIA("TEXT");
			for(int i=0; i<arlIAModels.size(); i++) {
				// Title and bean are added in the same step, so index i of the combo and of
				// m_arlIAModels point at the same model.
				m_cboIA.addItem(arlIAModels.get(i).getTitleIA());
				m_arlIAModels.add(arlIAModels.get(i));
			}
			arlIAModels = null;
		}
		//IMAGE
		if(_sTypeIA.equals("ALL") || _sTypeIA.equals("IMAGE")) {
			ArrayList<CL_BeanIAModel> arlIAModels =  CL_IAModels.selectAllRecordsByTypeIA("IMAGE");
			for(int i=0; i<arlIAModels.size(); i++) {
				m_cboIA.addItem(arlIAModels.get(i).getTitleIA());
				m_arlIAModels.add(arlIAModels.get(i));
			}
			arlIAModels = null;
		}
		//VOICE
		if(_sTypeIA.equals("ALL") || _sTypeIA.equals("VOICE")) {
			ArrayList<CL_BeanIAModel> arlIAModels =  CL_IAModels.selectAllRecordsByTypeIA("VOICE");
			for(int i=0; i<arlIAModels.size(); i++) {
				m_cboIA.addItem(arlIAModels.get(i).getTitleIA());
				m_arlIAModels.add(arlIAModels.get(i));
			}
			arlIAModels = null;
		}
		//VIDEO
		if(_sTypeIA.equals("ALL") || _sTypeIA.equals("VIDEO")) {
			ArrayList<CL_BeanIAModel> arlIAModels =  CL_IAModels.selectAllRecordsByTypeIA("VIDEO");
			for(int i=0; i<arlIAModels.size(); i++) {
				m_cboIA.addItem(arlIAModels.get(i).getTitleIA());
				m_arlIAModels.add(arlIAModels.get(i));
			}
			arlIAModels = null;
		}
		//CODE
		if(_sTypeIA.equals("ALL") || _sTypeIA.equals("CODE")) {
			ArrayList<CL_BeanIAModel> arlIAModels =  CL_IAModels.selectAllRecordsByTypeIA("CODE");
			for(int i=0; i<arlIAModels.size(); i++) {
				m_cboIA.addItem(arlIAModels.get(i).getTitleIA());
				m_arlIAModels.add(arlIAModels.get(i));
			}
			arlIAModels = null;
		}
	}
}

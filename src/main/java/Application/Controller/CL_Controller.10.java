package Application.Controller;

import Application.CL_Application;
import Application.Model.CL_Criteria;
import Application.Model.CL_Translations;

import Bean.CL_BeanCriteria;
import Bean.CL_BeanCriteriaGroup;

import Constants.CL_Constants;

import IA.CL_AI;
import IA.CL_AIOptionsDialog;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;
import java.awt.Color;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import javax.swing.AbstractCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class CL_Controller
extends JFrame
implements CL_Constants, ActionListener { // Classe Controleur

	/* --- FONCTIONNALITES DIVERSES --- */

	private ArrayList<CL_BeanCriteria>	m_arlCriteria		= null;
	private ArrayList<CL_BeanCriteriaGroup>	m_arlElveLor	= null;

	/* --- LES BARRES --- */

	private CL_Application	m_theApp	= null;	// l'application
	private JComboBox<String> 	m_cboElveLor = null;	// la liste déroulante avec les groupes de critères
	private JTable m_tabCriteria = null;		// le tableau avec la liste des critères

	private Object[][] m_oCriteria = null;		// les critères

	
	/* --- L'INTELLIGENCE ARTIFICIELLE --- */
	
	private boolean m_isAlive = false; // indique si l'IA est en cours d'exécution
	private JTextArea m_taaAI = null; // la zone de saisie du document stipulant ce que l'IA doit faire
	private JDialog m_dlg = null; // une boite de dialogue qui va contenir des informations indispensables durant l'utilisation de l'IA	
	public JPopupMenu m_popupMenu = null; // le menu popup
	public JPopupMenu m_popupMenuAI = null; // le menu popup de l'IA
	
	/* variables globales pour les threads */
	
	private JTextField m_txtAI7 = null; // le document stipulant ce que l'IA doit faire -- 7eme handle
	private JTextField m_txtAI8 = null; // le document stipulant ce que l'IA doit faire -- 8eme handle
	private JTextField m_txtAI9 = null; // le document stipulant ce que l'IA doit faire -- 9eme handle
	private JTextField m_txtAI10 = null; // le document stipulant ce que l'IA doit faire -- 10eme handle
	

	/* ----- les threads ----- */

	/** 1 thread qui affiche la boite d'informations pendant l'exécution de l'IA **/
	
	class CL_AIThreadRunning extends Thread {

		public void run() {

			// The running flag is set before the stop icon and the dialog appear, so the state
			// already reads as running once the dialog is up.
			m_isAlive = true;

			/* l'icône d'arrêt */

			m_btnAlive.setIcon(new ImageIcon(CL_Path.getDefault()+"Images/cancel2.png"));

			/* on affiche la boite d'informations */

			m_dlg.setLocationRelativeTo(CL_Application.m_controller); // au milieu de l'application
			m_dlg.setVisible(true); // c'est parti
		}
	}

	/** 1 thread qui appellera un bout de l'IA **/

	class AIThread extends Thread {

		/**
		 * Sends the text typed in m_txtAI7 followed by the document as one request. Returns ""
		 * without any call when that field is empty, the reply text when there is one, and
		 * "NO_RESPONSE_IA" when the reply is empty, so callers can tell those three cases apart.
		 */
		private String AI7(String _sAI, String _sDocument) {

			if (m_txtAI7.getText().equals(""))
				return ""; // on sort immédiatement si rien à faire

			/* on fait appel à l'IA */

			CL_AI ai = new CL_AI(); // appel de l'IA

			// Line breaks and tabs become spaces so the document goes out as a single line. The "
			// (PLAIN TEXT)" suffix is the only part that differs from the HTML request built in
			// AI.
			ai.AIonLine("POST", _sAI, m_dlgAIOptions.getESREf(),
					// la demande
					m_txtAI7.getText() + " : " + _sDocument.replace("\n", " ").replace("\t", " ")
							.replace("\r", " ") + " (PLAIN TEXT)");

			if (!ai.getResponseText().equals("")) {
				// Shows the usage count with the days left out of 90, for example "12 (30/90)".
				m_dlgAIOptions.setCount(ai.getCount()+" ("+ai.getDaysLeft()+"/90)"); // on met à jour le texte pour le nombre de passages à l'IA

				return ai.getResponseText(); // l'IA a répondu
			}

			/* pas de réponse de l'IA */

			ai = null;
			return "NO_RESPONSE_IA";
		}

		/**
		 * Works like AI7, but takes its request text from m_txtAI8.
		 */
		private String AI8(String _sAI, String _sDocument) {

			if (m_txtAI8.getText().equals(""))
				return ""; // on sort immédiatement si rien à faire

			/* on fait appel à l'IA */

			CL_AI ai = new CL_AI(); // appel de l'IA

			ai.AIonLine("POST", _sAI, m_dlgAIOptions.getESREf(),
					// la demande
					m_txtAI8.getText() + " : " + _sDocument.replace("\n", " ").replace("\t", " ")
							.replace("\r", " ") + " (PLAIN TEXT)");

			if (!ai.getResponseText().equals("")) {
				m_dlgAIOptions.setCount(ai.getCount()+" ("+ai.getDaysLeft()+"/90)"); // on met à jour le texte pour le nombre de passages à l'IA
				return ai.getResponseText(); // l'IA a répondu
			}

			/* pas de réponse de l'IA */

			ai = null;
			return "NO_RESPONSE_IA";
		}

		/**
		 * Works like AI7, but takes its request text from m_txtAI9.
		 */
		private String AI9(String _sAI, String _sDocument) {

			if (m_txtAI9.getText().equals(""))
				return ""; // on sort immédiatement si rien à faire

			/* on fait appel à l'IA */

			CL_AI ai = new CL_AI(); // appel de l'IA

			ai.AIonLine("POST", _sAI, m_dlgAIOptions.getESREf(),
					// la demande
					m_txtAI9.getText() + " : " + _sDocument.replace("\n", " ").replace("\t", " ")
							.replace("\r", " ") + " (PLAIN TEXT)");

			if (!ai.getResponseText().equals("")) {
				m_dlgAIOptions.setCount(ai.getCount()+" ("+ai.getDaysLeft()+"/90)"); // on met à jour le texte pour le nombre de passages à l'IA
				return ai.getResponseText(); // l'IA a répondu
			}

			/* pas de réponse de l'IA */

			ai = null;
			return "NO_RESPONSE_IA";
		}

		/**
		 * Works like AI7, but takes its request text from m_txtAI10.
		 */
		private String AI10(String _sAI, String _sDocument) {

			if (m_txtAI10.getText().equals(""))
				return ""; // on sort immédiatement si rien à faire

			/* on fait appel à l'IA */

			CL_AI ai = new CL_AI(); // appel de l'IA

			ai.AIonLine("POST", _sAI, m_dlgAIOptions.getESREf(),
					// la demande
					m_txtAI10.getText() + " : " + _sDocument.replace("\n", " ").replace("\t", " ")
							.replace("\r", " ") + " (PLAIN TEXT)");

			if (!ai.getResponseText().equals("")) {
				m_dlgAIOptions.setCount(ai.getCount()+" ("+ai.getDaysLeft()+"/90)"); // on met à jour le texte pour le nombre de passages à l'IA
				return ai.getResponseText(); // l'IA a répondu
			}

			/* pas de réponse de l'IA */

			ai = null;
			return "NO_RESPONSE_IA";
		}
	}

	/** FIN 1 thread qui appellera un bout de l'IA **/

	/** IA (document envoyé + contexte, au format HTML) **/

	private String AI(String _sAI, String _sDocument)

	{

		// Works like AI7, but takes its request text from m_taaAI and ends it with " (HTML)". It
		// returns the same "" and "NO_RESPONSE_IA" values.
		if (m_taaAI.getText().equals(""))
			return ""; // on sort immédiatement si rien à faire

		/* on fait appel à l'IA */

		CL_AI ai = new CL_AI(); // appel de l'IA

		ai.AIonLine("POST", _sAI, m_dlgAIOptions.getESREf(), m_taaAI.getText() + " : "
				+ _sDocument.replace("\n", " ").replace("\t", " ").replace("\r", " ") + " (HTML)");

		if (!ai.getResponseText().equals("")) {
			m_dlgAIOptions.setCount(ai.getCount()+" ("+ai.getDaysLeft()+"/90)"); // on met à jour le texte pour le nombre de passages à l'IA
			return ai.getResponseText(); // l'IA a répondu
		}

		/* pas de réponse de l'IA */

		ai = null;
		return "NO_RESPONSE_IA";
	}

	/** FIN IA (document envoyé + contexte, au format HTML) **/

	/* petit formatage des nombres : une seule décimale au plus */
	
	private String dec(float _s){
		// Keeps at most one digit after the point by cutting, not rounding: 1.2789f becomes
		// "1.2789" and is returned as "1.2", while "3.5" or "7.0" come back unchanged.
		String s = _s+"" ;
		
		if (s.indexOf(".")>0){
			if (s.substring(s.indexOf(".")).length()>2){
				return s.substring(0,s.indexOf(".")+2);
			} else {
				return s ;
			}
		} else {
			return s ;
		}
	}
		
	/* gère les tailles */
	
	private String giga(String _sValue){
		
		// Turns a byte count in decimal text into a readable size with decimal units (1000, not
		// 1024). For example, 2500000000 gives "2.5 Go/GB" and 1500000 gives "1.5 Mo/MB". Text
		// that is not a whole number makes parseLong throw NumberFormatException.
		float f = Long.parseLong(_sValue); // le nombre
		
		if ( f > 1000000000 ){
			return dec(f/1000000000) + " Go/GB" ;
		} else if ( f > 1000001 ){
			return dec(f/1000000) + " Mo/MB" ;
		} else if ( f > 1001 ){
			return dec(f/1000) + " Ko/KB" ;
		} else if ( f > 0 ) {
			return f + "o/B " ;
 		} else {
			return "0 o/B" ;
 		}
	}

	
	/* ----- BARRES PRINCIPALES ----- */
	
	private FileAction m_actSaveReport = null,
			m_actPrintReport = null,
			m_actMakeReport = null,
			m_actPaths = null,
			m_actAddModel = null,
			m_actDeleteModel = null,
			m_actAddCriteria = null,
			m_actUpdateCriteria = null,
			m_actStopReport = null ;
	private JButton m_btnAlive = null ; // le bouton de lancement et d'arrêt de la recherche
	private CL_AIOptionsDialog m_dlgAIOptions = null ; // la boite de dialogue avec les options nécessaires à l'utilisation de l'IA

	/**
	 * Every action follows _b except Stop, which gets the opposite value. Passing false while a
	 * search runs leaves only Stop usable and locks the group list and the criteria table.
	 */
	private void setMenusEnabled(boolean _b){
		m_actPaths.setEnabled(_b);
		m_actMakeReport.setEnabled(_b);
		m_actStopReport.setEnabled(!_b);
		m_actSaveReport.setEnabled(_b);
		m_actPrintReport.setEnabled(_b);

		m_actAddCriteria.setEnabled(_b);
		m_actUpdateCriteria.setEnabled(_b);
		m_actAddModel.setEnabled(_b);
		m_actDeleteModel.setEnabled(_b);

		m_cboElveLor.setEnabled(_b);
		m_tabCriteria.setEnabled(_b);
	}
	
	/* ----- CRITERES ----- */

	/** Objet Button (gestion des critères de recherche) **/

	public class myButtonRenderer extends JButton
		implements TableCellRenderer {

		private static final long serialVersionUID = 587683008967698419L;

		public myButtonRenderer()
		{
			setText(null);
			// This renderer only draws the minus icon. The click itself is handled by
			// myButtonEditorAND.
			setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/minus.png"))); // le "moins" qui permet la suppression du critère correspondant
			setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14)); // la police 14 en arial
		}

		/* comment l'afficher */

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column)
		{

			/* une ligne sur deux en gris pour une meilleure lisibilité */

			if (row % 2 == 0) // si ligne paire
			{
				// Even rows are light grey and odd rows are white. Selection is applied
				// afterwards, so cyan always wins over the stripe.
				setBackground(new Color(245, 245, 245));
			}
			else setBackground(Color.WHITE);


			if (isSelected)	setBackground(Color.CYAN);

			return this ;
		}

	}

	/** Objet Button éditeur (suppression d'un critère de recherche) **/
	
	public class myButtonEditorAND extends AbstractCellEditor
		implements TableCellEditor {
		private static final long serialVersionUID = 5810009028124530524L;

		private JButton button = null;

		public myButtonEditorAND() {
			button = new JButton();

			button.setText(null);
			button.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/minus.png"))); // le "moins" qui permet la suppression du critère correspondant
			button.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14)); // la police 14 en arial
			button.setBorderPainted(false); // sans bord

			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {

					// Deletion needs a selected row and a confirmation. The row index is also used
					// into m_arlCriteria, so that list must stay in the same order as the table
					// rows.
					if (m_tabCriteria.getSelectedRowCount()>0 && CL_OptionPane.showConfirmDialog(m_theApp.getController(),
							CL_AWT.createLabel(CL_Translations.translateByID(27, CL_Application.m_sLang)+" ("+m_tabCriteria.getModel().getValueAt(m_tabCriteria.getSelectedRow(), 1).toString()+")") ,
							"CVSelector",
							0) == 0) {

						/* on supprime cet enregistrement */

						CL_Criteria.deleteRecordByID(m_arlCriteria.get(m_tabCriteria.getSelectedRow()).getID());

						/* on repositionne de suite toutes ces autres mises à jour obligatoires ! */

						for (int c=0; c<m_tabCriteria.getRowCount();c++){
							// Before the refresh, the checkbox state of every row shown in the
							// table is written back to the database, so ticks the user has not
							// saved yet are not lost.
							m_oCriteria[c][0]= m_tabCriteria.getValueAt(c, 0); // l'état (une checkbox -- activée ou pas !!)
							m_oCriteria[c][1]= m_tabCriteria.getValueAt(c, 1);

							/* je mets à jour les infos du modèle (cohérence modèle / modèle du tableau) */

							CL_BeanCriteria bc = new CL_BeanCriteria();
							bc.setID(m_arlCriteria.get(c).getID()); // on procède au changement
							bc.setState(Boolean.parseBoolean(m_oCriteria[c][0].toString()));
							bc.setCriteria(m_arlCriteria.get(c).getCriteria());
							bc.setGroupID(m_arlCriteria.get(c).getGroupID());
							CL_Criteria.updateRecord(bc); // on applique le changement dans la bdd
						}

						/* refresh de l'état des critères */

						refreshCriteria();

					}

				}
			});
		}

		@Override
		public Component getTableCellEditorComponent(JTable table, Object value,
				boolean isSelected, int row, int column) {
			return button;
		}

		@Override
		public Object getCellEditorValue() {
			// This editor only hosts the delete button and never stores a value in the cell, so it
			// always returns false.
			return false;
		}
	}

	/** Custom Checkbox Renderer "ET" (gestion des critères de recherche) **/

	public class  MyCheckBoxRendererAND extends JCheckBox 
		implements TableCellRenderer{
		private static final long serialVersionUID = 8618176883417046299L;

		public MyCheckBoxRendererAND(){
			setFont(CL_AWT.getFont(FONT_ARIAL_BOLD_14)); // la police 14 en arial gras
			// The "ET" label marks this checkbox column as the AND choice for its criterion.
			setText("ET"); // hard coded
		}

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {

			/* une ligne sur deux en gris */

			if (row % 2 == 0) // si ligne paire
			{
				setBackground(new Color(245, 245, 245));
			}
			else setBackground(Color.WHITE);


			if (isSelected) setBackground(Color.CYAN); // ma couleur pour la sélection

			// A null value shows as unticked. Any non-null value must be a Boolean for the cast to
			// work.
			setSelected((value!=null && (Boolean)value)? true : false);
			return this;
		}

	}

	/** Custom Checkbox Renderer (gestion des critères de recherche) **/

	public class  MyCheckBoxRenderer extends JCheckBox implements TableCellRenderer{
		private static final long serialVersionUID = 8618176883417046299L;

		public MyCheckBoxRenderer(){
			setFont(CL_AWT.getFont(FONT_ARIAL_BOLD_14)); // la police 14 en arial gras
			setText("");
		}

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {

			/* un peu de couleur */

			if (row % 2 == 0) // si ligne paire
			{
				setBackground(new Color(245, 245, 245));
			}
			else setBackground(Color.WHITE);

			if (isSelected) setBackground(Color.CYAN);

			setSelected((value!=null && (Boolean)value)? true : false);
			return this;
		}

	}
	
	public void setCriteriaGroup(String _sCriteriaGroup) {
		m_cboElveLor.setSelectedItem(_sCriteriaGroup);
	}
	
	/* ajouter un critère dans la base (choisi par l'utilisateur via la boite de dialogue du submenu) */

	public void addCriteria(String _sCriteria){
		// A null or empty criterion is skipped, and so is one that already exists in the selected
		// group. A new criterion always starts unticked. The selected combo index is also used
		// into m_arlElveLor, so a group must be selected.
		if (_sCriteria != null && !_sCriteria.equals("")){ // si pas vide
			if (!CL_Criteria.existsByCriteriaByGroupID(_sCriteria, m_arlElveLor.get(m_cboElveLor.getSelectedIndex()).getID())){ // et si pas déjà dans le groupe de critères sélectionné
				CL_BeanCriteria bc = new CL_BeanCriteria();
				bc.setCriteria(_sCriteria);
				bc.setState(false);
				bc.setGroupID(m_arlElveLor.get(m_cboElveLor.getSelectedIndex()).getID());
				CL_Criteria.addRecord(bc);
			}
		}

		/* on repositionne de suite toutes ces autres mises à jour obligatoires ! */

		for (int c=0; c<m_tabCriteria.getRowCount();c++){
			m_oCriteria[c][0]= m_tabCriteria.getValueAt(c, 0); // l'état (une checkbox -- activée ou pas !!)
			m_oCriteria[c][1]= m_tabCriteria.getValueAt(c, 1);

			/* je mets à jour les infos du modèle ! */

			CL_BeanCriteria bc = new CL_BeanCriteria();
			bc.setID(m_arlCriteria.get(c).getID()); // on procède au changement
			bc.setState(Boolean.parseBoolean(m_oCriteria[c][0].toString()));
			bc.setCriteria(m_arlCriteria.get(c).getCriteria());
			bc.setGroupID(m_arlCriteria.get(c).getGroupID());
			CL_Criteria.updateRecord(bc); // on applique le changement dans la bdd
		}

		/* refresh de l'état des critères */

		refreshCriteria();
	}

	/* ----- GESTION DES MENUS POPUP ----- */

	class MousePopupMenuListener extends MouseAdapter {

		public void mousePressed(MouseEvent e) {
		}

		public void mouseClicked(MouseEvent e) {
		}

		/* le traitement principal gère l'affichage du popup */

		public void mouseReleased(MouseEvent e) {
			// The menu opens only when the release event is the popup trigger. The press and click
			// handlers do nothing.
			if (e.isPopupTrigger()) { // si clic de popup, on affiche le menu
				m_popupMenu.show(e.getComponent(), e.getX(), e.getY());
			}
		}
	}

	class MousePopupMenuListenerAI extends MouseAdapter {

		public void mousePressed(MouseEvent e) {
		}

		public void mouseClicked(MouseEvent e) {
		}

		/* le traitement principal gère l'affichage du popup */

		public void mouseReleased(MouseEvent e) {
			// Same as MousePopupMenuListener, but it opens the AI popup menu instead.
			if (e.isPopupTrigger()) { // si clic de popup, on affiche le menu
				m_popupMenuAI.show(e.getComponent(), e.getX(), e.getY());
			}
		}
	}
}

/*
 * Builds a modal dialog in which the user picks a language and a look-and-feel name, both saved as
 * parameters. The language combo uses the same position-to-ID mapping as CL_StartLangDialog, and
 * the style combo holds seven fixed names. Saving writes LANG and STYLE, shows an information
 * message and hides the dialog; nothing here applies the style or language to the running
 * interface.
 */
package Options;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Languages;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class CL_StyleLangDialog extends JDialog implements CL_Constants, ActionListener, Serializable{

  private static final long serialVersionUID = 4790804931016682934L;

  private JButton m_btnSave = null;

  private JComboBox<String> m_cboLang = null;

  private JComboBox<String> m_cboStyle = null;

  public CL_StyleLangDialog(CL_Controller _controller){

    setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));

    setTitle(CL_Translations.titleByID(20,CL_Application.m_sLang));
    setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/cvselector.gif"));

    // Being modal, setVisible(true) blocks the caller until Save hides the dialog or the window is
    // closed.
    setModal(true);

    JPanel pnlDatas = new JPanel();
    pnlDatas.setLayout(new GridLayout(3,2,3,3));

    m_cboLang = CL_AWT.createCombo120();
    ArrayList<CL_BeanLanguage> al = CL_Languages.selectAll();
    for(int i=0;i<al.size();i++){
      m_cboLang.addItem(al.get(i).getCountry());
    }
    pnlDatas.add(CL_AWT.createLabel120(CL_Translations.translateByID(21,CL_Application.m_sLang)));
    pnlDatas.add(m_cboLang);

    pnlDatas.add(CL_AWT.createLabel120(CL_Translations.translateByID(22,CL_Application.m_sLang)));
    // These names are stored unchanged as the STYLE parameter, so code that reads STYLE must
    // recognise the same spellings.
    String[] styleList = {"Java", "Windows","Motif","GTK","Kunststoff","Metal","MacOS"};
    m_cboStyle = CL_AWT.createCombo120(styleList );
    pnlDatas.add(m_cboStyle);

    getContentPane().add(pnlDatas,BorderLayout.CENTER);


    JPanel pnlSouth = new JPanel();
    pnlSouth.add(m_btnSave = CL_AWT.createButton120(this,CL_Translations.translateByID(17,CL_Application.m_sLang)));
    getContentPane().add(pnlSouth,BorderLayout.SOUTH);

    restoreParameters();

    pack();
    this.setLocationRelativeTo(_controller);
    this.setResizable(false);
    setVisible(false);
  }

  private void restoreParameters(){

    // Like CL_StartLangDialog, this relies on each language ID equalling its position in
    // selectAll.
    m_cboLang.setSelectedIndex(CL_Languages.selectByCode(CL_Parameters.get("LANG")).getID());
    // A stored STYLE that is not in the list leaves the combo's current selection unchanged,
    // because the combo is not editable.
    m_cboStyle.setSelectedItem(CL_Parameters.get("STYLE"));

  }

  private void updateParameters(){

    CL_Parameters.set("LANG",CL_Languages.selectByID(m_cboLang.getSelectedIndex()).getCode());
    // The selected item is never null here, since the combo is filled from a non-empty fixed list.
    CL_Parameters.set("STYLE",m_cboStyle.getSelectedItem().toString());

  }

  @Override
  public void actionPerformed(ActionEvent e) {

    if(e.getSource()==m_btnSave){
      updateParameters();
      
      // Shows translated message 23 over the main controller window; closing the dialog only
      // saves, and no style or language is applied here.
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,CL_AWT.createLabel(CL_Translations.translateByID(23,CL_Application.m_sLang)),"CVSelector",JOptionPane.INFORMATION_MESSAGE);      
      
      // The dialog is hidden, not disposed, so its fields keep the chosen values if it is shown
      // again.
      this.setVisible(false);
    }
  }

}

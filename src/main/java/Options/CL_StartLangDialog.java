/*
 * Builds a language picker that is created hidden; the caller must show it. The combo lists the
 * countries in CL_Languages.selectAll order, and restoreParameters and updateParameters convert
 * between a combo index and a language through its ID. Saving stores the choice, marks the first
 * start as done and starts the application, while closing the window exits the program.
 */
package Options;

import Application.CL_Application;
import Application.Model.CL_Languages;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class CL_StartLangDialog extends JDialog implements CL_Constants, ActionListener, Serializable{

  private static final long serialVersionUID = 4790804931016682934L;

  private CL_Application m_application = null;

  private JButton m_btnSave = null;

  private JComboBox<String> m_cboLang = null;


  /**
   * The title and labels use CL_Application.m_sLang, so that language must be set before
   * construction.
   */
  public CL_StartLangDialog(CL_Application _application){

    setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));

    setTitle(CL_Translations.titleByID(71,CL_Application.m_sLang));
    setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/cvselector.gif"));

    m_application = _application;

    JPanel pnlDatas = new JPanel();
    pnlDatas.setLayout(new GridLayout(1,2,3,3));

    // Combo positions follow selectAll order, which the index-to-ID mapping below depends on.
    m_cboLang = CL_AWT.createCombo120();
    ArrayList<CL_BeanLanguage> al = CL_Languages.selectAll();
    for(int i=0;i<al.size();i++){
      m_cboLang.addItem(al.get(i).getCountry());
    }
    pnlDatas.add(CL_AWT.createLabel120(CL_Translations.translateByID(21,CL_Application.m_sLang)));
    pnlDatas.add(m_cboLang);
    getContentPane().add(pnlDatas,BorderLayout.CENTER);


    JPanel pnlButtons = new JPanel();
    pnlButtons.add(m_btnSave = CL_AWT.createButton120(this,CL_Translations.translateByID(17,CL_Application.m_sLang)));
    getContentPane().add(pnlButtons,BorderLayout.SOUTH);

    restoreParameters();

    this.addWindowListener(new WindowHandler());

    pack();
    this.setResizable(false);
    this.setLocationRelativeTo(null);
    setVisible(false);
  }

  class WindowHandler extends WindowAdapter{  
    @Override
    public void windowClosing(WindowEvent e) {
      System.exit(0);
    }
  }

  private void restoreParameters(){
    // Selects the combo index equal to the stored language's ID, so each ID must equal its
    // position in selectAll; a language stored with code X and ID 2 selects the third entry.
    m_cboLang.setSelectedIndex(CL_Languages.selectByCode(CL_Parameters.get("LANG")).getID());
  }

  private void updateParameters(){

    // Maps the selected position back through selectByID, the reverse of restoreParameters;
    // FIRSTSTART set to "false" records that the first-start choice has been made.
    CL_Parameters.set("LANG",CL_Languages.selectByID(m_cboLang.getSelectedIndex()).getCode());
    CL_Parameters.set("FIRSTSTART","false");    
  }

  @Override
  public void actionPerformed(ActionEvent e) {

    if(e.getSource()==m_btnSave){
      updateParameters();
      this.setVisible(false);
      // The dialog is hidden before start() runs, and the application continues from here.
      m_application.start();
    }
  }

}

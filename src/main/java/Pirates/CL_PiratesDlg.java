/*
 * Builds a fixed window with a bold heading from translation 74, a 130-pixel image, and read-only
 * wrapped text from translation 75 in a scroll pane. Closing the window through its frame does
 * nothing, so it stays open. The constructor only lays it out and centers it; it does not make the
 * window visible.
 */
package Pirates;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Pirates
 * 
 */
public class CL_PiratesDlg extends JFrame implements CL_Constants 
{
  private static final long serialVersionUID = 1L;

  
  /**
   * Constructor
   */
  public CL_PiratesDlg() 
  {
    setTitle("xxx PIRATE xxx");
    setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/cvselector.gif"));
    // Clicks on the window's close control are ignored.
    setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE); 
    setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
    
    JPanel pnl = new JPanel();
    pnl.setLayout(new GridBagLayout());
    
    GridBagConstraints c = new GridBagConstraints();
    c.fill               = GridBagConstraints.HORIZONTAL;
    c.ipadx              = 10;
    c.ipady              = 10;
    c.gridx              = 0;
    c.gridy              = 0;
    pnl.add(CL_AWT.createLabelB24(CL_Translations.translateByID(74,CL_Application.m_sLang)),c);
    
    c.gridx = 0;
    c.gridy = 1;
    JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/pirate.gif")));
    lblImg.setPreferredSize(new Dimension(130,130));
    pnl.add(lblImg,c);
    
    c.gridx              = 1;
    c.gridy              = 1;
    JTextArea taa = new JTextArea(CL_Translations.translateByID(75,CL_Application.m_sLang));
    // The text runs right to left only when the language code is "ARA".
    if (CL_Application.m_sLang.equals("ARA"))
      taa.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    taa.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
    taa.setEditable(false);
    // Wrapping keeps long text inside the 500-pixel width, so it scrolls only vertically.
    taa.setLineWrap(true);
    JScrollPane scroll = new JScrollPane(taa);
    scroll.setPreferredSize(new Dimension(500,100));
    pnl.add(scroll,c);

    getContentPane().add(pnl);
    pack();
    setResizable(false);
    // Passing null centers the window on the screen.
    setLocationRelativeTo(null);
  }
}

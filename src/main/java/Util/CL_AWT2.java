package Util;

import Application.CL_Application;

import Constants.CL_Constants;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.text.ParseException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;
import javax.swing.text.MaskFormatter;

/**
 * Factory methods that set a Swing component's font, colour and preferred size in one call. Every
 * component is switched to right-to-left when the language is "ARA".
 */
public class CL_AWT2 implements CL_Constants {
  /**
   * This method creates a label using the data
   * @param _f the font
   * @param _c the color
   * @param _s the text
   * @return the label
   */
  public static JLabel createLabel(Font _f, Color _c, int _w, int _h, int _sc, String _s) {
    // _sc is the horizontal alignment given to JLabel, such as SwingConstants.LEFT. _w and _h set
    // the preferred size, which layouts may override.
    JLabel lbl = new JLabel(_s, _sc);
    lbl.setFont(CL_AWT.getFont(_f));
    lbl.setForeground(_c);
    lbl.setPreferredSize(new Dimension(_w, _h));
    
    // The language is checked only at creation, so components built earlier keep their orientation
    // if it changes later.
    if (CL_Application.m_sLang.equals("ARA")) {
      lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    }
    
    return(lbl);
  }

  /**
   * This method creates a combo using the data
   * @param _f the font
   * @param _c the color
   * @return the combo
   */
  public static JComboBox<String> createCombo(Font _f, Color _c, int _w, int _h, boolean _isEditable) {
    // The combo starts empty and the caller adds the items.
    JComboBox<String> combo = new JComboBox<String>();
    combo.setFont(CL_AWT.getFont(_f));
    combo.setForeground(_c);
    combo.setEditable(_isEditable);
    combo.setPreferredSize(new Dimension(_w, _h));
    
    if (CL_Application.m_sLang.equals("ARA")) {
      combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    }

    return(combo);
  }

  /**
   * This method creates a combo using the data
   * @param _f the font
   * @param _c the color
   * @return the combo
   */
  public static JComboBox<String> createCombo(Font _f, Color _c, int _w, int _h, boolean _isEditable, String[] _s) {
    // The array becomes the items, and when it is not empty its first entry is selected.
    JComboBox<String> combo = new JComboBox<String>(_s);
    combo.setFont(CL_AWT.getFont(_f));
    combo.setForeground(_c);
    combo.setEditable(_isEditable);
    combo.setPreferredSize(new Dimension(_w, _h));
    
    if (CL_Application.m_sLang.equals("ARA")) {
      combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    }

    return(combo);
  }

  /**
   * This method creates a textfield using the data
   * @param _f the font
   * @param _c the color
   * @param _s the text
   * @return the textfield
   */
  public static JTextField createTextField(Font _f, Color _c, int _w, int _h, String _s) {
    JTextField txt = new JTextField(_s);
    txt.setFont(CL_AWT.getFont(_f));
    txt.setForeground(_c);
    txt.setPreferredSize(new Dimension(_w, _h));

    if (CL_Application.m_sLang.equals("ARA")) {
      txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    }

    return(txt);
  }

  /**
   * This method creates a masked textfield using the data
   * @param _f the font
   * @param _c the color
   * @param _m the mask
   * @return the textfield
   */
  public static JFormattedTextField createMaskedTextField(Font _f, Color _c, int _w, int _h, String _m) {
    // an invalid mask leaves the field without formatter
    MaskFormatter m = null;
    try {
      m = new MaskFormatter(_m);
    } catch (ParseException e) {}

    JFormattedTextField ftxt = new JFormattedTextField(m);
    ftxt.setFont(CL_AWT.getFont(_f));
    ftxt.setForeground(_c);
    ftxt.setPreferredSize(new Dimension(_w, _h));

    if (CL_Application.m_sLang.equals("ARA")) {
      ftxt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    }

    return(ftxt);
  }

  /**
   * This method creates a button using the data
   * @param _d the dialog for the listener
   * @param _f the font
   * @param _c the color
   * @param _s the text
   * @param _i the icon
   * @return the button
   */
  public static JButton createButton(JDialog _d, Font _f, Color _c, int _w, int _h, String _s, String _i) {
    JButton btn = new JButton(_s);
    // The dialog must implement ActionListener, otherwise this cast throws ClassCastException.
    btn.addActionListener((ActionListener) _d);
    btn.setFont(CL_AWT.getFont(_f));
    // A null colour keeps the look-and-feel default, and a null icon path leaves the button
    // without an icon.
    if (_c != null) btn.setForeground(_c);
    if (_i != null) btn.setIcon(new ImageIcon(_i));
    btn.setPreferredSize(new Dimension(_w, _h));

    if (CL_Application.m_sLang.equals("ARA")) {
      btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    }
    
    return(btn);
  }

  /**
   * This method creates a button using the data
   * @param _f the font
   * @param _c the color
   * @param _s the text
   * @param _i the icon
   * @return the button
   */
  public static JButton createButton(JFrame _j, Font _f, Color _c, int _w, int _h, String _s, String _i) {
    JButton btn = new JButton(_s);
    // The frame must implement ActionListener as well, or the cast throws ClassCastException.
    btn.addActionListener((ActionListener) _j);
    btn.setFont(CL_AWT.getFont(_f));
    if (_c != null) btn.setForeground(_c);
    if (_i != null) btn.setIcon(new ImageIcon(_i));
    btn.setPreferredSize(new Dimension(_w, _h));

    if (CL_Application.m_sLang.equals("ARA")) {
      btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    }
    
    return(btn);
  }

  /**
   * This method creates a checkbox menu item
   * @param _f the font
   * @param _a the item listener to listen to events
   * @param _si the icon
   * @param _s the text
   * @param _b true if selected
   * @return the checkbox menu item
   */
  public static JCheckBoxMenuItem createCheckBoxMenuItem(Font _f, ItemListener _a, String _si, String _s, boolean _b) {
    JCheckBoxMenuItem item = new JCheckBoxMenuItem(_s);
    // The state is set before the listener is attached, so the initial selection raises no item
    // event.
    item.setState(_b);
    item.addItemListener(_a);
    item.setFont(CL_AWT.getFont(_f));
    if (_si != null) item.setIcon(new ImageIcon(_si));

    if (CL_Application.m_sLang.equals("ARA")) {
      item.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    }

    return(item);
  }
  
  /**
   * This method creates a radiobutton menu item
   * @param _f the font
   * @param _a the item listener to listen to events
   * @param _si the icon
   * @param _s the text
   * @param _b true if selected
   * @return the radiobutton menu item
   */
  public static JRadioButtonMenuItem createRadioButtonMenuItem(Font _f, ItemListener _a, String _si, String _s, boolean _b) {
    JRadioButtonMenuItem item = new JRadioButtonMenuItem(_s, _b);
    // The listener is optional here, and null skips it.
    if (_a != null) item.addItemListener(_a);
    item.setFont(CL_AWT.getFont(_f));
    if (_si != null) item.setIcon(new ImageIcon(_si));

    if (CL_Application.m_sLang.equals("ARA")) {
      item.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    }

    return(item);
  }

  /**
   * This method creates a checkbox item
   * @param _f the font
   * @param _a the action listener to listen to events
   * @param _s the text
   * @param _b true if selected
   * @return the checkbox item
   */
  public static JCheckBox createCheckBox(Font _f, ActionListener _a, String _s, boolean _b) {
    // The initial selection goes through the constructor, so no action event fires for it.
    JCheckBox item = new JCheckBox(_s, _b);
    item.addActionListener(_a);
    item.setFont(CL_AWT.getFont(_f));

    if (CL_Application.m_sLang.equals("ARA")) {
      item.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    }

    return(item);
  }
  
  /**
   * This method creates a radiobutton item
   * @param _f the font
   * @param _a the action listener to listen to events
   * @param _s the text
   * @param _b true if selected
   * @return the radiobutton item
   */
  public static JRadioButton createRadioButton(Font _f, ActionListener _a, String _s, boolean _b) {
    JRadioButton item = new JRadioButton(_s, _b);
    // The listener is optional, and null skips it.
    if (_a != null) item.addActionListener(_a);
    item.setFont(CL_AWT.getFont(_f));

    if (CL_Application.m_sLang.equals("ARA")) {
      item.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    }

    return(item);
  }
}

/*
 * Static factory methods that build Swing buttons, check boxes, combo boxes, text, formatted and
 * password fields, labels, menus and menu items with a shared style. Each factory creates the
 * component, may give it a preferred pixel size, a font from getFont and a foreground color, may
 * wire a listener, and finally switches it to right-to-left orientation when the global language
 * code CL_Application.m_sLang equals "ARA". getFont chooses the font family from the same code:
 * "COR" resolves a Korean-capable installed family through getKoreanFont, and any other code asks
 * for "Arial Unicode MS". Only style and size are taken from the font passed in. The class keeps
 * no state and reads m_sLang on every call, so a language change affects only components created
 * after it, and m_sLang must be non-null before any factory runs.
 */
package Util;

import Application.CL_Application;

import Constants.CL_Constants;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Arrays;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.text.MaskFormatter;

/**
 * Implementing CL_Constants brings the FONT_ARIAL_* font constants into scope without
 * qualification. Every member is static, so callers never need an instance.
 */
public class CL_AWT implements CL_Constants {

	/**
	 * Builds a new Font that keeps f's style and point size but replaces its family according to
	 * the current language code, so the FONT_ARIAL_* constants act only as style/size templates. f
	 * must be non-null, and m_sLang must be non-null because equals is called on it.
	 */
	public static Font getFont(Font f) {
		// Example: for a bold 14-point template with m_sLang "COR" and NanumGothic installed, the
		// result is NanumGothic, bold, 14; with any other code it is "Arial Unicode MS", bold, 14.
		// If a named family is not installed, java.awt.Font substitutes its default "Dialog"
		// family when rendering.
		return new Font(CL_Application.m_sLang.equals("COR") ? getKoreanFont() : "Arial Unicode MS", f.getStyle(), f.getSize());
	}
	
	/**
	 * Same as getFont but always uses the Korean-capable family whatever the language code, again
	 * keeping only f's style and size.
	 */
	public static Font getFontKorean(Font f) {
		return new Font(getKoreanFont(), f.getStyle(), f.getSize());
	}
	
	/**
	 * Returns the first name in the candidate list that appears among the installed font family
	 * names, or the logical family "SansSerif" when none of them is installed. The installed list
	 * is queried from the local GraphicsEnvironment on every call, and getFont calls this method
	 * for each component built under "COR".
	 */
	public static String getKoreanFont() {
	    // Order is priority: the loop returns on the first match, so a system with both "Malgun
	    // Gothic" and "Noto Sans CJK KR" gets "Malgun Gothic".
	    String[] candidates = {"NanumGothic", "Malgun Gothic", "Noto Sans CJK KR", "Arial Unicode MS"};
	    GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
	    // Arrays.asList wraps the returned array so contains can be used; the match is an exact,
	    // case-sensitive comparison of family names.
	    List<String> installed = Arrays.asList(ge.getAvailableFontFamilyNames());

	    for (String f : candidates) {
	        if (installed.contains(f)) return f;
	    }
	    // "SansSerif" is a Java logical font, so this fallback can always be resolved by the
	    // runtime even when no listed family is present.
	    return "SansSerif";
	}

	/**
	 * Builds a radio-button menu item whose font always uses the Korean-capable family,
	 * independent of the language code. The listener receives later selection changes.
	 */
	public static JRadioButtonMenuItem createRadioButtonMenuItemKorean(ItemListener listener, String text, boolean selected) {
		JRadioButtonMenuItem item = new JRadioButtonMenuItem(text);
		// Selection is set before the listener is attached, so the initial state does not produce
		// an ItemEvent for the caller's listener.
		item.setSelected(selected);
	    item.addItemListener(listener);
	    // getFont runs first and may already query installed fonts under "COR", but getFontKorean
	    // then replaces the family, so only the style and size of FONT_ARIAL_PLAIN_14 reach the
	    // item.
	    item.setFont(getFontKorean(getFont(FONT_ARIAL_PLAIN_14)));
		// setComponentOrientation affects only this item; it is applied last so the item is fully
		// configured before its orientation is flipped.
		if (CL_Application.m_sLang.equals("ARA")) item.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return item;
	}

	/**
	 * Button with no preferred size, so the layout manager sizes it from its text. It has a blue
	 * foreground, which the fixed-width button factories below do not set.
	 */
	public static JButton createButton(JFrame listener, String text) {
		JButton btn = new JButton(text);
		// The frame is cast to ActionListener at call time, so the JFrame passed in must implement
		// ActionListener or a ClassCastException is thrown here.
		btn.addActionListener((ActionListener) listener);
		btn.setFont(getFont(FONT_ARIAL_PLAIN_14));
		btn.setForeground(Color.BLUE);
		if (CL_Application.m_sLang.equals("ARA")) btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;
	}

	/**
	 * Fixed 100x20 preferred size, 3 pixels shorter than the 23-pixel height used by the other
	 * fixed-width buttons. The JPanel must implement ActionListener because of the cast.
	 */
	public static JButton createButton100(JPanel listener, String text) {
		JButton btn = new JButton(text);
		btn.setPreferredSize(new Dimension(100, 20));
		btn.addActionListener((ActionListener) listener);
		btn.setFont(getFont(FONT_ARIAL_PLAIN_14));
		if (CL_Application.m_sLang.equals("ARA")) btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;
	}

	/**
	 * The createButton120 overloads share one body of 120x23 size, plain font and optional
	 * right-to-left orientation. They differ only in the static type of the listener argument,
	 * which must implement ActionListener.
	 */
	public static JButton createButton120(JDialog listener, String text) {
		JButton btn = new JButton(text);
		btn.setPreferredSize(new Dimension(120, 23));
		btn.addActionListener((ActionListener) listener);
		btn.setFont(getFont(FONT_ARIAL_PLAIN_14));
		if (CL_Application.m_sLang.equals("ARA")) btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;
	}

	/**
	 * JFrame variant of the 120x23 button; the frame receives the button's action events.
	 */
	public static JButton createButton120(JFrame listener, String text) {
		JButton btn = new JButton(text);
		btn.setPreferredSize(new Dimension(120, 23));
		btn.addActionListener((ActionListener) listener);
		btn.setFont(getFont(FONT_ARIAL_PLAIN_14));
		if (CL_Application.m_sLang.equals("ARA")) btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;
	}

	/**
	 * JInternalFrame variant of the 120x23 button; the cast requires the internal frame to
	 * implement ActionListener.
	 */
	public static JButton createButton120(JInternalFrame listener, String text) {
		JButton btn = new JButton(text);
		btn.setPreferredSize(new Dimension(120, 23));
		btn.addActionListener((ActionListener) listener);
		btn.setFont(getFont(FONT_ARIAL_PLAIN_14));
		if (CL_Application.m_sLang.equals("ARA")) btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;
	}

	/**
	 * JPanel variant of the 120x23 button; the cast requires the panel to implement
	 * ActionListener.
	 */
	public static JButton createButton120(JPanel listener, String text) {
		JButton btn = new JButton(text);
		btn.setPreferredSize(new Dimension(120, 23));
		btn.addActionListener((ActionListener) listener);
		btn.setFont(getFont(FONT_ARIAL_PLAIN_14));
		if (CL_Application.m_sLang.equals("ARA")) btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;
	}

	/**
	 * Builds the 120x23 button without any listener. The caller must attach its own ActionListener
	 * or the button does nothing when pressed.
	 */
	public static JButton createButton120(String text) {
		JButton btn = new JButton(text);
		btn.setPreferredSize(new Dimension(120, 23));
		btn.setFont(getFont(FONT_ARIAL_PLAIN_14));
		if (CL_Application.m_sLang.equals("ARA")) btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;
	}

	/**
	 * 140x23 button for a dialog that implements ActionListener; otherwise it is styled like the
	 * 120 variants.
	 */
	public static JButton createButton140(JDialog listener, String text) {
		JButton btn = new JButton(text);
		btn.setPreferredSize(new Dimension(140, 23));
		btn.addActionListener((ActionListener) listener);
		btn.setFont(getFont(FONT_ARIAL_PLAIN_14));
		if (CL_Application.m_sLang.equals("ARA")) btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;
	}

	/**
	 * 150x23 button for a panel. The listener is attached before the size is set, and that order
	 * has no effect on the result.
	 */
	public static JButton createButton150(JPanel listener, String text) {
		JButton btn = new JButton(text);
		btn.addActionListener((ActionListener) listener);
		btn.setPreferredSize(new Dimension(150, 23));
		btn.setFont(getFont(FONT_ARIAL_PLAIN_14));
		if (CL_Application.m_sLang.equals("ARA")) btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;
	}

	/**
	 * 200x23 button; the dialog passed in must implement ActionListener.
	 */
	public static JButton createButton200(JDialog listener, String text) {
		JButton btn = new JButton(text);
		btn.setPreferredSize(new Dimension(200, 23));
		btn.addActionListener((ActionListener) listener);
		btn.setFont(getFont(FONT_ARIAL_PLAIN_14));
		if (CL_Application.m_sLang.equals("ARA")) btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;
	}

	/**
	 * 200x23 button whose events go to the frame, which must implement ActionListener.
	 */
	public static JButton createButton200(JFrame listener, String text) {
		JButton btn = new JButton(text);
		btn.setPreferredSize(new Dimension(200, 23));
		btn.addActionListener((ActionListener) listener);
		btn.setFont(getFont(FONT_ARIAL_PLAIN_14));
		if (CL_Application.m_sLang.equals("ARA")) btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;
	}

	/**
	 * 200x23 button for an internal frame that implements ActionListener.
	 */
	public static JButton createButton200(JInternalFrame listener, String text) {
		JButton btn = new JButton(text);
		btn.setPreferredSize(new Dimension(200, 23));
		btn.addActionListener((ActionListener) listener);
		btn.setFont(getFont(FONT_ARIAL_PLAIN_14));
		if (CL_Application.m_sLang.equals("ARA")) btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;
	}

	/**
	 * 300x23 button; the dialog receives its action events through the cast.
	 */
	public static JButton createButton300(JDialog listener, String text) {
		JButton btn = new JButton(text);
		btn.setPreferredSize(new Dimension(300, 23));
		btn.addActionListener((ActionListener) listener);
		btn.setFont(getFont(FONT_ARIAL_PLAIN_14));
		if (CL_Application.m_sLang.equals("ARA")) btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;
	}

	/**
	 * 300x23 button for an internal frame that must implement ActionListener.
	 */
	public static JButton createButton300(JInternalFrame listener, String text) {
		JButton btn = new JButton(text);
		btn.setPreferredSize(new Dimension(300, 23));
		btn.addActionListener((ActionListener) listener);
		btn.setFont(getFont(FONT_ARIAL_PLAIN_14));
		if (CL_Application.m_sLang.equals("ARA")) btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;
	}

	/**
	 * 300x23 button for a panel that must implement ActionListener.
	 */
	public static JButton createButton300(JPanel listener, String text) {
		JButton btn = new JButton(text);
		btn.setPreferredSize(new Dimension(300, 23));
		btn.addActionListener((ActionListener) listener);
		btn.setFont(getFont(FONT_ARIAL_PLAIN_14));
		if (CL_Application.m_sLang.equals("ARA")) btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;
	}

	/**
	 * 400x23 button, the widest button factory here; the frame must implement ActionListener.
	 */
	public static JButton createButton400(JFrame listener, String text) {
		JButton btn = new JButton(text);
		btn.setPreferredSize(new Dimension(400, 23));
		btn.addActionListener((ActionListener) listener);
		btn.setFont(getFont(FONT_ARIAL_PLAIN_14));
		if (CL_Application.m_sLang.equals("ARA")) btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;
	}

	/**
	 * Text field 500x30 with the bold 16-point template. The extra height over the usual 23 pixels
	 * gives room for the larger font.
	 */
	public static JTextField createTextField500B16(String text) {
		JTextField txt = new JTextField(text);
		txt.setPreferredSize(new Dimension(500, 30));
		txt.setFont(getFont(FONT_ARIAL_BOLD_16));
		if (CL_Application.m_sLang.equals("ARA")) txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}

	/**
	 * 50x23 button for a dialog listener. At this width, text longer than a few characters may be
	 * clipped, because Swing truncates button text that does not fit.
	 */
	public static JButton createButton50(JDialog listener, String text) {
		JButton btn = new JButton(text);
		btn.setPreferredSize(new Dimension(50, 23));
		btn.addActionListener((ActionListener) listener);
		btn.setFont(getFont(FONT_ARIAL_PLAIN_14));
		if (CL_Application.m_sLang.equals("ARA")) btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;
	}

	/**
	 * 50x23 button whose events go to the frame, which must implement ActionListener.
	 */
	public static JButton createButton50(JFrame listener, String text) {
		JButton btn = new JButton(text);
		btn.setPreferredSize(new Dimension(50, 23));
		btn.addActionListener((ActionListener) listener);
		btn.setFont(getFont(FONT_ARIAL_PLAIN_14));
		if (CL_Application.m_sLang.equals("ARA")) btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;
	}

	/**
	 * 50x23 button for an internal frame that must implement ActionListener.
	 */
	public static JButton createButton50(JInternalFrame listener, String text) {
		JButton btn = new JButton(text);
		btn.setPreferredSize(new Dimension(50, 23));
		btn.addActionListener((ActionListener) listener);
		btn.setFont(getFont(FONT_ARIAL_PLAIN_14));
		if (CL_Application.m_sLang.equals("ARA")) btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;
	}

	/**
	 * Square 60x60 button, the only factory here whose height is not 20 or 23. The panel must
	 * implement ActionListener.
	 */
	public static JButton createButton6060(JPanel listener, String text) {
		JButton btn = new JButton(text);
		btn.setPreferredSize(new Dimension(60, 60));
		btn.addActionListener((ActionListener) listener);
		btn.setFont(getFont(FONT_ARIAL_PLAIN_14));
		if (CL_Application.m_sLang.equals("ARA")) btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;
	}

	/**
	 * Unlabeled check box with the bold template and no preferred size. The caller can set text
	 * later, and orientation applies to whatever text is set.
	 */
	public static JCheckBox createCheckBox() {
		JCheckBox chk = new JCheckBox();
		chk.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}

	/**
	 * Like createCheckBox() but with a blue foreground for its text.
	 */
	public static JCheckBox createCheckBoxB() {
		JCheckBox chk = new JCheckBox();
		chk.setFont(getFont(FONT_ARIAL_BOLD_14));
		chk.setForeground(Color.BLUE);
		if (CL_Application.m_sLang.equals("ARA")) chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}

	/**
	 * Labeled check box sized by the layout from its text; it uses the bold template and the
	 * default foreground.
	 */
	public static JCheckBox createCheckBox(String text) {
		JCheckBox chk = new JCheckBox(text);
		chk.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}

	/**
	 * Labeled check box with a blue foreground; otherwise identical to createCheckBox(String).
	 */
	public static JCheckBox createCheckBoxB(String text) {
		JCheckBox chk = new JCheckBox(text);
		chk.setFont(getFont(FONT_ARIAL_BOLD_14));
		chk.setForeground(Color.BLUE);
		if (CL_Application.m_sLang.equals("ARA")) chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}

	/**
	 * Labeled check box fixed at 120x23. Text wider than that is truncated by Swing, because
	 * preferred size does not grow with the label.
	 */
	public static JCheckBox createCheckBox120(String text) {
		JCheckBox chk = new JCheckBox(text);
		chk.setPreferredSize(new Dimension(120, 23));
		chk.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}

	/**
	 * Unlabeled check box fixed at 200x23 with the default foreground.
	 */
	public static JCheckBox createCheckBox200() {
		JCheckBox chk = new JCheckBox();
		chk.setPreferredSize(new Dimension(200, 23));
		chk.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}

	/**
	 * Labeled check box fixed at 200x23 with the default foreground.
	 */
	public static JCheckBox createCheckBox200(String text) {
		JCheckBox chk = new JCheckBox(text);
		chk.setPreferredSize(new Dimension(200, 23));
		chk.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}

	/**
	 * 200x23 labeled check box with a blue foreground. Here the color is set before the font, and
	 * that order does not change the outcome.
	 */
	public static JCheckBox createCheckBox200B(String text) {
		JCheckBox chk = new JCheckBox(text);
		chk.setPreferredSize(new Dimension(200, 23));
		chk.setForeground(Color.BLUE);
		chk.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}

	/**
	 * Unlabeled 300x23 check box with the default foreground.
	 */
	public static JCheckBox createCheckBox300() {
		JCheckBox chk = new JCheckBox();
		chk.setPreferredSize(new Dimension(300, 23));
		chk.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}

	/**
	 * Unlabeled 300x23 check box with a blue foreground.
	 */
	public static JCheckBox createCheckBox300B() {
		JCheckBox chk = new JCheckBox();
		chk.setPreferredSize(new Dimension(300, 23));
		chk.setFont(getFont(FONT_ARIAL_BOLD_14));
		chk.setForeground(Color.BLUE);
		if (CL_Application.m_sLang.equals("ARA")) chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}

	/**
	 * Labeled 300x23 check box with the default foreground.
	 */
	public static JCheckBox createCheckBox300(String text) {
		JCheckBox chk = new JCheckBox(text);
		chk.setPreferredSize(new Dimension(300, 23));
		chk.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}

	/**
	 * Labeled 300x23 check box with a blue foreground.
	 */
	public static JCheckBox createCheckBox300B(String text) {
		JCheckBox chk = new JCheckBox(text);
		chk.setPreferredSize(new Dimension(300, 23));
		chk.setFont(getFont(FONT_ARIAL_BOLD_14));
		chk.setForeground(Color.BLUE);
		if (CL_Application.m_sLang.equals("ARA")) chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}

	/**
	 * Labeled 400x23 check box with the default foreground.
	 */
	public static JCheckBox createCheckBox400(String text) {
		JCheckBox chk = new JCheckBox(text);
		chk.setPreferredSize(new Dimension(400, 23));
		chk.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}

	/**
	 * Labeled 400x23 check box with a blue foreground.
	 */
	public static JCheckBox createCheckBox400B(String text) {
		JCheckBox chk = new JCheckBox(text);
		chk.setPreferredSize(new Dimension(400, 23));
		chk.setFont(getFont(FONT_ARIAL_BOLD_14));
		chk.setForeground(Color.BLUE);
		if (CL_Application.m_sLang.equals("ARA")) chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}

	/**
	 * Labeled 50x23 check box. The box icon takes part of the 50 pixels, so only very short text
	 * fits beside it.
	 */
	public static JCheckBox createCheckBox50(String text) {
		JCheckBox chk = new JCheckBox(text);
		chk.setPreferredSize(new Dimension(50, 23));
		chk.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}

	/**
	 * Labeled 50x23 check box with a blue foreground.
	 */
	public static JCheckBox createCheckBox50B(String text) {
		JCheckBox chk = new JCheckBox(text);
		chk.setPreferredSize(new Dimension(50, 23));
		chk.setFont(getFont(FONT_ARIAL_BOLD_14));
		chk.setForeground(Color.BLUE);
		if (CL_Application.m_sLang.equals("ARA")) chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}

	/**
	 * Labeled 500x23 check box with the default foreground.
	 */
	public static JCheckBox createCheckBox500(String text) {
		JCheckBox chk = new JCheckBox(text);
		chk.setPreferredSize(new Dimension(500, 23));
		chk.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}

	/**
	 * Labeled 500x23 check box with a blue foreground.
	 */
	public static JCheckBox createCheckBox500B(String text) {
		JCheckBox chk = new JCheckBox(text);
		chk.setPreferredSize(new Dimension(500, 23));
		chk.setFont(getFont(FONT_ARIAL_BOLD_14));
		chk.setForeground(Color.BLUE);
		if (CL_Application.m_sLang.equals("ARA")) chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}

	/**
	 * Checkable menu item whose family follows the language code through getFont, unlike the radio
	 * item above, which always uses the Korean-capable family.
	 */
	public static JCheckBoxMenuItem createCheckBoxMenuItem(ItemListener listener, String text, boolean selected) {
		JCheckBoxMenuItem item = new JCheckBoxMenuItem(text);
		// The state is set before the listener is attached, so the initial value is not reported
		// to the listener as a change.
		item.setState(selected);
	    item.addItemListener(listener);
	    item.setFont(getFont(FONT_ARIAL_PLAIN_14));
		if (CL_Application.m_sLang.equals("ARA")) item.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return item;
	}

	/**
	 * Empty editable-model combo of 100x23 with the plain template. Items must be added by the
	 * caller.
	 */
	public static JComboBox<String> createCombo100() {
		// The diamond infers String, so the caller's later addItem calls are typed to String.
		JComboBox<String> combo = new JComboBox<>();
		combo.setPreferredSize(new Dimension(100, 23));
		combo.setFont(getFont(FONT_ARIAL_PLAIN_14));
		if (CL_Application.m_sLang.equals("ARA")) combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;
	}

	/**
	 * Empty 120x23 combo with the plain template.
	 */
	public static JComboBox<String> createCombo120() {
		JComboBox<String> combo = new JComboBox<>();
		combo.setPreferredSize(new Dimension(120, 23));
		combo.setFont(getFont(FONT_ARIAL_PLAIN_14));
		if (CL_Application.m_sLang.equals("ARA")) combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;
	}

	/**
	 * 120x23 combo filled from items. JComboBox selects the first entry when the array is
	 * non-empty and stays empty for a zero-length array.
	 */
	public static JComboBox<String> createCombo120(String[] items) {
		JComboBox<String> combo = new JComboBox<>(items);
		combo.setPreferredSize(new Dimension(120, 23));
		combo.setFont(getFont(FONT_ARIAL_PLAIN_14));
		if (CL_Application.m_sLang.equals("ARA")) combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;
	}

	/**
	 * Empty 150x23 combo with the plain template.
	 */
	public static JComboBox<String> createCombo150() {
		JComboBox<String> combo = new JComboBox<>();
		combo.setPreferredSize(new Dimension(150, 23));
		combo.setFont(getFont(FONT_ARIAL_PLAIN_14));
		if (CL_Application.m_sLang.equals("ARA")) combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;
	}

	/**
	 * 150x23 combo filled from the given array, in array order.
	 */
	public static JComboBox<String> createCombo150(String[] items) {
		JComboBox<String> combo = new JComboBox<>(items);
		combo.setPreferredSize(new Dimension(150, 23));
		combo.setFont(getFont(FONT_ARIAL_PLAIN_14));
		if (CL_Application.m_sLang.equals("ARA")) combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;
	}

	/**
	 * Empty 200x23 combo with the plain template.
	 */
	public static JComboBox<String> createCombo200() {
		JComboBox<String> combo = new JComboBox<>();
		combo.setPreferredSize(new Dimension(200, 23));
		combo.setFont(getFont(FONT_ARIAL_PLAIN_14));
		if (CL_Application.m_sLang.equals("ARA")) combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;
	}

	/**
	 * Empty 25x23 combo. It uses the bold template, as do the 50-pixel combos, while wider combos
	 * use the plain one.
	 */
	public static JComboBox<String> createCombo25() {
		JComboBox<String> combo = new JComboBox<>();
		combo.setPreferredSize(new Dimension(25, 23));
		combo.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;
	}

	/**
	 * 25x23 combo filled from items. At this width the arrow button takes most of the space, so
	 * little or none of the selected text may show.
	 */
	public static JComboBox<String> createCombo25(String[] items) {
		JComboBox<String> combo = new JComboBox<>(items);
		combo.setPreferredSize(new Dimension(25, 23));
		combo.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;
	}

	/**
	 * Empty 300x23 combo with the plain template.
	 */
	public static JComboBox<String> createCombo300() {
		JComboBox<String> combo = new JComboBox<>();
		combo.setPreferredSize(new Dimension(300, 23));
		combo.setFont(getFont(FONT_ARIAL_PLAIN_14));
		if (CL_Application.m_sLang.equals("ARA")) combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;
	}

	/**
	 * 300x23 combo filled from the given array.
	 */
	public static JComboBox<String> createCombo300(String[] items) {
		JComboBox<String> combo = new JComboBox<>(items);
		combo.setPreferredSize(new Dimension(300, 23));
		combo.setFont(getFont(FONT_ARIAL_PLAIN_14));
		if (CL_Application.m_sLang.equals("ARA")) combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;
	}

	/**
	 * Empty 400x23 combo with the plain template.
	 */
	public static JComboBox<String> createCombo400() {
		JComboBox<String> combo = new JComboBox<>();
		combo.setPreferredSize(new Dimension(400, 23));
		combo.setFont(getFont(FONT_ARIAL_PLAIN_14));
		if (CL_Application.m_sLang.equals("ARA")) combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;
	}

	/**
	 * 400x23 combo filled from the given array.
	 */
	public static JComboBox<String> createCombo400(String[] items) {
		JComboBox<String> combo = new JComboBox<>(items);
		combo.setPreferredSize(new Dimension(400, 23));
		combo.setFont(getFont(FONT_ARIAL_PLAIN_14));
		if (CL_Application.m_sLang.equals("ARA")) combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;
	}

	/**
	 * Empty 50x23 combo with the bold template.
	 */
	public static JComboBox<String> createCombo50() {
		JComboBox<String> combo = new JComboBox<>();
		combo.setPreferredSize(new Dimension(50, 23));
		combo.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;
	}

	/**
	 * 50x23 combo filled from items, using the bold template.
	 */
	public static JComboBox<String> createCombo50(String[] items) {
		JComboBox<String> combo = new JComboBox<>(items);
		combo.setPreferredSize(new Dimension(50, 23));
		combo.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;
	}

	/**
	 * Numeric field 25x23 driven by a DecimalFormat built from pattern. DecimalFormat throws
	 * IllegalArgumentException for a malformed pattern, and nothing here catches it, so the
	 * exception reaches the caller.
	 */
	public static JFormattedTextField createDecimal25(String pattern, String value) {
		DecimalFormat formatter = new DecimalFormat(pattern);
		JFormattedTextField ftxt = new JFormattedTextField(formatter);
		ftxt.setFont(getFont(FONT_ARIAL_BOLD_14));
		ftxt.setPreferredSize(new Dimension(25, 23));
		// setText puts value into the document as given, after the formatter is installed. The
		// string is shown unchanged rather than being produced by formatting a number.
		ftxt.setText(value);
		if (CL_Application.m_sLang.equals("ARA")) ftxt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return ftxt;
	}

	/**
	 * Same as createDecimal25 but 50 pixels wide. The pattern must be valid or the DecimalFormat
	 * constructor throws to the caller.
	 */
	public static JFormattedTextField createDecimal50(String pattern, String value) {
		DecimalFormat formatter = new DecimalFormat(pattern);
		JFormattedTextField ftxt = new JFormattedTextField(formatter);
		ftxt.setFont(getFont(FONT_ARIAL_BOLD_14));
		ftxt.setPreferredSize(new Dimension(50, 23));
		ftxt.setText(value);
		if (CL_Application.m_sLang.equals("ARA")) ftxt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return ftxt;
	}

	/**
	 * Field whose input follows a MaskFormatter mask, sized 100x20 with the bold template. A
	 * ParseException from an invalid mask is caught and ignored, which leaves formatter null; that
	 * null is then passed to the field constructor.
	 */
	public static JFormattedTextField createFormattedTextField100(String mask) {
		MaskFormatter formatter = null;
		try {
			formatter = new MaskFormatter(mask);
		} catch (ParseException e) {}
		JFormattedTextField ftxt = new JFormattedTextField(formatter);
		ftxt.setPreferredSize(new Dimension(100, 20));
		ftxt.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) ftxt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return ftxt;
	}

	/**
	 * 120x23 masked field. It sets no font, so it keeps the look-and-feel default font rather than
	 * one from getFont.
	 */
	public static JFormattedTextField createFormattedTextField120(String mask) {
		MaskFormatter formatter = null;
		try {
			formatter = new MaskFormatter(mask);
		} catch (ParseException e) {}
		JFormattedTextField ftxt = new JFormattedTextField(formatter);
		ftxt.setPreferredSize(new Dimension(120, 23));
		if (CL_Application.m_sLang.equals("ARA")) ftxt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return ftxt;
	}

	/**
	 * 200x30 masked field with the bold 16-point template, matching the height of
	 * createTextField500B16.
	 */
	public static JFormattedTextField createFormattedTextField200(String mask) {
		MaskFormatter formatter = null;
		try {
			formatter = new MaskFormatter(mask);
		} catch (ParseException e) {}
		JFormattedTextField ftxt = new JFormattedTextField(formatter);
		ftxt.setPreferredSize(new Dimension(200, 30));
		ftxt.setFont(getFont(FONT_ARIAL_BOLD_16));
		if (CL_Application.m_sLang.equals("ARA")) ftxt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return ftxt;
	}

	/**
	 * 300x23 masked field with the bold 14-point template. A rejected mask leaves formatter null,
	 * as in the other masked fields.
	 */
	public static JFormattedTextField createFormattedTextField300(String mask) {
		MaskFormatter formatter = null;
		try {
			formatter = new MaskFormatter(mask);
		} catch (ParseException e) {}
		JFormattedTextField ftxt = new JFormattedTextField(formatter);
		ftxt.setPreferredSize(new Dimension(300, 23));
		ftxt.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) ftxt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return ftxt;
	}

	/**
	 * 50x23 masked field with no explicit font, so it keeps the look-and-feel default.
	 */
	public static JFormattedTextField createFormattedTextField50(String mask) {
		MaskFormatter formatter = null;
		try {
			formatter = new MaskFormatter(mask);
		} catch (ParseException e) {}
		JFormattedTextField ftxt = new JFormattedTextField(formatter);
		ftxt.setPreferredSize(new Dimension(50, 23));
		if (CL_Application.m_sLang.equals("ARA")) ftxt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return ftxt;
	}

	/**
	 * 70x23 masked field. Like the 50 and 120 variants it leaves the font at the look-and-feel
	 * default.
	 */
	public static JFormattedTextField createFormattedTextField70(String mask) {
		MaskFormatter formatter = null;
		try {
			formatter = new MaskFormatter(mask);
		} catch (ParseException e) {}
		JFormattedTextField ftxt = new JFormattedTextField(formatter);
		ftxt.setPreferredSize(new Dimension(70, 23));
		if (CL_Application.m_sLang.equals("ARA")) ftxt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return ftxt;
	}

	/**
	 * Label sized by its text, with the plain template and default color.
	 */
	public static JLabel createLabel(String text) {
		JLabel lbl = new JLabel(text);
		lbl.setFont(getFont(FONT_ARIAL_PLAIN_14));
		if (CL_Application.m_sLang.equals("ARA")) lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}

	/**
	 * Label sized by its text, with the bold template.
	 */
	public static JLabel createLabelB(String text) {
		JLabel lbl = new JLabel(text);
		lbl.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}

	/**
	 * Label centered horizontally within its bounds, in blue with the bold 24-point template. It
	 * has no fixed size, so centering shows only when a layout gives it extra width.
	 */
	public static JLabel createLabelB24C(String text) {
		JLabel lbl = new JLabel(text, SwingConstants.CENTER);
		lbl.setFont(getFont(FONT_ARIAL_BOLD_24));
		lbl.setForeground(Color.BLUE);
		if (CL_Application.m_sLang.equals("ARA")) lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}

	/**
	 * Centered bold 14-point label with the default foreground.
	 */
	public static JLabel createLabelBC(String text) {
		JLabel lbl = new JLabel(text, SwingConstants.CENTER);
		lbl.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}

	/**
	 * 100x20 bold blue label. It differs from createLabel100B only in being 3 pixels shorter.
	 */
	public static JLabel createLabel100(String text) {
		JLabel lbl = new JLabel(text);
		lbl.setPreferredSize(new Dimension(100, 20));
		lbl.setFont(getFont(FONT_ARIAL_BOLD_14));
		lbl.setForeground(Color.BLUE);
		if (CL_Application.m_sLang.equals("ARA")) lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}

	/**
	 * 100x23 bold blue label.
	 */
	public static JLabel createLabel100B(String text) {
		JLabel lbl = new JLabel(text);
		lbl.setPreferredSize(new Dimension(100, 23));
		lbl.setFont(getFont(FONT_ARIAL_BOLD_14));
		lbl.setForeground(Color.BLUE);
		if (CL_Application.m_sLang.equals("ARA")) lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}

	/**
	 * 120x23 bold blue label.
	 */
	public static JLabel createLabel120(String text) {
		JLabel lbl = new JLabel(text);
		lbl.setPreferredSize(new Dimension(120, 23));
		lbl.setFont(getFont(FONT_ARIAL_BOLD_14));
		lbl.setForeground(Color.BLUE);
		if (CL_Application.m_sLang.equals("ARA")) lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}

	/**
	 * 120x23 bold label with the default foreground.
	 */
	public static JLabel createLabel120B(String text) {
		JLabel lbl = new JLabel(text);
		lbl.setPreferredSize(new Dimension(120, 23));
		lbl.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}

	/**
	 * 200x23 bold label in red.
	 */
	public static JLabel createLabel200R(String text) {
		JLabel lbl = new JLabel(text);
		lbl.setPreferredSize(new Dimension(200, 23));
		lbl.setFont(getFont(FONT_ARIAL_BOLD_14));
		lbl.setForeground(Color.RED);
		if (CL_Application.m_sLang.equals("ARA")) lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}

	/**
	 * 200x23 bold label in magenta.
	 */
	public static JLabel createLabel200M(String text) {
		JLabel lbl = new JLabel(text);
		lbl.setPreferredSize(new Dimension(200, 23));
		lbl.setFont(getFont(FONT_ARIAL_BOLD_14));
		lbl.setForeground(Color.MAGENTA);
		if (CL_Application.m_sLang.equals("ARA")) lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}

	/**
	 * 120x23 label with the bold 24-point template. A 24-point font can be taller than 23 pixels,
	 * so glyphs may be clipped vertically.
	 */
	public static JLabel createLabel120B24(String text) {
		JLabel lbl = new JLabel(text);
		lbl.setPreferredSize(new Dimension(120, 23));
		lbl.setFont(getFont(FONT_ARIAL_BOLD_24));
		if (CL_Application.m_sLang.equals("ARA")) lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}

	/**
	 * 150x23 bold label with the default foreground.
	 */
	public static JLabel createLabel150(String text) {
		JLabel lbl = new JLabel(text);
		lbl.setPreferredSize(new Dimension(150, 23));
		lbl.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}

	/**
	 * 150x23 bold label in blue.
	 */
	public static JLabel createLabel150B(String text) {
		JLabel lbl = new JLabel(text);
		lbl.setPreferredSize(new Dimension(150, 23));
		lbl.setFont(getFont(FONT_ARIAL_BOLD_14));
		lbl.setForeground(Color.BLUE);
		if (CL_Application.m_sLang.equals("ARA")) lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}

	/**
	 * 200x23 bold blue label; its body matches createLabel200B line for line.
	 */
	public static JLabel createLabel200(String text) {
		JLabel lbl = new JLabel(text);
		lbl.setPreferredSize(new Dimension(200, 23));
		lbl.setFont(getFont(FONT_ARIAL_BOLD_14));
		lbl.setForeground(Color.BLUE);
		if (CL_Application.m_sLang.equals("ARA")) lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}

	/**
	 * 200x23 bold blue label, identical in effect to createLabel200.
	 */
	public static JLabel createLabel200B(String text) {
		JLabel lbl = new JLabel(text);
		lbl.setPreferredSize(new Dimension(200, 23));
		lbl.setFont(getFont(FONT_ARIAL_BOLD_14));
		lbl.setForeground(Color.BLUE);
		if (CL_Application.m_sLang.equals("ARA")) lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}

	/**
	 * 200x23 blue label using the bold 24-point template. The height is the same 23 pixels used
	 * with the 14-point font.
	 */
	public static JLabel createLabel200B24(String text) {
		JLabel lbl = new JLabel(text);
		lbl.setPreferredSize(new Dimension(200, 23));
		lbl.setFont(getFont(FONT_ARIAL_BOLD_24));
		lbl.setForeground(Color.BLUE);
		if (CL_Application.m_sLang.equals("ARA")) lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}

	/**
	 * 240x23 bold blue label.
	 */
	public static JLabel createLabel240(String text) {
		JLabel lbl = new JLabel(text);
		lbl.setPreferredSize(new Dimension(240, 23));
		lbl.setFont(getFont(FONT_ARIAL_BOLD_14));
		lbl.setForeground(Color.BLUE);
		if (CL_Application.m_sLang.equals("ARA")) lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}

	/**
	 * 300x23 bold blue label.
	 */
	public static JLabel createLabel300(String text) {
		JLabel lbl = new JLabel(text);
		lbl.setPreferredSize(new Dimension(300, 23));
		lbl.setFont(getFont(FONT_ARIAL_BOLD_14));
		lbl.setForeground(Color.BLUE);
		if (CL_Application.m_sLang.equals("ARA")) lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}

	/**
	 * 300x23 bold label with the default foreground.
	 */
	public static JLabel createLabel300B(String text) {
		JLabel lbl = new JLabel(text);
		lbl.setPreferredSize(new Dimension(300, 23));
		lbl.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}

	/**
	 * 300x23 blue label with the bold 24-point template.
	 */
	public static JLabel createLabel300B24(String text) {
		JLabel lbl = new JLabel(text);
		lbl.setPreferredSize(new Dimension(300, 23));
		lbl.setFont(getFont(FONT_ARIAL_BOLD_24));
		lbl.setForeground(Color.BLUE);
		if (CL_Application.m_sLang.equals("ARA")) lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}

	/**
	 * 400x23 bold label with the default foreground.
	 */
	public static JLabel createLabel400(String text) {
		JLabel lbl = new JLabel(text);
		lbl.setPreferredSize(new Dimension(400, 23));
		lbl.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}

	/**
	 * 400x23 bold blue label.
	 */
	public static JLabel createLabel400B(String text) {
		JLabel lbl = new JLabel(text);
		lbl.setPreferredSize(new Dimension(400, 23));
		lbl.setFont(getFont(FONT_ARIAL_BOLD_14));
		lbl.setForeground(Color.BLUE);
		if (CL_Application.m_sLang.equals("ARA")) lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}

	/**
	 * 50x23 bold blue label, suitable only for a few characters before Swing truncates the text
	 * with an ellipsis.
	 */
	public static JLabel createLabel50(String text) {
		JLabel lbl = new JLabel(text);
		lbl.setPreferredSize(new Dimension(50, 23));
		lbl.setFont(getFont(FONT_ARIAL_BOLD_14));
		lbl.setForeground(Color.BLUE);
		if (CL_Application.m_sLang.equals("ARA")) lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}

	/**
	 * 500x23 bold blue label.
	 */
	public static JLabel createLabel500(String text) {
		JLabel lbl = new JLabel(text);
		lbl.setPreferredSize(new Dimension(500, 23));
		lbl.setFont(getFont(FONT_ARIAL_BOLD_14));
		lbl.setForeground(Color.BLUE);
		if (CL_Application.m_sLang.equals("ARA")) lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}

	/**
	 * 70x23 bold blue label.
	 */
	public static JLabel createLabel70(String text) {
		JLabel lbl = new JLabel(text);
		lbl.setPreferredSize(new Dimension(70, 23));
		lbl.setFont(getFont(FONT_ARIAL_BOLD_14));
		lbl.setForeground(Color.BLUE);
		if (CL_Application.m_sLang.equals("ARA")) lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}

	/**
	 * Label in red with the bold 24-point template and no fixed size, so it grows to fit its text.
	 */
	public static JLabel createLabelB24(String text) {
		JLabel lbl = new JLabel(text);
		lbl.setFont(getFont(FONT_ARIAL_BOLD_24));
		lbl.setForeground(Color.RED);
		if (CL_Application.m_sLang.equals("ARA")) lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}

	/**
	 * 100x20 label with the plain template, the only fixed-size label here using the plain font.
	 */
	public static JLabel createLabelW11(String text) {
		JLabel lbl = new JLabel(text);
		lbl.setPreferredSize(new Dimension(100, 20));
		lbl.setFont(getFont(FONT_ARIAL_PLAIN_14));
		if (CL_Application.m_sLang.equals("ARA")) lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}

	/**
	 * 150x20 bold label with the default foreground.
	 */
	public static JLabel createLabelW150(String text) {
		JLabel lbl = new JLabel(text);
		lbl.setPreferredSize(new Dimension(150, 20));
		lbl.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}

	/**
	 * 100x20 bold label; it differs from createLabelW11 only in using the bold template.
	 */
	public static JLabel createLabelWB11(String text) {
		JLabel lbl = new JLabel(text);
		lbl.setPreferredSize(new Dimension(100, 20));
		lbl.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}

	/**
	 * 120x23 label with the bold 16-point template.
	 */
	public static JLabel createLabelWB16(String text) {
		JLabel lbl = new JLabel(text);
		lbl.setPreferredSize(new Dimension(120, 23));
		lbl.setFont(getFont(FONT_ARIAL_BOLD_16));
		if (CL_Application.m_sLang.equals("ARA")) lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}

	/**
	 * Top-level or nested menu with the plain template. Orientation set here covers only the menu
	 * itself, because setComponentOrientation does not reach items added afterwards, so each item
	 * factory sets its own.
	 */
	public static JMenu createMenu(String text) {
		JMenu menu = new JMenu(text);
		menu.setFont(getFont(FONT_ARIAL_PLAIN_14));
		if (CL_Application.m_sLang.equals("ARA")) menu.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return menu;
	}

	/**
	 * Produces the same result as createMenu; both use the plain 14-point template.
	 */
	public static JMenu createMenu12(String text) {
		JMenu menu = new JMenu(text);
		menu.setFont(getFont(FONT_ARIAL_PLAIN_14));
		if (CL_Application.m_sLang.equals("ARA")) menu.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return menu;
	}

	/**
	 * Menu item that reports to any ActionListener. This overload takes the interface type, so no
	 * cast is involved.
	 */
	public static JMenuItem createMenuItem(ActionListener listener, String text) {
		JMenuItem item = new JMenuItem(text);
	    item.addActionListener(listener);
		item.setFont(getFont(FONT_ARIAL_PLAIN_14));
		if (CL_Application.m_sLang.equals("ARA")) item.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return item;
	}

	/**
	 * Builds the item through JMenu.add(Action), which creates it from the action and inserts it
	 * into menu before it is styled. The item is already visible in the menu when this method
	 * returns.
	 */
	public static JMenuItem createMenuItem12(JMenu menu, Action action) {
		JMenuItem item = menu.add(action);
		// Reads the action's ACCELERATOR_KEY value and casts it to KeyStroke, so any non-KeyStroke
		// value stored under that key throws ClassCastException. A null value skips setting an
		// accelerator.
		KeyStroke keyStroke = (KeyStroke) action.getValue(Action.ACCELERATOR_KEY);
		if (keyStroke != null) item.setAccelerator(keyStroke);
		item.setFont(getFont(FONT_ARIAL_PLAIN_14));
		if (CL_Application.m_sLang.equals("ARA")) item.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return item;
	}

	/**
	 * Menu item whose events go to the panel, which must implement ActionListener because of the
	 * cast.
	 */
	public static JMenuItem createMenuItem12(JPanel listener, String text) {
		JMenuItem item = new JMenuItem(text);
	    item.addActionListener((ActionListener) listener);
		item.setFont(getFont(FONT_ARIAL_PLAIN_14));
		if (CL_Application.m_sLang.equals("ARA")) item.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return item;
	}

	/**
	 * 150x23 password field that masks each typed character as '*' and uses the bold template.
	 */
	public static JPasswordField createPasswordField150() {
		JPasswordField ptxt = new JPasswordField();
		ptxt.setEchoChar('*');
		ptxt.setFont(getFont(FONT_ARIAL_BOLD_14));
		ptxt.setPreferredSize(new Dimension(150, 23));
		if (CL_Application.m_sLang.equals("ARA")) ptxt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return ptxt;
	}

	/**
	 * 200x23 password field with the same '*' echo character and font.
	 */
	public static JPasswordField createPasswordField200() {
		JPasswordField ptxt = new JPasswordField();
		ptxt.setEchoChar('*');
		ptxt.setFont(getFont(FONT_ARIAL_BOLD_14));
		ptxt.setPreferredSize(new Dimension(200, 23));
		if (CL_Application.m_sLang.equals("ARA")) ptxt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return ptxt;
	}

	/**
	 * 300x23 password field with the same '*' echo character and font.
	 */
	public static JPasswordField createPasswordField300() {
		JPasswordField ptxt = new JPasswordField();
		ptxt.setEchoChar('*');
		ptxt.setFont(getFont(FONT_ARIAL_BOLD_14));
		ptxt.setPreferredSize(new Dimension(300, 23));
		if (CL_Application.m_sLang.equals("ARA")) ptxt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return ptxt;
	}

	/**
	 * Radio button sized by its text, with the bold template. No ButtonGroup is assigned, so the
	 * caller must group buttons for mutual exclusion.
	 */
	public static JRadioButton createRadio(String text, boolean selected) {
		JRadioButton rad = new JRadioButton(text);
		rad.setFont(getFont(FONT_ARIAL_BOLD_14));
		rad.setSelected(selected);
		if (CL_Application.m_sLang.equals("ARA")) rad.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return rad;
	}

	/**
	 * 120x23 radio button. It is the only radio factory using the plain template instead of the
	 * bold one.
	 */
	public static JRadioButton createRadio120(String text, boolean selected) {
		JRadioButton rad = new JRadioButton(text);
		rad.setPreferredSize(new Dimension(120, 23));
		rad.setFont(getFont(FONT_ARIAL_PLAIN_14));
		rad.setSelected(selected);
		if (CL_Application.m_sLang.equals("ARA")) rad.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return rad;
	}

	/**
	 * 200x23 radio button with the bold template and its initial selection set; no listener is
	 * attached.
	 */
	public static JRadioButton createRadio200(String text, boolean selected) {
		JRadioButton rad = new JRadioButton(text);
		rad.setPreferredSize(new Dimension(200, 23));
		rad.setFont(getFont(FONT_ARIAL_BOLD_14));
		rad.setSelected(selected);
		if (CL_Application.m_sLang.equals("ARA")) rad.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return rad;
	}

	/**
	 * 300x23 radio button with the bold template and its initial selection set.
	 */
	public static JRadioButton createRadio300(String text, boolean selected) {
		JRadioButton rad = new JRadioButton(text);
		rad.setPreferredSize(new Dimension(300, 23));
		rad.setFont(getFont(FONT_ARIAL_BOLD_14));
		rad.setSelected(selected);
		if (CL_Application.m_sLang.equals("ARA")) rad.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return rad;
	}

	/**
	 * 50x23 text field prefilled with text and using the bold template.
	 */
	public static JTextField createTextField50(String text) {
		JTextField txt = new JTextField(text);
		txt.setPreferredSize(new Dimension(50, 23));
		txt.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}

	/**
	 * Prefilled text field of 100x20, 3 pixels shorter than the other single-line fields here.
	 */
	public static JTextField createTextField100(String text) {
		JTextField txt = new JTextField(text);
		txt.setPreferredSize(new Dimension(100, 20));
		txt.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}

	/**
	 * Empty 120x23 text field with the bold template.
	 */
	public static JTextField createTextField120() {
		JTextField txt = new JTextField();
		txt.setPreferredSize(new Dimension(120, 23));
		txt.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}

	/**
	 * Prefilled 120x23 text field.
	 */
	public static JTextField createTextField120(String text) {
		JTextField txt = new JTextField(text);
		txt.setPreferredSize(new Dimension(120, 23));
		txt.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}

	/**
	 * Empty 200x23 text field.
	 */
	public static JTextField createTextField200() {
		JTextField txt = new JTextField();
		txt.setPreferredSize(new Dimension(200, 23));
		txt.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}

	/**
	 * Prefilled 200x23 text field.
	 */
	public static JTextField createTextField200(String text) {
		JTextField txt = new JTextField(text);
		txt.setPreferredSize(new Dimension(200, 23));
		txt.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}

	/**
	 * Prefilled 240x23 text field.
	 */
	public static JTextField createTextField240(String text) {
		JTextField txt = new JTextField(text);
		txt.setPreferredSize(new Dimension(240, 23));
		txt.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}

	/**
	 * Empty 275x23 text field.
	 */
	public static JTextField createTextField275() {
		JTextField txt = new JTextField();
		txt.setPreferredSize(new Dimension(275, 23));
		txt.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}

	/**
	 * Empty 300x23 text field that follows the language code for orientation.
	 */
	public static JTextField createTextField300() {
		JTextField txt = new JTextField();
		txt.setPreferredSize(new Dimension(300, 23));
		txt.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}

	/**
	 * Empty 300x23 text field. It is the only factory here that never applies right-to-left
	 * orientation, so it stays left-to-right even when m_sLang is "ARA".
	 */
	public static JTextField createTextField300L() {
		JTextField txt = new JTextField();
		txt.setPreferredSize(new Dimension(300, 23));
		txt.setFont(getFont(FONT_ARIAL_BOLD_14));
		return txt;
	}

	/**
	 * Prefilled 300x23 text field.
	 */
	public static JTextField createTextField300(String text) {
		JTextField txt = new JTextField(text);
		txt.setPreferredSize(new Dimension(300, 23));
		txt.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}

	/**
	 * Empty 360x23 text field.
	 */
	public static JTextField createTextField360() {
		JTextField txt = new JTextField();
		txt.setPreferredSize(new Dimension(360, 23));
		txt.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}

	/**
	 * Prefilled 360x23 text field.
	 */
	public static JTextField createTextField360(String text) {
		JTextField txt = new JTextField(text);
		txt.setPreferredSize(new Dimension(360, 23));
		txt.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}

	/**
	 * Empty 400x23 text field.
	 */
	public static JTextField createTextField400() {
		JTextField txt = new JTextField();
		txt.setPreferredSize(new Dimension(400, 23));
		txt.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}

	/**
	 * Empty 485x23 text field.
	 */
	public static JTextField createTextField485() {
		JTextField txt = new JTextField();
		txt.setPreferredSize(new Dimension(485, 23));
		txt.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}

	/**
	 * Empty 50x23 text field, the no-text counterpart of createTextField50(String).
	 */
	public static JTextField createTextField50() {
		JTextField txt = new JTextField();
		txt.setPreferredSize(new Dimension(50, 23));
		txt.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}

	/**
	 * Empty 500x23 text field with the bold 14-point template, unlike createTextField500B16.
	 */
	public static JTextField createTextField500() {
		JTextField txt = new JTextField();
		txt.setPreferredSize(new Dimension(500, 23));
		txt.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}

	/**
	 * Prefilled 500x23 text field.
	 */
	public static JTextField createTextField500(String text) {
		JTextField txt = new JTextField(text);
		txt.setPreferredSize(new Dimension(500, 23));
		txt.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}

	/**
	 * Empty 600x23 text field.
	 */
	public static JTextField createTextField600() {
		JTextField txt = new JTextField();
		txt.setPreferredSize(new Dimension(600, 23));
		txt.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}

	/**
	 * Empty 700x23 text field.
	 */
	public static JTextField createTextField700() {
		JTextField txt = new JTextField();
		txt.setPreferredSize(new Dimension(700, 23));
		txt.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}

	/**
	 * Prefilled 850x23 text field, the widest component built here.
	 */
	public static JTextField createTextField850(String text) {
		JTextField txt = new JTextField(text);
		txt.setPreferredSize(new Dimension(850, 23));
		txt.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}

	/**
	 * Empty 90x23 text field with the bold template, oriented right-to-left under "ARA" like the
	 * other text fields except createTextField300L.
	 */
	public static JTextField createTextField90() {
		JTextField txt = new JTextField();
		txt.setPreferredSize(new Dimension(90, 23));
		txt.setFont(getFont(FONT_ARIAL_BOLD_14));
		if (CL_Application.m_sLang.equals("ARA")) txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}

}

package Application.View;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Util.CL_AWT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

/**
 * Bottom status strip: a status label on the left, a translated "Progress" caption in the middle
 * and a progress bar on the right, all laid out with BorderLayout.
 */
public class CL_StatusBar extends JPanel
{
	/* :::::::::::: CONSTANTS ::::::::::: */
	/** The serial version UID. */
	private static final long serialVersionUID = -855652165993472150L;


	/* :::::::::::: ATTRIBUTES ::::::::::: */
	/** Progress-bar. */
	public JProgressBar m_progressbar = null;

	/** Status label. */
	public JLabel m_lblStatus = null;


	/* ::::::::::: CONSTRUCTOR ::::::::::: */
	/**
	 * Default constructor. <br>
	 * Creates a new instance of a "StatusBar" component.
	 */
	public CL_StatusBar()
	{
		super();

		/* -> Create status-bar's layout */

		setLayout(new BorderLayout());

		/* -> Create label for current status */

		add(m_lblStatus = new JLabel("> ..."),BorderLayout.WEST);
		// The fixed preferred width keeps the WEST label from collapsing to the width of its text,
		// so long messages don't push the caption and bar around.
		m_lblStatus.setPreferredSize(new Dimension(400,20));

		/* -> Create label for "Progress" */

		add(CL_AWT.createLabel(CL_Translations.translateByID(7, CL_Application.m_sLang)),BorderLayout.CENTER);

		/* => Create progress-bar */

		add(m_progressbar = new JProgressBar(SwingConstants.HORIZONTAL),BorderLayout.EAST);
		// The minimum stays at the JProgressBar default of 0, so callers pass a percentage; for
		// example 50 fills half the bar.
		m_progressbar.setMaximum(100);
		// The 5 pixel height keeps the bar thin next to the 20 pixel label row.
		m_progressbar.setPreferredSize(new Dimension(200,5));
		m_progressbar.setBackground(Color.BLACK);
	}


	/* ::::::::::: FUNCTIONS ::::::::::: */
	/**
	 * Set progress value of "Progress" bar.
	 * @param _iValue As int.
	 */
	public void setProgress(int _iValue)
	{
		// JProgressBar clamps values outside 0..100 to the nearest bound instead of throwing.
		m_progressbar.setValue(_iValue);
	}
	/**
	 * Set label for current status.
	 * @param _sStatus As String.
	 */
	public void setStatus(String _sStatus)
	{
		// Every status is shown with a "> " prefix, matching the "> ..." placeholder set in the
		// constructor.
		m_lblStatus.setText("> " + _sStatus);
	}

}

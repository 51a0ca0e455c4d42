/*
 * Shows a scaled thumbnail of the file selected in a file chooser, updated from the chooser's
 * selection events and painted in a 100 by 100 area.
 */
package Util;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * Accessory of a file chooser: a small preview of the selected image file.
 */
public class CL_ImagePreview extends JComponent implements PropertyChangeListener
{
	private static final long serialVersionUID = 2718281828459045235L;

	private ImageIcon m_icon = null;

	public CL_ImagePreview(JFileChooser _jfc)
	{
		setPreferredSize(new Dimension(100, 100));
		_jfc.addPropertyChangeListener(this);
	}

	public void propertyChange(PropertyChangeEvent _e)
	{
		if(!JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(_e.getPropertyName())) {return;}
		File f = (File) _e.getNewValue();
		// Cleared first, so a folder, a deselection or a file that is not an image leaves the area
		// empty.
		m_icon = null;
		if(f != null && f.isFile())
		{
			ImageIcon icon = new ImageIcon(f.getPath());
			// A height of -1 keeps the aspect ratio, so a 400 by 200 image shows at 90 by 45.
			if(icon.getIconWidth() > 0) {m_icon = new ImageIcon(icon.getImage().getScaledInstance(90, -1, Image.SCALE_DEFAULT));}
		}
		repaint();
	}

	@Override
	protected void paintComponent(Graphics _g)
	{
		if(m_icon != null) {m_icon.paintIcon(this, _g, 5, 5);}
	}
} // CL_ImagePreview

/*
 * Static helpers that configure a JFileChooser supplied by the caller, show it as a modal open
 * dialog over a JFrame or JDialog, and return the approved File (or File array), or null
 * otherwise. Every public method comes as a JFrame/JDialog pair whose bodies differ only in the
 * owner passed to showOpenDialog. The chooser is shared state: title, button text, selection mode,
 * selected file, current filter and, for image filters, a preview accessory are written onto it
 * and stay there after the call returns. The file-choosing methods also register a listener for
 * the dialog's lifetime that rewrites the selected name's extension when the user switches filter,
 * and remove it once the dialog closes.
 */
package Util;

import Constants.CL_Constants;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
 * Implements CL_Constants so constants such as FONT_ARIAL_PLAIN_14 can be used unqualified; the
 * class holds no fields and all of its methods are static.
 */
public class			CL_OptionOpenPane
	implements CL_Constants
{
	/**
	 * Lets the user approve either a file or a directory, starting in _fDir; returns the chooser's
	 * selected file after the approve button and null after cancel, closing the window or a dialog
	 * error.
	 */
	public static File	showOpenDialogFileOrDirectory
						(JFrame _frame, JFileChooser _jfc,
						String _sTitle, String _sButton, File _fDir)
	{
		// Initialisation du JFileChooser
		_jfc.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		// Each of these setters writes onto the caller's chooser, so a later caller that reuses
		// the same instance starts from these values.
		_jfc.setDialogTitle(_sTitle);
		_jfc.setApproveButtonText(_sButton);
		// The title is reused as the approve button's tooltip; there is no separate tooltip
		// parameter.
		_jfc.setApproveButtonToolTipText(_sTitle);
		// FILES_AND_DIRECTORIES lets a folder be approved as well as a file, so callers must be
		// ready for getSelectedFile to return either one.
		_jfc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		// The current directory is set before the rescan so that the rescan reads _fDir and lists
		// entries created since the chooser was last shown.
		_jfc.setCurrentDirectory(_fDir);
		_jfc.rescanCurrentDirectory();
		// Ouverture de la boite de dialogue
		int resultat = _jfc.showOpenDialog(_frame);
		// Traitement des résultats
		return resultat == JFileChooser.APPROVE_OPTION
			? _jfc.getSelectedFile() : null;
	}

	/**
	 * Same as the JFrame version above, with the dialog as owner; showOpenDialog blocks until the
	 * user closes the chooser.
	 */
	public static File	showOpenDialogFileOrDirectory
						(JDialog _dialog, JFileChooser _jfc,
						String _sTitle, String _sButton, File _fDir)
	{
		// Initialisation du JFileChooser
		_jfc.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		_jfc.setDialogTitle(_sTitle);
		_jfc.setApproveButtonText(_sButton);
		_jfc.setApproveButtonToolTipText(_sTitle);
		// Same mode as the JFrame overload: both files and folders can be approved.
		_jfc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		_jfc.setCurrentDirectory(_fDir);
		_jfc.rescanCurrentDirectory();
		// Ouverture de la boite de dialogue
		int resultat = _jfc.showOpenDialog(_dialog);
		// Traitement des résultats
		return resultat == JFileChooser.APPROVE_OPTION
			? _jfc.getSelectedFile() : null;
	}

	/**
	 * Directory-only picker starting in _fDir; returns the approved directory, or null when the
	 * dialog is not approved.
	 */
	public static File	showOpenDialogDirectory
						(JFrame _frame, JFileChooser _jfc,
						String _sTitle, String _sButton, File _fDir)
	{
		// Initialisation du JFileChooser
		_jfc.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		_jfc.setDialogTitle(_sTitle);
		_jfc.setApproveButtonText(_sButton);
		_jfc.setApproveButtonToolTipText(_sTitle);
		// DIRECTORIES_ONLY makes a folder the only thing the approve button can return.
		_jfc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		_jfc.setCurrentDirectory(_fDir);
		// Rereads _fDir after it has been set, so folders created since the last display are
		// listed.
		_jfc.rescanCurrentDirectory();
		// Ouverture de la boite de dialogue
		int resultat = _jfc.showOpenDialog(_frame);
		// Traitement des résultats
		return resultat == JFileChooser.APPROVE_OPTION
			? _jfc.getSelectedFile() : null;
	}

	/**
	 * JDialog counterpart of the directory picker, identical apart from the owner.
	 */
	public static File	showOpenDialogDirectory
						(JDialog _dialog, JFileChooser _jfc,
						String _sTitle, String _sButton, File _fDir)
	{
		// Initialisation du JFileChooser
		_jfc.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		_jfc.setDialogTitle(_sTitle);
		_jfc.setApproveButtonText(_sButton);
		_jfc.setApproveButtonToolTipText(_sTitle);
		// Same directory-only restriction as the JFrame overload.
		_jfc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		_jfc.setCurrentDirectory(_fDir);
		_jfc.rescanCurrentDirectory();
		// Ouverture de la boite de dialogue
		int resultat = _jfc.showOpenDialog(_dialog);
		// Traitement des résultats
		return resultat == JFileChooser.APPROVE_OPTION
			? _jfc.getSelectedFile() : null;
	}

	/**
	 * File-only picker that preselects _fFile; while the dialog is open, switching filter gives
	 * the selected name the extension taken from the new filter's description. Returns the
	 * approved file or null.
	 */
	public static File	showOpenDialogFile
						(JDialog _frame, JFileChooser _jfc,
						String _sTitle, String _sButton, File _fFile)
	{
		// Initialisation du JFileChooser
		_jfc.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		_jfc.setDialogTitle(_sTitle);
		_jfc.setApproveButtonText(_sButton);
		_jfc.setApproveButtonToolTipText(_sTitle);
		_jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		// The accept-all filter stays available; the listener returns early for it, so picking it
		// leaves the typed name as it is.
		_jfc.setAcceptAllFileFilterUsed(true);
		// No current directory is set here, unlike the directory pickers; the starting point comes
		// from the chooser's own state and from _fFile, which may be null.
		_jfc.setSelectedFile(_fFile);
		_jfc.rescanCurrentDirectory();
		// Adapte l'extension du fichier au filtre choisi
		PropertyChangeListener pcl = new PropertyChangeListener()
		{
			// Called for every property change on the chooser while the dialog is open; only the
			// filter-change event leads to any work.
			public void propertyChange (PropertyChangeEvent e)
			{
				// "fileFilterChanged" is the value of JFileChooser.FILE_FILTER_CHANGED_PROPERTY,
				// fired by setFileFilter, including when the user picks another entry in the
				// filter list.
				if (e.getPropertyName().equals ("fileFilterChanged"))
				{
					// The extension is taken from the filter description, between index 2 and the
					// first space; for example "*.TXT files" gives "txt". The all-files filter,
					// and a description with no space after index 2, give none: the name is kept.
					if (_jfc.getFileFilter() == _jfc.getAcceptAllFileFilter() || _jfc.getFileFilter().getDescription().indexOf (" ") < 3) return;
					String sExt = _jfc.getFileFilter().getDescription().substring (2,_jfc.getFileFilter().getDescription().indexOf (" " )).toLowerCase();
					// The name already in the chooser takes priority; the starting file is used
					// only when nothing is selected, for instance after setFileFilter has cleared
					// a selection that the new filter does not accept.
					if (_jfc.getSelectedFile() != null)
					{
						// Only a dot after the first character counts as an extension; ".profile"
						// under "*.TXT files" falls to the else branch and becomes ".profile.txt".
						if (_jfc.getSelectedFile().getName().indexOf (".") > 0)
						{
							// Cuts at the first dot, so every extension is dropped:
							// "report.tar.gz" under "*.TXT files" becomes "report.txt". The new
							// File is built from the name alone, without the old parent path.
							String sRacine = _jfc.getSelectedFile().getName().substring (0,_jfc.getSelectedFile().getName().indexOf (".")); // On enléve l'extension
							if (sRacine.equals (""))
							{
							}
							else _jfc.setSelectedFile (new File (sRacine + "." + sExt));
						}
						else _jfc.setSelectedFile (new File (_jfc.getSelectedFile().getName() + "." + sExt));
					}
					else if (_fFile != null)
					{
						// Same renaming rule, applied to the starting file's name when the chooser
						// has no selection.
						if (_fFile.getName().indexOf (".") > 0)
						{
							String sRacine = _fFile.getName().substring (0,_fFile.getName().indexOf (".")); // On enléve l'extension
							if (sRacine.equals (""))
							{
							}
							else _jfc.setSelectedFile (new File (sRacine + "." + sExt));
						}
						else _jfc.setSelectedFile (new File (_fFile.getName() + "." + sExt));
					}
				}
			}
		};
		// Added only after all setup calls, so setting up the chooser never triggers renaming;
		// setSelectedFile inside the listener fires a selection event, not a filter event, so it
		// does not call the listener again.
		_jfc.addPropertyChangeListener (pcl);
		// Ouverture de la boite de dialogue
		int resultat = _jfc.showOpenDialog(_frame);
		// showOpenDialog blocks until the dialog closes, so the listener is active only while the
		// dialog is shown; removing it stops it, with its captured _fFile, from renaming during
		// later uses of the same chooser.
		_jfc.removePropertyChangeListener (pcl);
		// Traitement des résultats
		return resultat == JFileChooser.APPROVE_OPTION
			? _jfc.getSelectedFile() : null;
	}

	/**
	 * JFrame counterpart of the JDialog file picker above, with the same renaming listener.
	 */
	public static File	showOpenDialogFile
						(JFrame _frame, JFileChooser _jfc,
						String _sTitle, String _sButton, File _fFile)
	{
		// Initialisation du JFileChooser
		_jfc.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		_jfc.setDialogTitle(_sTitle);
		_jfc.setApproveButtonText(_sButton);
		_jfc.setApproveButtonToolTipText(_sTitle);
		_jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		_jfc.setAcceptAllFileFilterUsed(true);
		// Selecting _fFile before the listener exists means the preselected name keeps its own
		// extension until the user changes filter.
		_jfc.setSelectedFile(_fFile);
		_jfc.rescanCurrentDirectory();
		// Adapte l'extension du fichier au filtre choisi
		PropertyChangeListener pcl = new PropertyChangeListener()
		{
			// Same filter-change handling as the JDialog overload.
			public void propertyChange (PropertyChangeEvent e)
			{
				if (e.getPropertyName().equals ("fileFilterChanged"))
				{
					// Same derivation as in the JDialog overload, and the same filters give none.
					if (_jfc.getFileFilter() == _jfc.getAcceptAllFileFilter() || _jfc.getFileFilter().getDescription().indexOf (" ") < 3) return;
					String sExt = _jfc.getFileFilter().getDescription().substring (2,_jfc.getFileFilter().getDescription().indexOf (" " )).toLowerCase();
					// Prefers the live selection and falls back to _fFile, as in the JDialog
					// overload.
					if (_jfc.getSelectedFile() != null)
					{
						// A leading dot is not treated as an extension separator here either; the
						// name gets the new extension appended.
						if (_jfc.getSelectedFile().getName().indexOf (".") > 0)
						{
							String sRacine = _jfc.getSelectedFile().getName().substring (0,_jfc.getSelectedFile().getName().indexOf (".")); // On enléve l'extension
							if (sRacine.equals (""))
							{
							}
							else _jfc.setSelectedFile (new File (sRacine + "." + sExt));
						}
						else _jfc.setSelectedFile (new File (_jfc.getSelectedFile().getName() + "." + sExt));
					}
					else if (_fFile != null)
					{
						if (_fFile.getName().indexOf (".") > 0)
						{
							String sRacine = _fFile.getName().substring (0,_fFile.getName().indexOf (".")); // On enléve l'extension
							if (sRacine.equals (""))
							{
							}
							else _jfc.setSelectedFile (new File (sRacine + "." + sExt));
						}
						else _jfc.setSelectedFile (new File (_fFile.getName() + "." + sExt));
					}
				}
			}
		};
		// Added after setup, so only filter changes the user makes while the dialog is open rename
		// the file.
		_jfc.addPropertyChangeListener (pcl);
		// Ouverture de la boite de dialogue
		int resultat = _jfc.showOpenDialog(_frame);
		// Detaches the listener once the modal dialog has returned, keeping the shared chooser
		// free of it.
		_jfc.removePropertyChangeListener (pcl);
		// Traitement des résultats
		return resultat == JFileChooser.APPROVE_OPTION
			? _jfc.getSelectedFile() : null;
	}

	/**
	 * File-only picker built around one CL_Filter: it becomes the current filter, an image preview
	 * is attached for image types, and while the dialog is open the name's extension is rewritten
	 * only when the newly chosen filter's first word matches this filter's first three letters.
	 */
	public static File			showOpenDialogFileWithFilter
							(JDialog _dialog, JFileChooser _jfc, CL_Filter _Filter,
							String _sTitle, String _sButton, File _fFile)
	{
		// Initialisation du JFileChooser
		_jfc.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		_jfc.setDialogTitle(_sTitle);
		_jfc.setApproveButtonText(_sButton);
		_jfc.setApproveButtonToolTipText(_sTitle);
		_jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		// S'il s'agit d'une image, on affiche un prévisualisateur dans le coin
		boolean isOk = false;
		// Each test reads the first three characters of the description, lowercased, so the
		// description must be at least three characters long; "PNG images" gives "png" and turns
		// the preview on.
		if (_Filter.getDescription().substring (0,3).toLowerCase().equals ("bmp")) isOk = true;
		if (_Filter.getDescription().substring (0,3).toLowerCase().equals ("jpg")) isOk = true;
		if (_Filter.getDescription().substring (0,3).toLowerCase().equals ("gif")) isOk = true;
		if (_Filter.getDescription().substring (0,3).toLowerCase().equals ("png")) isOk = true;
		if (_Filter.getDescription().substring (0,3).toLowerCase().equals ("ico")) isOk = true;
		if (_Filter.getDescription().substring (0,3).toLowerCase().equals ("icr")) isOk = true;
		// The preview accessory is set but never removed here, so it stays on the shared chooser
		// for later calls; a non-image filter leaves whatever accessory the chooser already had.
		if (isOk) _jfc.setAccessory (new CL_ImagePreview (_jfc));
		// The file is selected before the filter is set; setFileFilter clears the selection if the
		// filter does not accept that file.
		_jfc.setSelectedFile (_fFile);
		_jfc.setAcceptAllFileFilterUsed(true); // Accepte tous les fichiers
		// Every branch ends with _Filter as the current filter: when the file has an extension,
		// exactly one of the two opposite tests holds, and the other branches set it directly.
		if (_fFile != null)
		{
			if (CL_File.getExtension (_fFile) != null)
			{
				if (!CL_File.getExtension (_fFile).equals (_Filter.getDescription().substring (0,3).toLowerCase())) _jfc.setFileFilter (_Filter);
				if (CL_File.getExtension (_fFile).equals (_Filter.getDescription().substring (0,3).toLowerCase())) _jfc.setFileFilter (_Filter);
			}
			else _jfc.setFileFilter (_Filter);
		}
		else _jfc.setFileFilter (_Filter);
		_jfc.rescanCurrentDirectory();
		// Adapte l'extension du fichier au filtre choisi
		PropertyChangeListener pcl = new PropertyChangeListener()
		{
			public void propertyChange (PropertyChangeEvent e)
			{
				if (e.getPropertyName().equals ("fileFilterChanged"))
				{
					// "*" means that no extension was found and blocks any renaming; it remains
					// when there is no current filter or when the description has no space after
					// its first character.
					String sExt = "*";
					if (_jfc.getFileFilter() != null)
						if (_jfc.getFileFilter().getDescription().indexOf (" ") > 0)
							sExt = _jfc.getFileFilter().getDescription().substring (0, _jfc.getFileFilter().getDescription().indexOf (" " )).toLowerCase();
					if (!sExt.equals ("*"))
					{
						boolean isOk = false;
						// The whole first word is compared with the first three letters of
						// _Filter, so only a three-letter first word can match: "JPG images"
						// against a "JPG..." filter gives "jpg" and renames, while "jpeg" or any
						// other first word leaves the name alone.
						if (sExt.equals (_Filter.getDescription().substring (0,3).toLowerCase())) isOk = true;
						if (isOk)
						{
							// Same renaming as the plain file pickers: cut at the first dot, or
							// append when the only dot is leading or there is none; the new File
							// holds just the name.
							if (_jfc.getSelectedFile() != null)
							{
								if (_jfc.getSelectedFile().getName().indexOf (".") > 0)
								{
									String sRacine = _jfc.getSelectedFile().getName().substring (0,_jfc.getSelectedFile().getName().indexOf (".")); // On enléve l'extension
									_jfc.setSelectedFile (new File (sRacine + "." + sExt));
								}
								else _jfc.setSelectedFile (new File (_jfc.getSelectedFile().getName() + "." + sExt));
							}
							else if (_fFile != null)
							{
								// Fallback to the starting file's name when the chooser has no
								// selection.
								if (_fFile.getName().indexOf (".") > 0)
								{
									String sRacine = _fFile.getName().substring (0,_fFile.getName().indexOf (".")); // On enléve l'extension
									_jfc.setSelectedFile (new File (sRacine + "." + sExt));
								}
								else _jfc.setSelectedFile (new File (_fFile.getName() + "." + sExt));
							}
						}
					}
				}
			}
		};
		// Registered after the initial setFileFilter call, so choosing _Filter during setup
		// renames nothing.
		_jfc.addPropertyChangeListener (pcl);
		// Ouverture de la boite de dialogue
		int resultat = _jfc.showOpenDialog(_dialog);
		// Removed after the modal dialog returns so that this listener, bound to this call's
		// _Filter and _fFile, does not act during later uses of the chooser.
		_jfc.removePropertyChangeListener (pcl);
		// Traitement des résultats
		return resultat == JFileChooser.APPROVE_OPTION
			? _jfc.getSelectedFile() : null;
	}

	/**
	 * JFrame counterpart of the single-filter picker, identical apart from the owner.
	 */
	public static File			showOpenDialogFileWithFilter
							(JFrame _frame, JFileChooser _jfc, CL_Filter _Filter,
							String _sTitle, String _sButton, File _fFile)
	{
		// Initialisation du JFileChooser
		_jfc.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		_jfc.setDialogTitle(_sTitle);
		_jfc.setApproveButtonText(_sButton);
		_jfc.setApproveButtonToolTipText(_sTitle);
		_jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		// S'il s'agit d'une image, on affiche un prévisualisateur dans le coin
		boolean isOk = false;
		if (_Filter.getDescription().substring (0,3).toLowerCase().equals ("bmp")) isOk = true;
		if (_Filter.getDescription().substring (0,3).toLowerCase().equals ("jpg")) isOk = true;
		if (_Filter.getDescription().substring (0,3).toLowerCase().equals ("gif")) isOk = true;
		if (_Filter.getDescription().substring (0,3).toLowerCase().equals ("png")) isOk = true;
		if (_Filter.getDescription().substring (0,3).toLowerCase().equals ("ico")) isOk = true;
		if (_Filter.getDescription().substring (0,3).toLowerCase().equals ("icr")) isOk = true;
		// As in the JDialog overload, the preview is left on the chooser after the call.
		if (isOk) _jfc.setAccessory (new CL_ImagePreview (_jfc));
		_jfc.setSelectedFile (_fFile);
		_jfc.setAcceptAllFileFilterUsed(true); // Accepte tous les fichiers
		if (_fFile != null)
		{
			if (CL_File.getExtension (_fFile) != null)
			{
				// Whichever way the extension comparison goes, _Filter ends as the current filter.
				if (!CL_File.getExtension (_fFile).equals (_Filter.getDescription().substring (0,3).toLowerCase())) _jfc.setFileFilter (_Filter);
				if (CL_File.getExtension (_fFile).equals (_Filter.getDescription().substring (0,3).toLowerCase())) _jfc.setFileFilter (_Filter);
			}
			else _jfc.setFileFilter (_Filter);
		}
		else _jfc.setFileFilter (_Filter);
		_jfc.rescanCurrentDirectory();
		// Adapte l'extension du fichier au filtre choisi
		PropertyChangeListener pcl = new PropertyChangeListener()
		{
			public void propertyChange (PropertyChangeEvent e)
			{
				if (e.getPropertyName().equals ("fileFilterChanged"))
				{
					// Starts as "*", meaning no rename, until a first word is found before a
					// space.
					String sExt = "*";
					if (_jfc.getFileFilter() != null)
						if (_jfc.getFileFilter().getDescription().indexOf (" ") > 0)
							sExt = _jfc.getFileFilter().getDescription().substring (0, _jfc.getFileFilter().getDescription().indexOf (" " )).toLowerCase();
					if (!sExt.equals ("*"))
					{
						boolean isOk = false;
						// Only a first word equal to _Filter's three-letter prefix allows
						// renaming.
						if (sExt.equals (_Filter.getDescription().substring (0,3).toLowerCase())) isOk = true;
						if (isOk)
						{
							if (_jfc.getSelectedFile() != null)
							{
								if (_jfc.getSelectedFile().getName().indexOf (".") > 0)
								{
									String sRacine = _jfc.getSelectedFile().getName().substring (0,_jfc.getSelectedFile().getName().indexOf (".")); // On enléve l'extension
									_jfc.setSelectedFile (new File (sRacine + "." + sExt));
								}
								else _jfc.setSelectedFile (new File (_jfc.getSelectedFile().getName() + "." + sExt));
							}
							else if (_fFile != null)
							{
								if (_fFile.getName().indexOf (".") > 0)
								{
									String sRacine = _fFile.getName().substring (0,_fFile.getName().indexOf (".")); // On enléve l'extension
									_jfc.setSelectedFile (new File (sRacine + "." + sExt));
								}
								else _jfc.setSelectedFile (new File (_fFile.getName() + "." + sExt));
							}
						}
					}
				}
			}
		};
		// Active only while the dialog below is open.
		_jfc.addPropertyChangeListener (pcl);
		// Ouverture de la boite de dialogue
		int resultat = _jfc.showOpenDialog(_frame);
		_jfc.removePropertyChangeListener (pcl);
		// Traitement des résultats
		return resultat == JFileChooser.APPROVE_OPTION
			? _jfc.getSelectedFile() : null;
	}

	/**
	 * File-only picker offering a list of CL_Filter: the starting filter is chosen from the
	 * starting file's extension, and while the dialog is open a filter switch rewrites the name's
	 * extension when the new filter's first word equals the first word of any listed filter.
	 */
	public static File	showOpenDialogFileWithFilters
						(JDialog _dialog, JFileChooser _jfc, ArrayList<CL_Filter> _alFilters,
						String _sTitle, String _sButton, File _fFile)
	{
		// Initialisation du JFileChooser
		_jfc.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		_jfc.setDialogTitle(_sTitle);
		_jfc.setApproveButtonText(_sButton);
		_jfc.setApproveButtonToolTipText(_sTitle);
		_jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		_jfc.setSelectedFile (_fFile);
		_jfc.setAcceptAllFileFilterUsed(true); // Accepte tous les fichiers
		// A filter's key is its description up to the first space, lowercased, so every
		// description in _alFilters must contain a space or substring throws.
		if (_fFile != null)
		{
			// Without a starting file, or when it has no extension, each filter is set in list
			// order and the last one stays current; an empty list leaves the chooser's current
			// filter unchanged.
			if (CL_File.getExtension (_fFile) != null)
			{
				// Two passes pick the current filter: the first sets every non-matching filter in
				// turn, the second every matching one, so the last match wins, otherwise the last
				// non-match. With "TXT files" then "CSV files", "a.txt" ends on TXT and "a.doc" on
				// CSV.
				for (int i=0; i<_alFilters.size(); i++)
				{
					if (!CL_File.getExtension (_fFile).equals (_alFilters.get (i).getDescription().substring (0,_alFilters.get (i).getDescription().indexOf (" ")).toLowerCase()))
						_jfc.setFileFilter (_alFilters.get (i));
				}
				// Each setFileFilter here can clear the selected _fFile when that filter rejects
				// it; the last call decides whether the name is still shown.
				for (int i=0; i<_alFilters.size(); i++)
				{
					if (CL_File.getExtension (_fFile).equals (_alFilters.get (i).getDescription().substring (0,_alFilters.get (i).getDescription().indexOf (" ")).toLowerCase()))
						_jfc.setFileFilter (_alFilters.get (i));
				}
			}
			else for (int i=0; i<_alFilters.size(); i++) _jfc.setFileFilter (_alFilters.get (i));
		}
		else for (int i=0; i<_alFilters.size(); i++) _jfc.setFileFilter (_alFilters.get (i));
		_jfc.rescanCurrentDirectory();
		// Adapte l'extension du fichier au filtre choisi
		PropertyChangeListener pcl = new PropertyChangeListener()
		{
			public void propertyChange (PropertyChangeEvent e)
			{
				if (e.getPropertyName().equals ("fileFilterChanged"))
				{
					// "*" stays when there is no filter or no space after the first character, and
					// then nothing is renamed.
					String sExt = "*";
					if (_jfc.getFileFilter() != null)
						if (_jfc.getFileFilter().getDescription().indexOf (" ") > 0)
							sExt = _jfc.getFileFilter().getDescription().substring (0, _jfc.getFileFilter().getDescription().indexOf (" " )).toLowerCase();
					if (!sExt.equals ("*"))
					{
						boolean isOk = false;
						for (int i=0; i<_alFilters.size(); i++)
						{
							// The key is compared with every listed filter, not just the current
							// one; the loop does not stop early, and a filter outside the list
							// renames only if its first word equals one of the listed keys.
							if (sExt.equals (_alFilters.get (i).getDescription().substring (0,_alFilters.get (i).getDescription().indexOf (" ")).toLowerCase())) isOk = true;
						}
						if (isOk)
						{
							// Same renaming as the other file pickers, preferring the live
							// selection over _fFile.
							if (_jfc.getSelectedFile() != null)
							{
								if (_jfc.getSelectedFile().getName().indexOf (".") > 0)
								{
									String sRacine = _jfc.getSelectedFile().getName().substring (0,_jfc.getSelectedFile().getName().indexOf (".")); // On enléve l'extension
									_jfc.setSelectedFile (new File (sRacine + "." + sExt));
								}
								else _jfc.setSelectedFile (new File (_jfc.getSelectedFile().getName() + "." + sExt));
							}
							else if (_fFile != null)
							{
								if (_fFile.getName().indexOf (".") > 0)
								{
									String sRacine = _fFile.getName().substring (0,_fFile.getName().indexOf (".")); // On enléve l'extension
									_jfc.setSelectedFile (new File (sRacine + "." + sExt));
								}
								else _jfc.setSelectedFile (new File (_fFile.getName() + "." + sExt));
							}
						}
					}
				}
			}
		};
		// Added after setup, so the filter choice made above does not rename the starting file.
		_jfc.addPropertyChangeListener (pcl);
		// Ouverture de la boite de dialogue
		int resultat = _jfc.showOpenDialog(_dialog);
		// The modal dialog has closed at this point; removing the listener keeps later uses of the
		// chooser free of it.
		_jfc.removePropertyChangeListener (pcl);
		// Traitement des résultats
		return resultat == JFileChooser.APPROVE_OPTION
			? _jfc.getSelectedFile() : null;
	}

	/**
	 * JFrame counterpart of the filter-list picker, identical apart from the owner.
	 */
	public static File	showOpenDialogFileWithFilters
						(JFrame _frame, JFileChooser _jfc, ArrayList<CL_Filter> _alFilters,
						String _sTitle, String _sButton, File _fFile)
	{
		// Initialisation du JFileChooser
		_jfc.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		_jfc.setDialogTitle(_sTitle);
		_jfc.setApproveButtonText(_sButton);
		_jfc.setApproveButtonToolTipText(_sTitle);
		_jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		_jfc.setSelectedFile (_fFile);
		_jfc.setAcceptAllFileFilterUsed(true); // Accepte tous les fichiers
		if (_fFile != null)
		{
			// The same two-pass choice as the JDialog overload: the last filter whose first word
			// matches the extension ends current.
			if (CL_File.getExtension (_fFile) != null)
			{
				for (int i=0; i<_alFilters.size(); i++)
				{
					if (!CL_File.getExtension (_fFile).equals (_alFilters.get (i).getDescription().substring (0,_alFilters.get (i).getDescription().indexOf (" ")).toLowerCase()))
						_jfc.setFileFilter (_alFilters.get (i));
				}
				for (int i=0; i<_alFilters.size(); i++)
				{
					if (CL_File.getExtension (_fFile).equals (_alFilters.get (i).getDescription().substring (0,_alFilters.get (i).getDescription().indexOf (" ")).toLowerCase()))
						_jfc.setFileFilter (_alFilters.get (i));
				}
			}
			else for (int i=0; i<_alFilters.size(); i++) _jfc.setFileFilter (_alFilters.get (i));
		}
		else for (int i=0; i<_alFilters.size(); i++) _jfc.setFileFilter (_alFilters.get (i));
		_jfc.rescanCurrentDirectory();
		// Adapte l'extension du fichier au filtre choisi
		PropertyChangeListener pcl = new PropertyChangeListener()
		{
			public void propertyChange (PropertyChangeEvent e)
			{
				if (e.getPropertyName().equals ("fileFilterChanged"))
				{
					String sExt = "*";
					if (_jfc.getFileFilter() != null)
						if (_jfc.getFileFilter().getDescription().indexOf (" ") > 0)
							sExt = _jfc.getFileFilter().getDescription().substring (0, _jfc.getFileFilter().getDescription().indexOf (" " )).toLowerCase();
					if (!sExt.equals ("*"))
					{
						boolean isOk = false;
						// Any listed filter whose key equals the first word enables renaming.
						for (int i=0; i<_alFilters.size(); i++)
						{
							if (sExt.equals (_alFilters.get (i).getDescription().substring (0,_alFilters.get (i).getDescription().indexOf (" ")).toLowerCase())) isOk = true;
						}
						if (isOk)
						{
							if (_jfc.getSelectedFile() != null)
							{
								if (_jfc.getSelectedFile().getName().indexOf (".") > 0)
								{
									String sRacine = _jfc.getSelectedFile().getName().substring (0,_jfc.getSelectedFile().getName().indexOf (".")); // On enléve l'extension
									_jfc.setSelectedFile (new File (sRacine + "." + sExt));
								}
								else _jfc.setSelectedFile (new File (_jfc.getSelectedFile().getName() + "." + sExt));
							}
							else if (_fFile != null)
							{
								if (_fFile.getName().indexOf (".") > 0)
								{
									String sRacine = _fFile.getName().substring (0,_fFile.getName().indexOf (".")); // On enléve l'extension
									_jfc.setSelectedFile (new File (sRacine + "." + sExt));
								}
								else _jfc.setSelectedFile (new File (_fFile.getName() + "." + sExt));
							}
						}
					}
				}
			}
		};
		// Installed only for the length of the modal dialog below.
		_jfc.addPropertyChangeListener (pcl);
		// Ouverture de la boite de dialogue
		int resultat = _jfc.showOpenDialog(_frame);
		_jfc.removePropertyChangeListener (pcl);
		// Traitement des résultats
		return resultat == JFileChooser.APPROVE_OPTION
			? _jfc.getSelectedFile() : null;
	}

	/**
	 * Same setup and renaming as the single-file filter-list picker, but on approval the result is
	 * getSelectedFiles(), the chooser's selection as an array, and null otherwise.
	 */
	public static File[] showOpenDialogFilesWithFilters
						(JDialog _dialog, JFileChooser _jfc, ArrayList<CL_Filter> _alFilters,
						String _sTitle, String _sButton, File _fFile)
	{
		// Initialisation du JFileChooser
		_jfc.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		_jfc.setDialogTitle(_sTitle);
		_jfc.setApproveButtonText(_sButton);
		_jfc.setApproveButtonToolTipText(_sTitle);
		_jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		_jfc.setSelectedFile (_fFile);
		_jfc.setAcceptAllFileFilterUsed(true); // Accepte tous les fichiers
		// Choosing the starting filter follows the same two-pass rule, so the descriptions again
		// need a space.
		if (_fFile != null)
		{
			if (CL_File.getExtension (_fFile) != null)
			{
				for (int i=0; i<_alFilters.size(); i++)
				{
					if (!CL_File.getExtension (_fFile).equals (_alFilters.get (i).getDescription().substring (0,_alFilters.get (i).getDescription().indexOf (" ")).toLowerCase()))
						_jfc.setFileFilter (_alFilters.get (i));
				}
				for (int i=0; i<_alFilters.size(); i++)
				{
					if (CL_File.getExtension (_fFile).equals (_alFilters.get (i).getDescription().substring (0,_alFilters.get (i).getDescription().indexOf (" ")).toLowerCase()))
						_jfc.setFileFilter (_alFilters.get (i));
				}
			}
			else for (int i=0; i<_alFilters.size(); i++) _jfc.setFileFilter (_alFilters.get (i));
		}
		else for (int i=0; i<_alFilters.size(); i++) _jfc.setFileFilter (_alFilters.get (i));
		_jfc.rescanCurrentDirectory();
		// Adapte l'extension du fichier au filtre choisi
		PropertyChangeListener pcl = new PropertyChangeListener()
		{
			public void propertyChange (PropertyChangeEvent e)
			{
				if (e.getPropertyName().equals ("fileFilterChanged"))
				{
					String sExt = "*";
					if (_jfc.getFileFilter() != null)
						if (_jfc.getFileFilter().getDescription().indexOf (" ") > 0)
							sExt = _jfc.getFileFilter().getDescription().substring (0, _jfc.getFileFilter().getDescription().indexOf (" " )).toLowerCase();
					if (!sExt.equals ("*"))
					{
						boolean isOk = false;
						for (int i=0; i<_alFilters.size(); i++)
						{
							if (sExt.equals (_alFilters.get (i).getDescription().substring (0,_alFilters.get (i).getDescription().indexOf (" ")).toLowerCase())) isOk = true;
						}
						if (isOk)
						{
							// Renaming works on the single selected file, the same one
							// getSelectedFile returns.
							if (_jfc.getSelectedFile() != null)
							{
								if (_jfc.getSelectedFile().getName().indexOf (".") > 0)
								{
									String sRacine = _jfc.getSelectedFile().getName().substring (0,_jfc.getSelectedFile().getName().indexOf (".")); // On enléve l'extension
									_jfc.setSelectedFile (new File (sRacine + "." + sExt));
								}
								else _jfc.setSelectedFile (new File (_jfc.getSelectedFile().getName() + "." + sExt));
							}
							else if (_fFile != null)
							{
								if (_fFile.getName().indexOf (".") > 0)
								{
									String sRacine = _fFile.getName().substring (0,_fFile.getName().indexOf (".")); // On enléve l'extension
									_jfc.setSelectedFile (new File (sRacine + "." + sExt));
								}
								else _jfc.setSelectedFile (new File (_fFile.getName() + "." + sExt));
							}
						}
					}
				}
			}
		};
		_jfc.addPropertyChangeListener (pcl);
		// Ouverture de la boite de dialogue
		int resultat = _jfc.showOpenDialog(_dialog);
		// Detached before the result is read, so later uses of the chooser start without it.
		_jfc.removePropertyChangeListener (pcl);
		// Traitement des résultats
		return resultat == JFileChooser.APPROVE_OPTION
			? _jfc.getSelectedFiles() : null;
	}

	/**
	 * JFrame counterpart of the multi-file picker, returning getSelectedFiles() on approval.
	 */
	public static File[] showOpenDialogFilesWithFilters
						(JFrame _frame, JFileChooser _jfc, ArrayList<CL_Filter> _alFilters,
						String _sTitle, String _sButton, File _fFile)
	{
		// Initialisation du JFileChooser
		_jfc.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		_jfc.setDialogTitle(_sTitle);
		_jfc.setApproveButtonText(_sButton);
		_jfc.setApproveButtonToolTipText(_sTitle);
		_jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		_jfc.setSelectedFile (_fFile);
		_jfc.setAcceptAllFileFilterUsed(true); // Accepte tous les fichiers
		if (_fFile != null)
		{
			if (CL_File.getExtension (_fFile) != null)
			{
				for (int i=0; i<_alFilters.size(); i++)
				{
					if (!CL_File.getExtension (_fFile).equals (_alFilters.get (i).getDescription().substring (0,_alFilters.get (i).getDescription().indexOf (" ")).toLowerCase()))
						_jfc.setFileFilter (_alFilters.get (i));
				}
				for (int i=0; i<_alFilters.size(); i++)
				{
					if (CL_File.getExtension (_fFile).equals (_alFilters.get (i).getDescription().substring (0,_alFilters.get (i).getDescription().indexOf (" ")).toLowerCase()))
						_jfc.setFileFilter (_alFilters.get (i));
				}
			}
			else for (int i=0; i<_alFilters.size(); i++) _jfc.setFileFilter (_alFilters.get (i));
		}
		else for (int i=0; i<_alFilters.size(); i++) _jfc.setFileFilter (_alFilters.get (i));
		_jfc.rescanCurrentDirectory();
		// Adapte l'extension du fichier au filtre choisi
		PropertyChangeListener pcl = new PropertyChangeListener()
		{
			public void propertyChange (PropertyChangeEvent e)
			{
				if (e.getPropertyName().equals ("fileFilterChanged"))
				{
					String sExt = "*";
					if (_jfc.getFileFilter() != null)
						if (_jfc.getFileFilter().getDescription().indexOf (" ") > 0)
							sExt = _jfc.getFileFilter().getDescription().substring (0, _jfc.getFileFilter().getDescription().indexOf (" " )).toLowerCase();
					if (!sExt.equals ("*"))
					{
						boolean isOk = false;
						for (int i=0; i<_alFilters.size(); i++)
						{
							if (sExt.equals (_alFilters.get (i).getDescription().substring (0,_alFilters.get (i).getDescription().indexOf (" ")).toLowerCase())) isOk = true;
						}
						if (isOk)
						{
							if (_jfc.getSelectedFile() != null)
							{
								if (_jfc.getSelectedFile().getName().indexOf (".") > 0)
								{
									String sRacine = _jfc.getSelectedFile().getName().substring (0,_jfc.getSelectedFile().getName().indexOf (".")); // On enléve l'extension
									_jfc.setSelectedFile (new File (sRacine + "." + sExt));
								}
								else _jfc.setSelectedFile (new File (_jfc.getSelectedFile().getName() + "." + sExt));
							}
							else if (_fFile != null)
							{
								if (_fFile.getName().indexOf (".") > 0)
								{
									String sRacine = _fFile.getName().substring (0,_fFile.getName().indexOf (".")); // On enléve l'extension
									_jfc.setSelectedFile (new File (sRacine + "." + sExt));
								}
								else _jfc.setSelectedFile (new File (_fFile.getName() + "." + sExt));
							}
						}
					}
				}
			}
		};
		// Registered after setup, so only user filter changes rename.
		_jfc.addPropertyChangeListener (pcl);
		// Ouverture de la boite de dialogue
		int resultat = _jfc.showOpenDialog(_frame);
		_jfc.removePropertyChangeListener (pcl);
		// Traitement des résultats
		return resultat == JFileChooser.APPROVE_OPTION
			? _jfc.getSelectedFiles() : null;
	}

	/**
	 * File-or-directory picker with a filter list; here a filter's key is the first three letters
	 * of its description rather than its first word, and only an existing regular file as starting
	 * point steers the initial filter choice.
	 */
	public static File	showOpenDialogFileOrDirectoryWithFilters
						(JFrame _frame, JFileChooser _jfc, ArrayList<CL_Filter> _alFilters,
						String _sTitle, String _sButton, File _fFile)
	{
		// Initialisation du JFileChooser
		_jfc.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		_jfc.setDialogTitle(_sTitle);
		_jfc.setApproveButtonText(_sButton);
		_jfc.setApproveButtonToolTipText(_sTitle);
		// Folders can be approved too, which is why the listener below tests isFile before
		// renaming.
		_jfc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		_jfc.setSelectedFile (_fFile);
		_jfc.setAcceptAllFileFilterUsed(true); // Accepte tous les fichiers
		if (_fFile != null)
		{
			// isFile is false both for directories and for paths that do not exist, so both fall
			// to setting each filter in order, leaving the last one current.
			if (_fFile.isFile())
			{
				if (CL_File.getExtension (_fFile) != null)
				{
					for (int i=0; i<_alFilters.size(); i++)
					{
						// The key is the first three characters lowercased, so each description
						// needs at least three characters; "TXT files" gives "txt".
						if (!CL_File.getExtension (_fFile).equals (_alFilters.get (i).getDescription().substring (0,3).toLowerCase())) _jfc.setFileFilter (_alFilters.get (i));
					}
					for (int i=0; i<_alFilters.size(); i++)
					{
						if (CL_File.getExtension (_fFile).equals (_alFilters.get (i).getDescription().substring (0,3).toLowerCase())) _jfc.setFileFilter (_alFilters.get (i));
					}
				}
				else for (int i=0; i<_alFilters.size(); i++) _jfc.setFileFilter (_alFilters.get (i));
			}
			else for (int i=0; i<_alFilters.size(); i++) _jfc.setFileFilter (_alFilters.get (i));
		}
		else for (int i=0; i<_alFilters.size(); i++) _jfc.setFileFilter (_alFilters.get (i));
		_jfc.rescanCurrentDirectory();
		// Adapte l'extension du fichier au filtre choisi
		PropertyChangeListener pcl = new PropertyChangeListener()
		{
			public void propertyChange (PropertyChangeEvent e)
			{
				if (e.getPropertyName().equals ("fileFilterChanged"))
				{
					String sExt = "*";
					if (_jfc.getFileFilter() != null)
						if (_jfc.getFileFilter().getDescription().indexOf (" ") > 0)
							sExt = _jfc.getFileFilter().getDescription().substring (0, _jfc.getFileFilter().getDescription().indexOf (" " )).toLowerCase();
					if (!sExt.equals ("*"))
					{
						boolean isOk = false;
						for (int i=0; i<_alFilters.size(); i++)
						{
							// The first word of the new filter is compared with each three-letter
							// key, so only a first word of exactly three letters can set isOk.
							if (sExt.equals (_alFilters.get (i).getDescription().substring (0,3).toLowerCase())) isOk = true;
						}
						if (_jfc.getSelectedFile() != null)
						{
							// A selected directory, or a name not yet on disk, is never renamed
							// because isFile must hold; an existing file is renamed only when isOk
							// is set.
							if (_jfc.getSelectedFile().isFile() && isOk)
							{
								if (_jfc.getSelectedFile().getName().indexOf (".") > 0)
								{
									String sRacine = _jfc.getSelectedFile().getName().substring (0,_jfc.getSelectedFile().getName().indexOf (".")); // On enléve l'extension
									_jfc.setSelectedFile (new File (sRacine + "." + sExt));
								}
								else _jfc.setSelectedFile (new File (_jfc.getSelectedFile().getName() + "." + sExt));
							}
						}
						else if (_fFile != null)
						{
							// This fallback, used when nothing is selected, does not test isOk, so
							// any filter whose first word was read renames the starting file's
							// name; a File with an empty path is skipped.
							if (!_fFile.getPath().equals (""))
							{
								if (_fFile.getName().indexOf (".") > 0)
								{
									String sRacine = _fFile.getName().substring (0,_fFile.getName().indexOf (".")); // On enléve l'extension
									_jfc.setSelectedFile (new File (sRacine + "." + sExt));
								}
								else _jfc.setSelectedFile (new File (_fFile.getName() + "." + sExt));
							}
						}
					}
				}
			}
		};
		// Added after setup, so the initial filter choice renames nothing.
		_jfc.addPropertyChangeListener (pcl);
		// Ouverture de la boite de dialogue
		int resultat = _jfc.showOpenDialog(_frame);
		// Removed once the modal dialog returns, so it cannot act on later uses of the chooser.
		_jfc.removePropertyChangeListener (pcl);
		// Traitement des résultats
		return resultat == JFileChooser.APPROVE_OPTION
			? _jfc.getSelectedFile() : null;
	}

	/**
	 * JDialog counterpart of the file-or-directory filter picker, identical apart from the owner.
	 */
	public static File	showOpenDialogFileOrDirectoryWithFilters
						(JDialog _frame, JFileChooser _jfc, ArrayList<CL_Filter> _alFilters,
						String _sTitle, String _sButton, File _fFile)
	{
		// Initialisation du JFileChooser
		_jfc.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		_jfc.setDialogTitle(_sTitle);
		_jfc.setApproveButtonText(_sButton);
		_jfc.setApproveButtonToolTipText(_sTitle);
		_jfc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		_jfc.setSelectedFile (_fFile);
		_jfc.setAcceptAllFileFilterUsed(true); // Accepte tous les fichiers
		if (_fFile != null)
		{
			// Only an existing regular file picks the filter by its extension; otherwise the last
			// listed filter ends current.
			if (_fFile.isFile())
			{
				if (CL_File.getExtension (_fFile) != null)
				{
					for (int i=0; i<_alFilters.size(); i++)
					{
						if (!CL_File.getExtension (_fFile).equals (_alFilters.get (i).getDescription().substring (0,3).toLowerCase())) _jfc.setFileFilter (_alFilters.get (i));
					}
					for (int i=0; i<_alFilters.size(); i++)
					{
						if (CL_File.getExtension (_fFile).equals (_alFilters.get (i).getDescription().substring (0,3).toLowerCase())) _jfc.setFileFilter (_alFilters.get (i));
					}
				}
				else for (int i=0; i<_alFilters.size(); i++) _jfc.setFileFilter (_alFilters.get (i));
			}
			else for (int i=0; i<_alFilters.size(); i++) _jfc.setFileFilter (_alFilters.get (i));
		}
		else for (int i=0; i<_alFilters.size(); i++) _jfc.setFileFilter (_alFilters.get (i));
		_jfc.rescanCurrentDirectory();
		// Adapte l'extension du fichier au filtre choisi
		PropertyChangeListener pcl = new PropertyChangeListener()
		{
			public void propertyChange (PropertyChangeEvent e)
			{
				if (e.getPropertyName().equals ("fileFilterChanged"))
				{
					String sExt = "*";
					if (_jfc.getFileFilter() != null)
						if (_jfc.getFileFilter().getDescription().indexOf (" ") > 0)
							sExt = _jfc.getFileFilter().getDescription().substring (0, _jfc.getFileFilter().getDescription().indexOf (" " )).toLowerCase();
					if (!sExt.equals ("*"))
					{
						boolean isOk = false;
						for (int i=0; i<_alFilters.size(); i++)
						{
							if (sExt.equals (_alFilters.get (i).getDescription().substring (0,3).toLowerCase())) isOk = true;
						}
						if (_jfc.getSelectedFile() != null)
						{
							// Both conditions must hold: the selection is an existing file and the
							// new filter's first word matches a three-letter key.
							if (_jfc.getSelectedFile().isFile() && isOk)
							{
								if (_jfc.getSelectedFile().getName().indexOf (".") > 0)
								{
									String sRacine = _jfc.getSelectedFile().getName().substring (0,_jfc.getSelectedFile().getName().indexOf (".")); // On enléve l'extension
									_jfc.setSelectedFile (new File (sRacine + "." + sExt));
								}
								else _jfc.setSelectedFile (new File (_jfc.getSelectedFile().getName() + "." + sExt));
							}
						}
						else if (_fFile != null)
						{
							// Without a selection, the starting file's name is renamed whether or
							// not isOk was set, unless its path is empty.
							if (!_fFile.getPath().equals (""))
							{
								if (_fFile.getName().indexOf (".") > 0)
								{
									String sRacine = _fFile.getName().substring (0,_fFile.getName().indexOf (".")); // On enléve l'extension
									_jfc.setSelectedFile (new File (sRacine + "." + sExt));
								}
								else _jfc.setSelectedFile (new File (_fFile.getName() + "." + sExt));
							}
						}
					}
				}
			}
		};
		_jfc.addPropertyChangeListener (pcl);
		// Ouverture de la boite de dialogue
		int resultat = _jfc.showOpenDialog(_frame);
		// Detached after the modal dialog closes, before the result is read.
		_jfc.removePropertyChangeListener (pcl);
		// Traitement des résultats
		return resultat == JFileChooser.APPROVE_OPTION
			? _jfc.getSelectedFile() : null;
	}

}

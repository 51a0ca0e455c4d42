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
 * Classe de gestion des boites de dialogues personnalisées.
 */
public class CL_OptionSavePane implements CL_Constants
{
	/**
	 * Sauvegarde de fichier ou de répertoire.
	 * 
	 * @param _frame JFrame
	 * @param _jfc JFileChooser
	 * @param _sTitle Titre personnalisé de la boîte de dialogue.
	 * @param _sButton Texte personnalisé du bouton d'appel.
	 * @param _fDir Répertoire privilégié d'appel de la boîte de dialogue.
	 * @return File 
	 * 
	 * @see <a href="CL_OptionSavePane.showSaveDialogFileOrDirectory(JDialog, JFileChooser, String, String, File)"> CL_OptionSavePane.showSaveDialogFileOrDirectory(JDialog, JFileChooser, String, String, File)</a>
	 */
	public static File showSaveDialogFileOrDirectory(JFrame _frame,JFileChooser _jfc,
			String _sTitle,String _sButton,File _fDir)
	{
		_jfc.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		_jfc.setDialogTitle(_sTitle);
		_jfc.setApproveButtonText(_sButton);
		_jfc.setApproveButtonToolTipText(_sTitle);
		_jfc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		// The chooser is passed in by the caller and keeps every setting made here after it
		// returns. A null directory lets Swing fall back to its default directory.
		_jfc.setCurrentDirectory(_fDir);
		
		// The directory listing is refreshed so that files created since the chooser was last
		// shown appear in it.
		_jfc.rescanCurrentDirectory();
		
		int resultat = _jfc.showSaveDialog(_frame);
		// Null means the user cancelled or the dialog closed with an error. Callers must handle
		// it.
		return resultat == JFileChooser.APPROVE_OPTION ? _jfc.getSelectedFile() : null;
	}

	/**
	 * Sauvegarde de fichier ou de répertoire.
	 * 
	 * @param _dialog JDialog
	 * @param _jfc JFileChooser
	 * @param _sTitle Titre personnalisé de la boîte de dialogue.
	 * @param _sButton Texte personnalisé du bouton d'appel.
	 * @param _fDir Répertoire privilégié d'appel de la boîte de dialogue.
	 * @return File 
	 * 
	 * @see <a href="CL_OptionSavePane.showSaveDialogFileOrDirectory(JFrame, JFileChooser, String, String, File)"> CL_OptionSavePane.showSaveDialogFileOrDirectory(JFrame, JFileChooser, String, String, File)</a>
	 */
	public static File showSaveDialogFileOrDirectory(JDialog _dialog,JFileChooser _jfc,
			String _sTitle,String _sButton,File _fDir)
	{
		_jfc.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		_jfc.setDialogTitle(_sTitle);
		_jfc.setApproveButtonText(_sButton);
		_jfc.setApproveButtonToolTipText(_sTitle);
		_jfc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		_jfc.setCurrentDirectory(_fDir);
		
		_jfc.rescanCurrentDirectory();
		
		int resultat = _jfc.showSaveDialog(_dialog);
		return resultat == JFileChooser.APPROVE_OPTION ? _jfc.getSelectedFile() : null;
	}
	
	/**
	 * Sauvegarde de répertoire.
	 * 
	 * @param _frame JFrame
	 * @param _jfc JFileChooser
	 * @param _sTitle Titre personnalisé de la boîte de dialogue.
	 * @param _sButton Texte personnalisé du bouton d'appel.
	 * @param _fDir Répertoire privilégié d'appel de la boîte de dialogue.
	 * @return File 
	 * 
	 * @see <a href="CL_OptionSavePane.showSaveDialogDirectory(JDialog, JFileChooser, String, String, File)">CL_OptionSavePane.showSaveDialogDirectory(JDialog, JFileChooser, String, String, File)</a>
	 */
	public static File showSaveDialogDirectory(JFrame _frame,JFileChooser _jfc,
			String _sTitle,String _sButton,File _fDir)
	{
		_jfc.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		_jfc.setDialogTitle(_sTitle);
		_jfc.setApproveButtonText(_sButton);
		_jfc.setApproveButtonToolTipText(_sTitle);
		// Only directories can be chosen, and the approve result is the chosen directory itself.
		_jfc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		_jfc.setCurrentDirectory(_fDir);
		
		_jfc.rescanCurrentDirectory();
		
		int resultat = _jfc.showSaveDialog(_frame);
		return resultat == JFileChooser.APPROVE_OPTION ? _jfc.getSelectedFile() : null;
	}
	
	/**
	 * Sauvegarde de répertoire.
	 * 
	 * @param _dialog JDialog
	 * @param _jfc JFileChooser
	 * @param _sTitle Titre personnalisé de la boîte de dialogue.
	 * @param _sButton Texte personnalisé du bouton d'appel.
	 * @param _fDir Répertoire privilégié d'appel de la boîte de dialogue.
	 * @return File 
	 * 
	 * @see <a href="CL_OptionSavePane.showSaveDialogDirectory(JFrame, JFileChooser, String, String, File)">CL_OptionSavePane.showSaveDialogDirectory(JFrame, JFileChooser, String, String, File)</a>
	 */
	public static File showSaveDialogDirectory(JDialog _dialog,JFileChooser _jfc,
			String _sTitle,String _sButton,File _fDir)
	{
		_jfc.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		_jfc.setDialogTitle(_sTitle);
		_jfc.setApproveButtonText(_sButton);
		_jfc.setApproveButtonToolTipText(_sTitle);
		_jfc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		_jfc.setCurrentDirectory(_fDir);
		
		_jfc.rescanCurrentDirectory();
		
		int resultat = _jfc.showSaveDialog(_dialog);
		return resultat == JFileChooser.APPROVE_OPTION ? _jfc.getSelectedFile() : null;
	}
	
	/**
	 * Sauvegarde du fichier sans filtre.
	 * 
	 * @param _frame JDialog
	 * @param _jfc JFileChooser
	 * @param _sTitle Titre personnalisé de la boîte de dialogue.
	 * @param _sButton Texte personnalisé du bouton d'appel.
	 * @param _fFile Fichier privilégié d'appel de la boîte de dialogue.
	 * @return File 
	 * 
	 * @see <a href="CL_OptionSavePane.showSaveDialogFile(JFrame, JFileChooser, String, String, File)"> CL_OptionSavePane.showSaveDialogFile(JFrame, JFileChooser, String, String, File)</a>
	 */
	public static File showSaveDialogFile(JDialog _frame,JFileChooser _jfc,
			String _sTitle,String _sButton,File _fFile)
	{
		_jfc.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		_jfc.setDialogTitle(_sTitle);
		_jfc.setApproveButtonText(_sButton);
		_jfc.setApproveButtonToolTipText(_sTitle);
		_jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		_jfc.setAcceptAllFileFilterUsed(true);
		// Selecting the initial file also moves the chooser to its directory. A null file leaves
		// the selection empty.
		_jfc.setSelectedFile(_fFile);
		
		_jfc.rescanCurrentDirectory();
		
		// The listener is registered on the shared chooser before the dialog is shown. It then
		// reacts to every filter change the user makes while the dialog is open.
		PropertyChangeListener pcl = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				if(e.getPropertyName().equals("fileFilterChanged"))
				{
					// Le filtre a changé : l'extension du fichier sélectionné est adaptée
					// The all-files filter, and a description with no space after index 2, give no
					// extension: the name is kept.
					if(_jfc.getFileFilter()==_jfc.getAcceptAllFileFilter() || _jfc.getFileFilter().getDescription().indexOf(" ")<3) return;
					String sExt = _jfc.getFileFilter().getDescription().substring(2, _jfc.getFileFilter().getDescription().indexOf(" ")).toLowerCase();
					if(_jfc.getSelectedFile()!=null)
					{
						// A dot at index 0 does not count as an extension separator, so a name
						// like ".cfg" takes the else branch and is kept whole with the new
						// extension added.
						if(_jfc.getSelectedFile().getName().indexOf(".")>0)
						{
					    	String sRacine = _jfc.getSelectedFile().getName().substring(0, _jfc.getSelectedFile().getName().indexOf("."));
					    	if(!sRacine.equals(""))
					    	{
					    		_jfc.setSelectedFile(new File(sRacine+"."+sExt));
					    	}
						}
						else
						{
							_jfc.setSelectedFile(new File(_jfc.getSelectedFile().getName()+"."+sExt));
						}
					}
					else
					{
						// When the chooser has no selection, the initial file's name is used as
						// the base, so the dialog still proposes a name. Only the name is kept,
						// not its parent directory.
						if(_fFile!=null)
						{
							if(_fFile.getName().indexOf(".")>0)
							{
						    	String sRacine = _fFile.getName().substring(0, _fFile.getName().indexOf("."));
						    	if(!sRacine.equals(""))
						    	{
						    		_jfc.setSelectedFile(new File(sRacine+"."+sExt));
						    	}
							}
							else
							{
								_jfc.setSelectedFile(new File(_fFile.getName()+"."+sExt));
							}
						}
					}
				}
			}
		};
		_jfc.addPropertyChangeListener(pcl);		
		
		int resultat = _jfc.showSaveDialog(_frame);
		_jfc.removePropertyChangeListener(pcl);
		return resultat == JFileChooser.APPROVE_OPTION ? _jfc.getSelectedFile() : null;
	}

	/**
	 * Sauvegarde du fichier sans filtre.
	 * 
	 * @param _frame JFrame
	 * @param _jfc JFileChooser
	 * @param _sTitle Titre personnalisé de la boîte de dialogue.
	 * @param _sButton Texte personnalisé du bouton d'appel.
	 * @param _fFile Fichier privilégié d'appel de la boîte de dialogue.
	 * @return File 
	 * 
	 * @see <a href="CL_OptionSavePane.showSaveDialogFile(JDialog, JFileChooser, String, String, File)"> CL_OptionSavePane.showSaveDialogFile(JDialog, JFileChooser, String, String, File)</a>
	 */
	public static File showSaveDialogFile(JFrame _frame,JFileChooser _jfc,
			String _sTitle,String _sButton,File _fFile)
	{
		_jfc.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		_jfc.setDialogTitle(_sTitle);
		_jfc.setApproveButtonText(_sButton);
		_jfc.setApproveButtonToolTipText(_sTitle);
		_jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		_jfc.setAcceptAllFileFilterUsed(true);
		_jfc.setSelectedFile(_fFile);
		
		_jfc.rescanCurrentDirectory();
		
		PropertyChangeListener pcl = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				if(e.getPropertyName().equals("fileFilterChanged"))
				{
					// Le filtre a changé : l'extension du fichier sélectionné est adaptée
					// The all-files filter, and a description with no space after index 2, give no
					// extension: the name is kept.
					if(_jfc.getFileFilter()==_jfc.getAcceptAllFileFilter() || _jfc.getFileFilter().getDescription().indexOf(" ")<3) return;
					String sExt = _jfc.getFileFilter().getDescription().substring(2, _jfc.getFileFilter().getDescription().indexOf(" ")).toLowerCase();
					if(_jfc.getSelectedFile()!=null)
					{
						// A dot at index 0 does not count as an extension separator, so a name
						// like ".cfg" takes the else branch and is kept whole with the new
						// extension added.
						if(_jfc.getSelectedFile().getName().indexOf(".")>0)
						{
					    	String sRacine = _jfc.getSelectedFile().getName().substring(0, _jfc.getSelectedFile().getName().indexOf("."));
					    	if(!sRacine.equals(""))
					    	{
					    		_jfc.setSelectedFile(new File(sRacine+"."+sExt));
					    	}
						}
						else
						{
							_jfc.setSelectedFile(new File(_jfc.getSelectedFile().getName()+"."+sExt));
						}
					}
					else
					{
						// When the chooser has no selection, the initial file's name is used as
						// the base, so the dialog still proposes a name. Only the name is kept,
						// not its parent directory.
						if(_fFile!=null)
						{
							if(_fFile.getName().indexOf(".")>0)
							{
						    	String sRacine = _fFile.getName().substring(0, _fFile.getName().indexOf("."));
						    	if(!sRacine.equals(""))
						    	{
						    		_jfc.setSelectedFile(new File(sRacine+"."+sExt));
						    	}
							}
							else
							{
								_jfc.setSelectedFile(new File(_fFile.getName()+"."+sExt));
							}
						}
					}
				}
			}
		};
		_jfc.addPropertyChangeListener(pcl);		
		
		int resultat = _jfc.showSaveDialog(_frame);
		_jfc.removePropertyChangeListener(pcl);
		return resultat == JFileChooser.APPROVE_OPTION ? _jfc.getSelectedFile() : null;
	}
	
	/**
	 * Sauvegarde d'un fichier, avec l'application du filtre _Filter.
	 * 
	 * @param _dialog JDialog
	 * @param _jfc JFileChooser
	 * @param _Filter Filtre à ajouter.
	 * @param _sTitle Titre personnalisé de la boîte de dialogue.
	 * @param _sButton Texte personnalisé du bouton d'appel.
	 * @param _fFile Fichier privilégié d'appel de la boîte de dialogue.
	 * @return File 
	 * 
	 * @see <a href="CL_OptionSavePane.showSaveDialogFileWithFilter(JFrame, JFileChooser, CL_Filter, String, String, File)"> CL_OptionSavePane.showSaveDialogFileWithFilter(JFrame, JFileChooser, CL_Filter, String, String, File)</a>
	 */
	public static File showSaveDialogFileWithFilter(JDialog _dialog,JFileChooser _jfc,
			CL_Filter _Filter,
			String _sTitle,String _sButton,File _fFile)
	{
		_jfc.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		_jfc.setDialogTitle(_sTitle);
		_jfc.setApproveButtonText(_sButton);
		_jfc.setApproveButtonToolTipText(_sTitle);
		_jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		
		boolean isOk = false;
		// The image preview is attached only when the first three characters of the description,
		// lowercased, name one of these image types. A description shorter than three characters
		// throws here.
		if(_Filter.getDescription().substring(0,3).toLowerCase().equals("bmp")) isOk=true;
		if(_Filter.getDescription().substring(0,3).toLowerCase().equals("jpg")) isOk=true;
		if(_Filter.getDescription().substring(0,3).toLowerCase().equals("gif")) isOk=true;
		if(_Filter.getDescription().substring(0,3).toLowerCase().equals("png")) isOk=true;
		if(_Filter.getDescription().substring(0,3).toLowerCase().equals("ico")) isOk=true;
		if(_Filter.getDescription().substring(0,3).toLowerCase().equals("icr")) isOk=true;
		// The accessory is set only when the description names an image type. Otherwise any
		// accessory the chooser already had is left in place.
		if(isOk)_jfc.setAccessory(new CL_ImagePreview(_jfc));  
		
		_jfc.setSelectedFile(_fFile);
		_jfc.setAcceptAllFileFilterUsed(true);

		if(_fFile!=null)
		{
			if(CL_File.getExtension(_fFile)!=null)
			{
				// Both branches set _Filter, so it always becomes the current filter when the file
				// has an extension. Only the comparison itself depends on the description being at
				// least three characters.
				if(!CL_File.getExtension(_fFile).equals(_Filter.getDescription().substring(0,3).toLowerCase()))
				{
					_jfc.setFileFilter(_Filter);
				}
				if(CL_File.getExtension(_fFile).equals(_Filter.getDescription().substring(0,3).toLowerCase()))
				{
					_jfc.setFileFilter(_Filter);
				}
			}
			else
			{
				_jfc.setFileFilter(_Filter);
			}
		}
		else
		{
			_jfc.setFileFilter(_Filter);
		}
		
		_jfc.rescanCurrentDirectory();
		
		// The listener runs on each filter change while the dialog is open. It keeps the proposed
		// name's extension in step with _Filter.
		PropertyChangeListener pcl = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				if(e.getPropertyName().equals("fileFilterChanged"))
				{
					// Le filtre a changé : l'extension du fichier sélectionné est adaptée
					String sExt = "*";
					if(_jfc.getFileFilter()!=null)
					{
						// The word before the first space is the extension. If there is no space,
						// or the space is at index 0, the extension stays "*" and the name is left
						// untouched. The accept-all filter usually lands in that case.
						if(_jfc.getFileFilter().getDescription().indexOf(" ")>0)
						{
							sExt = _jfc.getFileFilter().getDescription().substring(0, _jfc.getFileFilter().getDescription().indexOf(" ")).toLowerCase();
						}
					}
					if(!sExt.equals("*"))
					{
						boolean isOk = false;
						// The name is rewritten only when the newly chosen filter is _Filter
						// itself, compared by extension. Choosing any other filter leaves the name
						// as typed.
						if(sExt.equals(_Filter.getDescription().substring(0,3).toLowerCase())) isOk=true;
						if(isOk)
						{
							if(_jfc.getSelectedFile()!=null)
							{
								// Everything from the first dot onward is replaced. For example,
								// "report.v2.txt" becomes "report.png". A name with no dot, or
								// whose only dot is at index 0, gets the extension appended
								// instead, so ".cfg" becomes ".cfg.png".
								if(_jfc.getSelectedFile().getName().indexOf(".")>0)
								{
									String sRacine = _jfc.getSelectedFile().getName().substring(0, _jfc.getSelectedFile().getName().indexOf("."));
									_jfc.setSelectedFile(new File(sRacine+"."+sExt));
								}
								else
								{
									_jfc.setSelectedFile(new File(_jfc.getSelectedFile().getName()+"."+sExt));
								}
							}
							else
							{
								// With nothing selected, the name of the initial file is reused as
								// the base. If both are null, the selection stays empty.
								if(_fFile!=null)
								{
									if(_fFile.getName().indexOf(".")>0)
									{
										String sRacine = _fFile.getName().substring(0, _fFile.getName().indexOf("."));
										_jfc.setSelectedFile(new File(sRacine+"."+sExt));
									}
									else
									{
										_jfc.setSelectedFile(new File(_fFile.getName()+"."+sExt));
									}
								}
							}
						}
					}
				}
			}
		};
		_jfc.addPropertyChangeListener(pcl);		
		
		int resultat = _jfc.showSaveDialog(_dialog);
		_jfc.removePropertyChangeListener(pcl);
		return resultat == JFileChooser.APPROVE_OPTION ? _jfc.getSelectedFile() : null;
	}

	/**
	 * Sauvegarde d'un fichier, avec l'application du filtre _Filter.
	 * 
	 * @param _frame JFrame
	 * @param _jfc JFileChooser
	 * @param _Filter CL_Filter
	 * @param _sTitle String
	 * @param _sButton Texte personnalisé du bouton d'appel.
	 * @param _fFile Fichier privilégié d'appel de la boîte de dialogue.
	 * @return File 
	 * 
	 * @see <a href="CL_OptionSavePane.showSaveDialogFileWithFilter(JDialog, JFileChooser, CL_Filter, String, String, File)"> CL_OptionSavePane.showSaveDialogFileWithFilter(JDialog, JFileChooser, CL_Filter, String, String, File)</a>
	 */
	public static File showSaveDialogFileWithFilter(JFrame _frame,JFileChooser _jfc,
			CL_Filter _Filter,
			String _sTitle,String _sButton,File _fFile)
	{
		_jfc.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		_jfc.setDialogTitle(_sTitle);
		_jfc.setApproveButtonText(_sButton);
		_jfc.setApproveButtonToolTipText(_sTitle);
		_jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		
		boolean isOk = false;
		// The image preview is attached only when the first three characters of the description,
		// lowercased, name one of these image types. A description shorter than three characters
		// throws here.
		if(_Filter.getDescription().substring(0,3).toLowerCase().equals("bmp")) isOk=true;
		if(_Filter.getDescription().substring(0,3).toLowerCase().equals("jpg")) isOk=true;
		if(_Filter.getDescription().substring(0,3).toLowerCase().equals("gif")) isOk=true;
		if(_Filter.getDescription().substring(0,3).toLowerCase().equals("png")) isOk=true;
		if(_Filter.getDescription().substring(0,3).toLowerCase().equals("ico")) isOk=true;
		if(_Filter.getDescription().substring(0,3).toLowerCase().equals("icr")) isOk=true;
		if(isOk)_jfc.setAccessory(new CL_ImagePreview(_jfc));  
		
		_jfc.setSelectedFile(_fFile);
		_jfc.setAcceptAllFileFilterUsed(true);

		if(_fFile!=null)
		{
			if(CL_File.getExtension(_fFile)!=null)
			{
				// Both branches set _Filter, so it always becomes the current filter when the file
				// has an extension. Only the comparison itself depends on the description being at
				// least three characters.
				if(!CL_File.getExtension(_fFile).equals(_Filter.getDescription().substring(0,3).toLowerCase()))
				{
					_jfc.setFileFilter(_Filter);
				}
				if(CL_File.getExtension(_fFile).equals(_Filter.getDescription().substring(0,3).toLowerCase()))
				{
					_jfc.setFileFilter(_Filter);
				}
			}
			else
			{
				_jfc.setFileFilter(_Filter);
			}
		}
		else
		{
			_jfc.setFileFilter(_Filter);
		}
		
		_jfc.rescanCurrentDirectory();
		
		PropertyChangeListener pcl = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				if(e.getPropertyName().equals("fileFilterChanged"))
				{
					// Le filtre a changé : l'extension du fichier sélectionné est adaptée
					String sExt = "*";
					if(_jfc.getFileFilter()!=null)
					{
						// The word before the first space is the extension. If there is no space,
						// or the space is at index 0, the extension stays "*" and the name is left
						// untouched. The accept-all filter usually lands in that case.
						if(_jfc.getFileFilter().getDescription().indexOf(" ")>0)
						{
							sExt = _jfc.getFileFilter().getDescription().substring(0, _jfc.getFileFilter().getDescription().indexOf(" ")).toLowerCase();
						}
					}
					if(!sExt.equals("*"))
					{
						boolean isOk = false;
						// The name is rewritten only when the newly chosen filter is _Filter
						// itself, compared by extension. Choosing any other filter leaves the name
						// as typed.
						if(sExt.equals(_Filter.getDescription().substring(0,3).toLowerCase())) isOk=true;
						if(isOk)
						{
							if(_jfc.getSelectedFile()!=null)
							{
								// Everything from the first dot onward is replaced. For example,
								// "report.v2.txt" becomes "report.png". A name with no dot, or
								// whose only dot is at index 0, gets the extension appended
								// instead.
								if(_jfc.getSelectedFile().getName().indexOf(".")>0)
								{
									String sRacine = _jfc.getSelectedFile().getName().substring(0, _jfc.getSelectedFile().getName().indexOf("."));
									_jfc.setSelectedFile(new File(sRacine+"."+sExt));
								}
								else
								{
									_jfc.setSelectedFile(new File(_jfc.getSelectedFile().getName()+"."+sExt));
								}
							}
							else
							{
								// With nothing selected, the name of the initial file is reused as
								// the base. If both are null, the selection stays empty.
								if(_fFile!=null)
								{
									if(_fFile.getName().indexOf(".")>0)
									{
										String sRacine = _fFile.getName().substring(0, _fFile.getName().indexOf("."));
										_jfc.setSelectedFile(new File(sRacine+"."+sExt));
									}
									else
									{
										_jfc.setSelectedFile(new File(_fFile.getName()+"."+sExt));
									}
								}
							}
						}
					}						
				}
			}
		};
		_jfc.addPropertyChangeListener(pcl);		
		
		int resultat = _jfc.showSaveDialog(_frame);
		_jfc.removePropertyChangeListener(pcl);
		return resultat == JFileChooser.APPROVE_OPTION ? _jfc.getSelectedFile() : null;
	}
	
	/**
	 * 
	 * Sauvegarde d'un fichier, avec l'application des filtres d'un ArrayList _alFilters.
	 * 
	 * @param _dialog JDialog
	 * @param _jfc JFileChooser
	 * @param _alFilters ArrayList
	 * @param _sTitle Titre personnalisé de la boîte de dialogue.
	 * @param _sButton Texte personnalisé du bouton d'appel.
	 * @param _fFile Fichier privilégié d'appel de la boîte de dialogue.
	 * @return File 
	 * 
	 * @see <a href="CL_OptionSavePane.showSaveDialogFileWithFilters(JFrame, JFileChooser, ArrayList, String, String, File)">CL_OptionSavePane.showSaveDialogFileWithFilters(JFrame, JFileChooser, ArrayList, String, String, File)</a>
	 * @see <a href="CL_OptionSavePane.showSaveDialogFileOrDirectoryWithFilters(JFrame, JFileChooser, ArrayList, String, String, File)">CL_OptionSavePane.showSaveDialogFileOrDirectoryWithFilters(JFrame, JFileChooser, ArrayList, String, String, File)</a>
	 */
	public static File showSaveDialogFileWithFilters(JDialog _dialog,JFileChooser _jfc,
			final ArrayList<CL_Filter> _alFilters,
			String _sTitle,String _sButton,File _fFile)
	{
		_jfc.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		_jfc.setDialogTitle(_sTitle);
		_jfc.setApproveButtonText(_sButton);
		_jfc.setApproveButtonToolTipText(_sTitle);
		_jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		
		_jfc.setSelectedFile(_fFile);
		_jfc.setAcceptAllFileFilterUsed(true);

		if(_fFile!=null)
		{
			if(CL_File.getExtension(_fFile)!=null)
			{
				for(int i=0;i<_alFilters.size();i++)
				{
					// Every filter whose leading word differs from the file's extension is set
					// first. The matching ones are set afterwards, so the last call leaves the
					// filter for the file's own extension current. Each description here must
					// contain a space, because the word before it is taken as the extension.
					if(!CL_File.getExtension(_fFile).equals(_alFilters.get(i).getDescription().substring(0,_alFilters.get(i).getDescription().indexOf(" ")).toLowerCase()))
					{
						_jfc.setFileFilter(_alFilters.get(i));
					}						
				}
				for(int i=0;i<_alFilters.size();i++)
				{
					if(CL_File.getExtension(_fFile).equals(_alFilters.get(i).getDescription().substring(0,_alFilters.get(i).getDescription().indexOf(" ")).toLowerCase()))
					{
						_jfc.setFileFilter(_alFilters.get(i));
					}
				}				
			}
			else
			{
				// Without an extension to match, the filters are set in list order, so the last
				// one in the list becomes current. An empty list leaves the filter unchanged.
				for(int i=0;i<_alFilters.size();i++)
				{
					_jfc.setFileFilter(_alFilters.get(i));
				}
			}
		}
		else 
		{
			// Without an initial file, the filters are set in list order, so the last one in the
			// list becomes current.
			for(int i=0;i<_alFilters.size();i++)
			{
				_jfc.setFileFilter(_alFilters.get(i));
			}
		}
		
		_jfc.rescanCurrentDirectory();
		
		PropertyChangeListener pcl = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				if(e.getPropertyName().equals("fileFilterChanged"))
				{
					// Le filtre a changé : l'extension du fichier sélectionné est adaptée
					String sExt = "*";
					if(_jfc.getFileFilter()!=null)
					{
						// The word before the first space is the extension. If there is no space,
						// or the space is at index 0, the extension stays "*" and the name is left
						// untouched.
						if(_jfc.getFileFilter().getDescription().indexOf(" ")>0)
						{
							sExt = _jfc.getFileFilter().getDescription().substring(0, _jfc.getFileFilter().getDescription().indexOf(" ")).toLowerCase();
						}
					}
					if(!sExt.equals("*"))
					{
						boolean isOk = false;
						for(int i=0;i<_alFilters.size();i++)
						{
							// The name is rewritten only if the chosen extension belongs to one of
							// the supplied filters. This needs every description to contain a
							// space.
							if(sExt.equals(_alFilters.get(i).getDescription().substring(0,_alFilters.get(i).getDescription().indexOf(" ")).toLowerCase())) isOk=true;
						}
						if(isOk)
						{
							if(_jfc.getSelectedFile()!=null)
							{
								// Everything from the first dot onward is replaced. For example,
								// "a.b.txt" becomes "a.png". A name without a dot past index 0
								// gets the extension appended.
								if(_jfc.getSelectedFile().getName().indexOf(".")>0)
								{
									String sRacine = _jfc.getSelectedFile().getName().substring(0, _jfc.getSelectedFile().getName().indexOf("."));
									_jfc.setSelectedFile(new File(sRacine+"."+sExt));
								}
								else
								{
									_jfc.setSelectedFile(new File(_jfc.getSelectedFile().getName()+"."+sExt));
								}
							}
							else
							{
								// With nothing selected, the name of the initial file is reused as
								// the base. If both are null, the selection stays empty.
								if(_fFile!=null)
								{
									if(_fFile.getName().indexOf(".")>0)
									{
										String sRacine = _fFile.getName().substring(0, _fFile.getName().indexOf("."));
										_jfc.setSelectedFile(new File(sRacine+"."+sExt));
									}
									else
									{
										_jfc.setSelectedFile(new File(_fFile.getName()+"."+sExt));
									}
								}
							}
						}
					}						
				}
			}
		};
		_jfc.addPropertyChangeListener(pcl);		
		
		int resultat = _jfc.showSaveDialog(_dialog);
		_jfc.removePropertyChangeListener(pcl);
		return resultat == JFileChooser.APPROVE_OPTION ? _jfc.getSelectedFile() : null;
	}

	/**
	 * 
	 * Sauvegarde d'un fichier, avec l'application des filtres d'un ArrayList _alFilters.
	 * 
	 * @param _frame JFrame
	 * @param _jfc JFileChooser
	 * @param _alFilters ArrayList
	 * @param _sTitle Titre personnalisé de la boîte de dialogue.
	 * @param _sButton Texte personnalisé du bouton d'appel.
	 * @param _fFile Fichier privilégié d'appel de la boîte de dialogue.
	 * @return File 
	 * 
	 * @see <a href="CL_OptionSavePane.showSaveDialogFileWithFilters(JDialog, JFileChooser, ArrayList, String, String, File)">CL_OptionSavePane.showSaveDialogFileWithFilters(JDialog, JFileChooser, ArrayList, String, String, File)</a>
	 * @see <a href="CL_OptionSavePane.showSaveDialogFileOrDirectoryWithFilters(JFrame, JFileChooser, ArrayList, String, String, File)">CL_OptionSavePane.showSaveDialogFileOrDirectoryWithFilters(JFrame, JFileChooser, ArrayList, String, String, File)</a>
	 */
	public static File showSaveDialogFileWithFilters(JFrame _frame,JFileChooser _jfc,
			final ArrayList<CL_Filter> _alFilters,
			String _sTitle,String _sButton,File _fFile)
	{
		_jfc.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		_jfc.setDialogTitle(_sTitle);
		_jfc.setApproveButtonText(_sButton);
		_jfc.setApproveButtonToolTipText(_sTitle);
		_jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		
		_jfc.setSelectedFile(_fFile);
		_jfc.setAcceptAllFileFilterUsed(true);

		if(_fFile!=null)
		{
			if(CL_File.getExtension(_fFile)!=null)
			{
				for(int i=0;i<_alFilters.size();i++)
				{
					// Every filter whose leading word differs from the file's extension is set
					// first. The matching ones are set afterwards, so the last call leaves the
					// filter for the file's own extension current. Each description here must
					// contain a space, because the word before it is taken as the extension.
					if(!CL_File.getExtension(_fFile).equals(_alFilters.get(i).getDescription().substring(0,_alFilters.get(i).getDescription().indexOf(" ")).toLowerCase()))
					{
						_jfc.setFileFilter(_alFilters.get(i));
					}						
				}
				for(int i=0;i<_alFilters.size();i++)
				{
					if(CL_File.getExtension(_fFile).equals(_alFilters.get(i).getDescription().substring(0,_alFilters.get(i).getDescription().indexOf(" ")).toLowerCase()))
					{
						_jfc.setFileFilter(_alFilters.get(i));
					}
				}				
			}
			else
			{
				for(int i=0;i<_alFilters.size();i++)
				{
					_jfc.setFileFilter(_alFilters.get(i));
				}
			}
		}
		else 
		{
			for(int i=0;i<_alFilters.size();i++)
			{
				_jfc.setFileFilter(_alFilters.get(i));
			}
		}
		
		_jfc.rescanCurrentDirectory();
		
		PropertyChangeListener pcl = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				if(e.getPropertyName().equals("fileFilterChanged"))
				{
					// Le filtre a changé : l'extension du fichier sélectionné est adaptée
					String sExt = "*";
					if(_jfc.getFileFilter()!=null)
					{
						// The word before the first space is the extension. If there is no space,
						// or the space is at index 0, the extension stays "*" and the name is left
						// untouched.
						if(_jfc.getFileFilter().getDescription().indexOf(" ")>0)
						{
							sExt = _jfc.getFileFilter().getDescription().substring(0, _jfc.getFileFilter().getDescription().indexOf(" ")).toLowerCase();
						}
					}
					if(!sExt.equals("*"))
					{
						boolean isOk = false;
						for(int i=0;i<_alFilters.size();i++)
						{
							// The name is rewritten only if the chosen extension belongs to one of
							// the supplied filters. This needs every description to contain a
							// space.
							if(sExt.equals(_alFilters.get(i).getDescription().substring(0,_alFilters.get(i).getDescription().indexOf(" ")).toLowerCase())) isOk=true;
						}
						if(isOk)
						{
							if(_jfc.getSelectedFile()!=null)
							{
								// Everything from the first dot onward is replaced. For example,
								// "a.b.txt" becomes "a.png". A name without a dot past index 0
								// gets the extension appended.
								if(_jfc.getSelectedFile().getName().indexOf(".")>0)
								{
									String sRacine = _jfc.getSelectedFile().getName().substring(0, _jfc.getSelectedFile().getName().indexOf("."));
									_jfc.setSelectedFile(new File(sRacine+"."+sExt));
								}
								else
								{
									_jfc.setSelectedFile(new File(_jfc.getSelectedFile().getName()+"."+sExt));
								}
							}
							else
							{
								// With nothing selected, the name of the initial file is reused as
								// the base. If both are null, the selection stays empty.
								if(_fFile!=null)
								{
									if(_fFile.getName().indexOf(".")>0)
									{
										String sRacine = _fFile.getName().substring(0, _fFile.getName().indexOf("."));
										_jfc.setSelectedFile(new File(sRacine+"."+sExt));
									}
									else
									{
										_jfc.setSelectedFile(new File(_fFile.getName()+"."+sExt));
									}
								}
							}
						}
					}						
				}
			}
		};
		_jfc.addPropertyChangeListener(pcl);		
		
		int resultat = _jfc.showSaveDialog(_frame);
		_jfc.removePropertyChangeListener(pcl);
		return resultat == JFileChooser.APPROVE_OPTION ? _jfc.getSelectedFile() : null;
	}
	
	/**
	 * 
	 * Sauvegarde d'un fichier ou d'un répertoire, avec l'application des filtres d'un ArrayList _alFilters.
	 * 
	 * @param _frame JFrame
	 * @param _jfc JFileChooser
	 * @param _alFilters ArrayList
	 * @param _sTitle Titre personnalisé de la boîte de dialogue.
	 * @param _sButton Texte personnalisé du bouton d'appel.
	 * @param _fFile Fichier privilégié d'appel de la boîte de dialogue.
	 * @return File 
	 * 
	 * @see <a href="CL_OptionSavePane.showSaveDialogFileWithFilters(JDialog, JFileChooser, ArrayList, String, String, File)">CL_OptionSavePane.showSaveDialogFileWithFilters(JDialog, JFileChooser, ArrayList, String, String, File)</a>
	 * @see <a href="CL_OptionSavePane.showSaveDialogFileOrDirectoryWithFilters(JDialog, JFileChooser, ArrayList, String, String, File)"> CL_OptionSavePane.showSaveDialogFileOrDirectoryWithFilters(JDialog, JFileChooser, ArrayList, String, String, File)</a>
	 */
	public static File showSaveDialogFileOrDirectoryWithFilters(JFrame _frame,JFileChooser _jfc,
			final ArrayList<CL_Filter> _alFilters,
			String _sTitle,String _sButton,File _fFile)
	{
		_jfc.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		_jfc.setDialogTitle(_sTitle);
		_jfc.setApproveButtonText(_sButton);
		_jfc.setApproveButtonToolTipText(_sTitle);
		// Both files and directories can be approved. A returned directory is never renamed by the
		// listener below.
		_jfc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		
		_jfc.setSelectedFile(_fFile);
		_jfc.setAcceptAllFileFilterUsed(true);

		if(_fFile!=null)
		{
			// A directory, or a path that does not exist, skips the extension match. All filters
			// are set in list order, so the last one in the list becomes current.
			if(_fFile.isFile())
			{
				if(CL_File.getExtension(_fFile)!=null)
				{
					for(int i=0;i<_alFilters.size();i++)
					{
						// Same two-pass order as the files-only variant, but the extension is
						// taken as the first three characters of each description. Each
						// description must therefore be at least three characters long.
						if(!CL_File.getExtension(_fFile).equals(_alFilters.get(i).getDescription().substring(0,3).toLowerCase()))
						{
							_jfc.setFileFilter(_alFilters.get(i));
						}						
					}
					for(int i=0;i<_alFilters.size();i++)
					{
						if(CL_File.getExtension(_fFile).equals(_alFilters.get(i).getDescription().substring(0,3).toLowerCase()))
						{
							_jfc.setFileFilter(_alFilters.get(i));
						}
					}				
				}
				else
				{
					for(int i=0;i<_alFilters.size();i++)
					{
						_jfc.setFileFilter(_alFilters.get(i));
					}
				}
			}
			else 
			{
				for(int i=0;i<_alFilters.size();i++)
				{
					_jfc.setFileFilter(_alFilters.get(i));
				}
			}
		}
		else 
		{
			for(int i=0;i<_alFilters.size();i++)
			{
				_jfc.setFileFilter(_alFilters.get(i));
			}
		}
		
		_jfc.rescanCurrentDirectory();
		
		PropertyChangeListener pcl = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				if(e.getPropertyName().equals("fileFilterChanged"))
				{
					// Le filtre a changé : l'extension du fichier sélectionné est adaptée
					String sExt = "*";
					if(_jfc.getFileFilter()!=null)
					{
						if(_jfc.getFileFilter().getDescription().indexOf(" ")>0)
						{
							sExt = _jfc.getFileFilter().getDescription().substring(0, _jfc.getFileFilter().getDescription().indexOf(" ")).toLowerCase();
						}
					}
					if(!sExt.equals("*"))
					{
						boolean isOk = false;
						for(int i=0;i<_alFilters.size();i++)
						{
							if(sExt.equals(_alFilters.get(i).getDescription().substring(0,3).toLowerCase())) isOk=true;
						}
						if(_jfc.getSelectedFile()!=null)
						{
							// Renaming applies only to a selection that exists on disk as a
							// regular file and whose extension belongs to the list. Directories
							// and names not yet created are left unchanged.
							if(_jfc.getSelectedFile().isFile() && isOk)
							{
								if(_jfc.getSelectedFile().getName().indexOf(".")>0)
								{
									String sRacine = _jfc.getSelectedFile().getName().substring(0, _jfc.getSelectedFile().getName().indexOf("."));
									_jfc.setSelectedFile(new File(sRacine+"."+sExt));
								}
								else
								{
									_jfc.setSelectedFile(new File(_jfc.getSelectedFile().getName()+"."+sExt));
								}
							}
						}
						else
						{
							// With no selection, the initial file's name is used only if its path
							// is not empty. This branch does not check that the extension belongs
							// to the list.
							if(_fFile!=null)
							{
								if(!_fFile.getPath().equals(""))
								{
									if(_fFile.getName().indexOf(".")>0)
									{
										String sRacine = _fFile.getName().substring(0, _fFile.getName().indexOf("."));
										_jfc.setSelectedFile(new File(sRacine+"."+sExt));
									}
									else
									{
										_jfc.setSelectedFile(new File(_fFile.getName()+"."+sExt));
									}
								}
							}
						}
					}						
				}
			}
		};
		_jfc.addPropertyChangeListener(pcl);		
		
		int resultat = _jfc.showSaveDialog(_frame);
		_jfc.removePropertyChangeListener(pcl);
		return resultat == JFileChooser.APPROVE_OPTION ? _jfc.getSelectedFile() : null;
	}

	/**
	 * 
	 * Sauvegarde d'un fichier ou d'un répertoire, avec l'application des filtres d'un ArrayList _alFilters.
	 * 
	 * @param _frame JDialog
	 * @param _jfc JFileChooser
	 * @param _alFilters ArrayList<CL_Filter>
	 * @param _sTitle Titre personnalisé de la boîte de dialogue.
	 * @param _sButton Texte personnalisé du bouton d'appel.
	 * @param _fFile Fichier privilégié d'appel de la boîte de dialogue.
	 * @return File 
	 * 
	 * @see <a href="CL_OptionSavePane.showSaveDialogFileWithFilters(JDialog, JFileChooser, ArrayList, String, String, File)">CL_OptionSavePane.showSaveDialogFileWithFilters(JDialog, JFileChooser, ArrayList, String, String, File)</a>
	 * @see <a href="CL_OptionSavePane.showSaveDialogFileOrDirectoryWithFilters(JFrame, JFileChooser, ArrayList, String, String, File)"> CL_OptionSavePane.showSaveDialogFileOrDirectoryWithFilters(JFrame, JFileChooser, ArrayList, String, String, File)</a>
	 */
	public static File showSaveDialogFileOrDirectoryWithFilters(JDialog _frame,JFileChooser _jfc,
			final ArrayList<CL_Filter> _alFilters,
			String _sTitle,String _sButton,File _fFile)
	{
		_jfc.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		_jfc.setDialogTitle(_sTitle);
		_jfc.setApproveButtonText(_sButton);
		_jfc.setApproveButtonToolTipText(_sTitle);
		_jfc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		
		_jfc.setSelectedFile(_fFile);
		_jfc.setAcceptAllFileFilterUsed(true);

		if(_fFile!=null)
		{
			// A directory, or a path that does not exist, skips the extension match. All filters
			// are set in list order, so the last one in the list becomes current.
			if(_fFile.isFile())
			{
				if(CL_File.getExtension(_fFile)!=null)
				{
					for(int i=0;i<_alFilters.size();i++)
					{
						// Same two-pass order as the files-only variant, but the extension is
						// taken as the first three characters of each description. Each
						// description must therefore be at least three characters long.
						if(!CL_File.getExtension(_fFile).equals(_alFilters.get(i).getDescription().substring(0,3).toLowerCase()))
						{
							_jfc.setFileFilter(_alFilters.get(i));
						}						
					}
					for(int i=0;i<_alFilters.size();i++)
					{
						if(CL_File.getExtension(_fFile).equals(_alFilters.get(i).getDescription().substring(0,3).toLowerCase()))
						{
							_jfc.setFileFilter(_alFilters.get(i));
						}
					}				
				}
				else
				{
					for(int i=0;i<_alFilters.size();i++)
					{
						_jfc.setFileFilter(_alFilters.get(i));
					}
				}
			}
			else 
			{
				for(int i=0;i<_alFilters.size();i++)
				{
					_jfc.setFileFilter(_alFilters.get(i));
				}
			}
		}
		else 
		{
			for(int i=0;i<_alFilters.size();i++)
			{
				_jfc.setFileFilter(_alFilters.get(i));
			}
		}
		
		_jfc.rescanCurrentDirectory();
		
		PropertyChangeListener pcl = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				if(e.getPropertyName().equals("fileFilterChanged"))
				{
					// Le filtre a changé : l'extension du fichier sélectionné est adaptée
					String sExt = "*";
					if(_jfc.getFileFilter()!=null)
					{
						if(_jfc.getFileFilter().getDescription().indexOf(" ")>0)
						{
							sExt = _jfc.getFileFilter().getDescription().substring(0, _jfc.getFileFilter().getDescription().indexOf(" ")).toLowerCase();
						}
					}
					if(!sExt.equals("*"))
					{
						boolean isOk = false;
						for(int i=0;i<_alFilters.size();i++)
						{
							if(sExt.equals(_alFilters.get(i).getDescription().substring(0,3).toLowerCase())) isOk=true;
						}
						if(_jfc.getSelectedFile()!=null)
						{
							// Renaming applies only to a selection that exists on disk as a
							// regular file and whose extension belongs to the list. Directories
							// and names not yet created are left unchanged.
							if(_jfc.getSelectedFile().isFile() && isOk)
							{
								if(_jfc.getSelectedFile().getName().indexOf(".")>0)
								{
									String sRacine = _jfc.getSelectedFile().getName().substring(0, _jfc.getSelectedFile().getName().indexOf("."));
									_jfc.setSelectedFile(new File(sRacine+"."+sExt));
								}
								else
								{
									_jfc.setSelectedFile(new File(_jfc.getSelectedFile().getName()+"."+sExt));
								}
							}
						}
						else
						{
							// With no selection, the initial file's name is used only if its path
							// is not empty. This branch does not check that the extension belongs
							// to the list.
							if(_fFile!=null)
							{
								if(!_fFile.getPath().equals(""))
								{
									if(_fFile.getName().indexOf(".")>0)
									{
										String sRacine = _fFile.getName().substring(0, _fFile.getName().indexOf("."));
										_jfc.setSelectedFile(new File(sRacine+"."+sExt));
									}
									else
									{
										_jfc.setSelectedFile(new File(_fFile.getName()+"."+sExt));
									}
								}
							}
						}
					}						
				}
			}
		};
		_jfc.addPropertyChangeListener(pcl);		
		
		int resultat = _jfc.showSaveDialog(_frame);
		_jfc.removePropertyChangeListener(pcl);
		return resultat == JFileChooser.APPROVE_OPTION ? _jfc.getSelectedFile() : null;
	}
	
}

package Application;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.prefs.Preferences;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Test helper: an install folder copied from install/, and a user's hands on the windows the
 * program shows (find them, read them, click their buttons). System.exit is turned into a
 * recorded call, so that a test goes on after it.
 */
public class CL_Robot
{
	/**
	 * volatile: written by the program's thread in checkExit and read by the test thread.
	 */
	public static volatile Integer EXIT = null;
	private static File INSTALL = null;
	/**
	 * Keyed by identity, so each window object is handed out once, whatever its equals() does.
	 */
	private static final Map<Window, Boolean> SEEN = new IdentityHashMap<Window, Boolean>();

	/**
	 * Copies install/ into a new temporary folder, points the program at it and forgets the trial
	 * state of an earlier test.
	 */
	public static File install() throws Exception
	{
		// Cleared on every call, even when the folder is reused.
		Preferences.userRoot().clear();
		catchExit();
		// the model classes keep the folder they first saw: one install folder a JVM
		if (INSTALL != null) return INSTALL;
		Path target = Files.createTempDirectory("cvselector");
		try (Stream<Path> paths = Files.walk(Paths.get("install")))
		{
			for (Path p : (Iterable<Path>) paths::iterator)
			{
				Path q = target.resolve(Paths.get("install").relativize(p).toString());
				if (Files.isDirectory(p)) Files.createDirectories(q);
				else Files.copy(p, q);
			}
		}
		// Only what install/ holds is copied; Report and Upgrade are added empty.
		Files.createDirectories(target.resolve("Report"));
		Files.createDirectories(target.resolve("Upgrade"));
		// Must be set before the model classes load: they read the folder once, at class load.
		CL_Application.DEFAULT_JAR = target.toString();
		return INSTALL = target.toFile();
	}

	@SuppressWarnings("removal")
	public static void catchExit()
	{
		// Installed once; a later call keeps the first manager.
		if (System.getSecurityManager() != null) return;
		System.setSecurityManager(new SecurityManager()
		{
			// Every other permission is allowed, so only exits are caught.
			@Override public void checkPermission(Permission _perm) {}
			@Override public void checkExit(int _iStatus)
			{
				// the test runner's own exit, at the end, goes through
				for (StackTraceElement e : new Throwable().getStackTrace()) if (e.getClassName().contains("surefire")) return;
				EXIT = _iStatus;
				// Throwing stops System.exit. The SecurityException unwinds the program's thread,
				// and start() swallows it.
				throw new SecurityException("exit " + _iStatus);
			}
		});
	}

	/**
	 * A copy of install/ whose language was chosen already (FIRSTSTART false, LANG ENG), started:
	 * returns the licence dialog it shows.
	 */
	public static Licence.CL_LicenceDialog startInstalled() throws Exception
	{
		File fInstall = install();
		Path p = new File(fInstall, "XMLNEW/PARAMETERS.XML").toPath();
		// Every "true" PAR_VALUE becomes "false", not only FIRSTSTART, and every "FRA" in the file
		// becomes "ENG".
		if (Files.exists(p)) Files.writeString(p, Files.readString(p).replace("<PAR_VALUE>true</PAR_VALUE>", "<PAR_VALUE>false</PAR_VALUE>").replace("FRA", "ENG"));
		start(fInstall);
		return window(Licence.CL_LicenceDialog.class);
	}

	/** The main window, after the trial's Demo button. */
	public static Application.Controller.CL_Controller mainWindow() throws Exception
	{
		click(startInstalled(), "30 Demo");
		return window(Application.Controller.CL_Controller.class);
	}

	/** Runs the program's own start, as main() does, in a thread of its own. */
	public static void start(File _fInstall)
	{
		// The SecurityException from a caught exit is swallowed, so the thread ends quietly.
		new Thread(() -> {try {CL_Application.main(new String[]{_fInstall.getPath()});} catch (SecurityException e) {}}).start();
	}

	/** Waits for a showing window of that class that was not returned before. */
	public static <T extends Window> T window(Class<T> _c) throws Exception
	{
		// Up to 300 × 100 ms, that is 30 s, before the test fails.
		for (int i = 0; i < 300; i++)
		{
			for (Window w : Window.getWindows())
			{
				if (_c.isInstance(w) && w.isShowing() && !SEEN.containsKey(w))
				{
					SEEN.put(w, true);
					return _c.cast(w);
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no window " + _c.getSimpleName());
	}

	/** Waits for a modal dialog that was not returned before. */
	public static JDialog dialog() throws Exception
	{
		for (int i = 0; i < 300; i++)
		{
			for (Window w : Window.getWindows())
			{
				// A dialog with no text yet is skipped until its labels are filled.
				if (w instanceof JDialog && ((JDialog) w).isModal() && w.isShowing() && !SEEN.containsKey(w) && !text(w).isEmpty())
				{
					SEEN.put(w, true);
					return (JDialog) w;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no dialog");
	}

	/** Closes a dialog that was returned before and opens again (a dialog kept by its owner). */
	public static void forget(Window _w)
	{
		// Only removes the window from SEEN, so window() or dialog() can return it again.
		SEEN.remove(_w);
	}

	/** The texts of the labels, text fields and buttons of a window, one a line. */
	public static String text(Container _c)
	{
		StringBuilder sb = new StringBuilder();
		for (Component c : all(_c, Component.class))
		{
			String s = c instanceof JLabel ? ((JLabel) c).getText() : c instanceof JTextComponent ? ((JTextComponent) c).getText()
					: c instanceof AbstractButton ? ((AbstractButton) c).getText() : null;
			if (s != null && !s.isEmpty()) sb.append(s).append('\n');
		}
		return sb.toString();
	}

	/** Presses the button whose text starts with _sText, as a click does (later, on the EDT). */
	public static void click(Container _c, String _sText)
	{
		for (AbstractButton b : all(_c, AbstractButton.class))
		{
			// The first match in depth-first order wins. A prefix is enough: "30 Demo" matches a
			// longer text.
			if (b.getText() != null && b.getText().startsWith(_sText) && b.isShowing())
			{
				// invokeLater, not invokeAndWait: a click that opens a modal dialog would
				// otherwise block the test thread.
				SwingUtilities.invokeLater(b::doClick);
				return;
			}
		}
		throw new AssertionError("no button " + _sText + " in " + text(_c));
	}

	/** Chooses a menu item of the window's menu bar, or else a toolbar button of that action, as a click does. */
	public static void menu(javax.swing.JFrame _frame, String _sText)
	{
		for (int i = 0; i < _frame.getJMenuBar().getMenuCount(); i++)
		{
			javax.swing.JMenu m = _frame.getJMenuBar().getMenu(i);
			for (int j = 0; j < m.getItemCount(); j++)
			{
				// Only the items right under each menu are searched. getItem returns null for
				// separators.
				if (m.getItem(j) != null && _sText.equals(m.getItem(j).getText()))
				{
					SwingUtilities.invokeLater(m.getItem(j)::doClick);
					return;
				}
			}
		}
		for (AbstractButton b : all(_frame.getContentPane(), AbstractButton.class))
		{
			// A toolbar button is matched by its Action's NAME, not by the text it shows.
			if (b.getAction() != null && _sText.equals(b.getAction().getValue(javax.swing.Action.NAME)))
			{
				SwingUtilities.invokeLater(b::doClick);
				return;
			}
		}
		throw new AssertionError("no menu item " + _sText);
	}

	/**
	 * Opens the table's popup menu with a right-button press on that row, as Linux gives it (the
	 * popup trigger with the press, none with the release), and chooses the item, as a click does.
	 */
	public static void popup(javax.swing.JTable _tab, int _iRow, String _sItem) throws Exception
	{
		// A point 5 pixels inside the cell of column 1 in that row.
		java.awt.Rectangle r = _tab.getCellRect(_iRow, 1, true);
		// the user first brings the table's tabs to the front
		edt(() -> {for (Component c = _tab; c.getParent() != null; c = c.getParent()) if (c.getParent() instanceof javax.swing.JTabbedPane) ((javax.swing.JTabbedPane) c.getParent()).setSelectedComponent(c);});
		// The last argument, true, marks the press as the popup trigger.
		edt(() -> _tab.dispatchEvent(new java.awt.event.MouseEvent(_tab, java.awt.event.MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
				java.awt.event.InputEvent.BUTTON3_DOWN_MASK, r.x + 5, r.y + 5, 1, true, java.awt.event.MouseEvent.BUTTON3)));
		// edt() has waited for the press, so the popup is open by now if the table shows one.
		javax.swing.MenuElement[] path = javax.swing.MenuSelectionManager.defaultManager().getSelectedPath();
		if (path.length == 0) throw new AssertionError("no popup menu on " + _sItem);
		for (javax.swing.JMenuItem item : all(((javax.swing.JPopupMenu) path[0]), javax.swing.JMenuItem.class))
		{
			if (_sItem.equals(item.getText()))
			{
				// as a click on the item: the menu closes, then the item acts
				SwingUtilities.invokeLater(() -> {javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath(); item.doClick();});
				edt(() -> {}); // the item has run, or waits in a modal dialog
				return;
			}
		}
		throw new AssertionError("no item " + _sItem);
	}

	/** Sorts the table by its column 1 so that its first row is not the model's first row. */
	public static void sortReversed(javax.swing.JTable _tab) throws Exception
	{
		edt(() -> {
			_tab.getRowSorter().toggleSortOrder(1);
			// The first toggle sorts ascending. If view row 0 is still model row 0, a second
			// toggle makes it descending.
			if (_tab.convertRowIndexToModel(0) == 0) _tab.getRowSorter().toggleSortOrder(1);
		});
	}

	/** The components of that class in a container, in depth-first order. */
	public static <T> List<T> all(Container _c, Class<T> _class)
	{
		List<T> l = new ArrayList<T>();
		for (Component c : _c.getComponents())
		{
			if (_class.isInstance(c)) l.add(_class.cast(c));
			// Every Swing component is a Container, so the search goes through them all: each
			// component comes before its children.
			if (c instanceof Container) l.addAll(all((Container) c, _class));
		}
		return l;
	}

	/** Runs on the EDT and waits for it. */
	public static void edt(Runnable _r) throws Exception
	{
		// Must not be called on the EDT itself; invokeAndWait throws there.
		SwingUtilities.invokeAndWait(_r);
	}
}

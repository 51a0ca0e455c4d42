/*
 * Checks for newer models and a newer release on a background thread, and installs the release if
 * the user agrees. The constructor stores whether the check runs automatically and starts the
 * thread at once. run first fetches newer models, then downloads the release descriptor and
 * compares it with VERSION. On a higher version and a Yes answer, it downloads the platform
 * installer with progress, records the new version under AUTOMATICVERSION, opens the installer and
 * ends the process.
 */
package Upgrade;

import Application.CL_Application;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import IA.CL_IAModelsUpdater;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;
import Util.CL_Servers;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URI;

import javax.swing.JOptionPane;

/**
 * <b>CL_AutomaticUpgradeThread</b> automaticaly upgrades this software
 */
public class CL_AutomaticUpgradeThread extends Thread implements CL_Constants {
  boolean isAutomatic = false;

  /**
   * Each URL field calls CL_Servers.getRandomServer on its own when the object is built, so each
   * download is fixed to the server chosen at that moment.
   */
  String URL_AUTO_UPGRADE_WIN = "https://" + CL_Servers.getRandomServer() + "/DOWNLOADS/" + SOFTWARE.toLowerCase() + "_win32_setup.exe";
  String PATH_AUTO_UPGRADE_WIN = CL_Path.getDefault() + "Upgrade/" + SOFTWARE.toLowerCase() + "_win32_setup.exe";

  String URL_AUTO_UPGRADE_OTHER = "https://" + CL_Servers.getRandomServer() + "/DOWNLOADS/java_" + SOFTWARE.toLowerCase() + "_install.jar";
  String PATH_AUTO_UPGRADE_OTHER = CL_Path.getDefault() + "Upgrade/java_" + SOFTWARE.toLowerCase() + "_install.jar";

  public CL_AutomaticUpgradeThread(boolean _isAutomatic) {
    isAutomatic = _isAutomatic;

    // isAutomatic is assigned before start so run already sees it; run begins before the caller
    // holds the reference.
    start();
  }

  public void run() {
    // When the models download returns false, the models page for the current language opens in
    // the browser instead.
    if (!CL_IAModelsUpdater.downloadIfNewer()) {
      if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
        try {
          Desktop.getDesktop().browse(new URI(URL_IAMODELS + CL_Application.m_sLang));
        } catch (Exception e1) {
          e1.printStackTrace();
        }
      }
    } 
    
    // If the descriptor download fails, nothing is shown, whatever isAutomatic is.
    if (CL_HTTPGetFile.getFile(URL_UPGRADE, PATH_UPGRADE)) {
      if (CL_UpgradeSoftwares.versionIsHigher(PATH_UPGRADE, VERSION)) {
        int n = CL_OptionPane.showConfirmDialog(CL_Application.m_controller, CL_Translations.translateByID(70, CL_Application.m_sLang), "CVSelector " + CL_UpgradeSoftwares.VERSIONUPGRADE, JOptionPane.YES_NO_OPTION);
        if (n == JOptionPane.YES_OPTION) {
          // Any os.name containing "win" gets the .exe setup; every other system gets the
          // installer jar.
          if (System.getProperty("os.name").toLowerCase().contains("win")) {
            if (CL_HTTPGetFileWithProgress.getFile(URL_AUTO_UPGRADE_WIN, PATH_AUTO_UPGRADE_WIN)) {
              CL_Parameters.set("AUTOMATICVERSION", CL_UpgradeSoftwares.VERSIONUPGRADE);
              try {
                if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
                  try {
                    Desktop.getDesktop().open(new File(PATH_AUTO_UPGRADE_WIN));
                  } catch (IOException e1) {
                    e1.printStackTrace();
                  }
                }

                // Exit happens whether or not the installer could be opened, since the IOException
                // is caught just above.
                System.exit(0);
              } catch (Exception e) {}
            }
          } else {
            if (CL_HTTPGetFileWithProgress.getFile(URL_AUTO_UPGRADE_OTHER, PATH_AUTO_UPGRADE_OTHER)) {
              CL_Parameters.set("AUTOMATICVERSION", CL_UpgradeSoftwares.VERSIONUPGRADE);
              try {
                if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
                  try {
                    Desktop.getDesktop().open(new File(PATH_AUTO_UPGRADE_OTHER));
                  } catch (IOException e1) {
                    e1.printStackTrace();
                  }
                }

                System.exit(0);
              } catch (Exception e) {}
            }
          }
        }
      } else {
        // The "no newer version" message appears only for a check the user asked for.
        if (!isAutomatic) {
          CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(44, CL_Application.m_sLang)), "CVSelector", JOptionPane.ERROR_MESSAGE);
        }
      }
    }
  }
}

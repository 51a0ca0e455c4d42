/*
 * Stores, reads and checks licence data for this machine in two places: the user-root Java
 * Preferences node (keys CVNAMEKEY and CVLICENCEKEY) and the CL_Licences model (CRYPTO_A,
 * CRYPTO_B, CRYPTO_C), with every value encrypted through CL_CryptoAES. verifyKEYS drives the
 * flow. On a first run it validates the licence-file fields and checks a launch count from CL_IP
 * against a limit; when both pass it calls insertKEYS, so later runs only recheck the name and
 * licence that getName and getLicence read back. The preference values and CRYPTO_C are tied to
 * the machine through the MAC-derived string from getLocalHostName, and the static isLicenceOK
 * flag, written by insertKEYS, resetKEYS and verifyKEYS, holds the latest outcome.
 */
package Licence;

import Application.Model.CL_Licences;
import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import IP.CL_IP;

import Util.CL_CryptoAES;
import Util.CL_Dateformat;
import Util.CL_Mac;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Calendar;
import java.util.prefs.Preferences;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * This class describes methods to manage the windows-registry.
 *
 */
public class CL_RegistryUser implements CL_Constants {

  /**
   * True if the licence.xml is ok.
   */
  public static boolean isLicenceOK = false;

  /**
   * Install in windows-registry the vital datas.
   *
   * @param _strName    Contains a license name
   * @param _strLicence Contains a license
   */
  public static void insertKEYS(String _strName,String _strLicence) {

    // Base with current date
    Calendar cal = Calendar.getInstance();
    // Records the install day as an encrypted yyyyMMdd string, for example "20240115" before
    // encryption, under the BASE parameter.
    CL_Parameters.set("BASE",CL_CryptoAES.encrypt(CL_Dateformat.getyyyyMMdd().format(cal.getTime())+""));

    Preferences p = Preferences.userRoot();
    // Each preference value is the plain text, then "*", then the machine string, all encrypted
    // together; getName and getLicence split on the last "*" and reject the value when the part
    // after it differs from this machine's string.
    p.put("CVNAMEKEY", CL_CryptoAES.encrypt(_strName+"*"+getLocalHostName()));
    p.put("CVLICENCEKEY", CL_CryptoAES.encrypt(_strLicence+"*"+getLocalHostName()));
    // Mirrors the same name, licence and machine string into the licence model, so verifyKEYS can
    // compare both stores.
    CL_Licences.set("CRYPTO_A", CL_CryptoAES.encrypt(_strName));
    CL_Licences.set("CRYPTO_B", CL_CryptoAES.encrypt(_strLicence));
    CL_Licences.set("CRYPTO_C", CL_CryptoAES.encrypt(getLocalHostName()));
    isLicenceOK = true;
  }

  /**
   * Remove infos in the windows-registry.
   */
  public static void resetKEYS() {

    Preferences p = Preferences.userRoot();
    // Keys are overwritten with empty strings rather than removed, so later reads find an empty
    // value instead of a missing key.
    p.put("CVNAMEKEY", "");
    p.put("CVLICENCEKEY", "");
    CL_Licences.set("CRYPTO_A", "");
    CL_Licences.set("CRYPTO_B", "");
    CL_Licences.set("CRYPTO_C", "");

    isLicenceOK = false;
  }

  /**
   * Check if there is an already loaded licence file.
   *
   * @return True if the key name and licence in the windows-registry is ok with format and mac address and XML
   *         information .
   */
  public static boolean verifyKEYS() {

    // Get datas from file
    String sCryptoA = CL_CryptoAES.decrypt(CL_Licences.get("CRYPTO_A"));
    String sCryptoB = CL_CryptoAES.decrypt(CL_Licences.get("CRYPTO_B"));
    String sCryptoC = CL_CryptoAES.decrypt(CL_Licences.get("CRYPTO_C"));

    // All three licence-model fields decrypt to empty while the preferences still yield a name and
    // licence for this machine: the two stores disagree, so the check fails without showing any
    // dialog.
    if ((sCryptoA.equals("") && sCryptoB.equals("") && sCryptoC.equals("") && (!getName().equals("") && !getLicence().equals("")))) {

      return false;
    }
    else {
      // Both preference values are empty, or were stored for another machine string, so this is
      // treated as a first run and the licence-file fields themselves are validated.
      if (getName().equals("") && getLicence().equals(""))
      { // First time

        // Check licence ?
        if (CL_Licence.controlLicence(null, sCryptoA, sCryptoB)) {

          // Check Mac Address ?
          if (getLocalHostName().equals(sCryptoC)) {

            // Check if it is across launch
            CL_IP.install(sCryptoA, sCryptoB);
            // These three exact count values end the program after showing the failure image;
            // nothing below this block runs for them.
            if (CL_IP.getCount() ==9999 || CL_IP.getCount() ==99999 || CL_IP.getCount() ==999999) {
              // Each outcome dialog shows only an image, cannot be closed by the user and stays up
              // while the calling thread sleeps three seconds; it is then hidden, not disposed.
              JDialog f = new JDialog();
              f.setTitle("LICENCE.XML");
              f.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
              JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));
              lblImg.setPreferredSize(new Dimension(100, 100));
              f.add(lblImg, BorderLayout.CENTER);
              f.pack();
              f.setLocationRelativeTo(null);
              f.setResizable(false);
              f.setVisible(true);
              try {
                Thread.sleep(3000);
              } catch (InterruptedException ex) {
              }
              f.setVisible(false);
              // Exits the whole JVM, so callers never receive a result on this path.
              System.exit(0);
            }
            // Characters 2 and 3 of the name select the limit: "SI" or "EN" compares the count
            // with CL_IP.getMax(), and any other pair takes the limit from the name itself.
            if (sCryptoA.substring(2, 4).equals("SI") || sCryptoA.substring(2, 4).equals("EN")) {
              if (CL_IP.getCount() <= CL_IP.getMax()) {
                // Persisting the keys here is what sends the next launch down the second-run path
                // below.
                insertKEYS(sCryptoA, sCryptoB);
                isLicenceOK = true;
                JDialog f = new JDialog();
                f.setTitle("LICENCE.XML");
                f.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
                JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/ok.gif")));
                lblImg.setPreferredSize(new Dimension(100, 100));
                f.add(lblImg, BorderLayout.CENTER);
                f.pack();
                f.setLocationRelativeTo(null);
                f.setResizable(false);
                f.setVisible(true);
                try {
                  Thread.sleep(3000);
                } catch (InterruptedException ex) {
                }
                f.setVisible(false);
              }
              else {
                isLicenceOK = false;
                JDialog f = new JDialog();
                f.setTitle("LICENCE.XML");
                f.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
                JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));
                lblImg.setPreferredSize(new Dimension(100, 100));
                f.add(lblImg, BorderLayout.CENTER);
                f.pack();
                f.setLocationRelativeTo(null);
                f.setResizable(false);
                f.setVisible(true);
                try {
                  Thread.sleep(3000);
                } catch (InterruptedException ex) {
                }
                f.setVisible(false);
              }

            }
            else {
              // The limit is the number between index 2 and the first "-": for the name "XY25-ABC"
              // it parses "25", so counts 0 to 25 pass and 26 fails; a name without "-" or with
              // non-digits there throws.
              if (CL_IP.getCount() >= 0 && CL_IP.getCount() <= Integer.parseInt(sCryptoA.substring(2, sCryptoA.indexOf("-")))) {
                insertKEYS(sCryptoA, sCryptoB);
                isLicenceOK = true;
                JDialog f = new JDialog();
                f.setTitle("LICENCE.XML");
                f.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
                JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/ok.gif")));
                lblImg.setPreferredSize(new Dimension(100, 100));
                f.add(lblImg, BorderLayout.CENTER);
                f.pack();
                f.setLocationRelativeTo(null);
                f.setResizable(false);
                f.setVisible(true);
                try {
                  Thread.sleep(3000);
                } catch (InterruptedException ex) {
                }
                f.setVisible(false);
              }
              else {
                isLicenceOK = false;
                JDialog f = new JDialog();
                f.setTitle("LICENCE.XML");
                f.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
                JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));
                lblImg.setPreferredSize(new Dimension(100, 100));
                f.add(lblImg, BorderLayout.CENTER);
                f.pack();
                f.setLocationRelativeTo(null);
                f.setResizable(false);
                f.setVisible(true);
                try {
                  Thread.sleep(3000);
                } catch (InterruptedException ex) {
                }
                f.setVisible(false);
              }
            }
          } else {
            // The licence is valid, but CRYPTO_C does not match this machine's string.
            isLicenceOK = false;
            JDialog f = new JDialog();
            f.setTitle("LICENCE.XML");
            f.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
            JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));
            lblImg.setPreferredSize(new Dimension(100, 100));
            f.add(lblImg, BorderLayout.CENTER);
            f.pack();
            f.setLocationRelativeTo(null);
            f.setResizable(false);
            f.setVisible(true);
            try {
              Thread.sleep(3000);
            } catch (InterruptedException ex) {
            }
            f.setVisible(false);
          }

        } else {
          // CL_Licence.controlLicence rejected the name and licence from the licence model.
          isLicenceOK = false;
          JDialog f = new JDialog();
          f.setTitle("LICENCE.XML");
          f.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
          JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));
          lblImg.setPreferredSize(new Dimension(100, 100));
          f.add(lblImg, BorderLayout.CENTER);
          f.pack();
          f.setLocationRelativeTo(null);
          f.setResizable(false);
          f.setVisible(true);
          try {
            Thread.sleep(3000);
          } catch (InterruptedException ex) {
          }
          f.setVisible(false);

        }
      }
      else { // Launch 2, 3, ...
        // Check licence ?
        isLicenceOK = CL_Licence.controlLicence(null, getName(), getLicence());
      }

      // On a first run this is the value set by the branch that ran; on later runs it is the
      // controlLicence result.
      return isLicenceOK;
    }
  }

  /**
   * Get the name in the windows-registry.
   *
   * @return the Name
   *
   */
  public static String getName() {

    Preferences p = Preferences.userRoot();
    // Yields the decrypted "name*machine" string; the part before the last "*" is the name, so a
    // "*" inside the name itself is kept.
    String sCryptoA =  CL_CryptoAES.decrypt(p.get("CVNAMEKEY", ""));

    String sCryptoC = sCryptoA.substring(sCryptoA.lastIndexOf("*")+1,sCryptoA.length());
    // A value stored on another machine reads as empty, which makes verifyKEYS treat the launch as
    // a first run.
    if (!sCryptoC.equals(getLocalHostName())) return "";
    
    return sCryptoA.substring(0 ,sCryptoA.lastIndexOf("*"));
  }

  /**
   * Get the licence in the windows-registry.
   *
   * @return the Licence
   */
  public static String getLicence() {

    Preferences p = Preferences.userRoot();
    String  sCryptoB =  CL_CryptoAES.decrypt(p.get("CVLICENCEKEY", ""));
    // Same layout as getName: "licence*machine", split at the last "*".
    String sCryptoC = sCryptoB.substring(sCryptoB.lastIndexOf("*")+1,sCryptoB.length());
    if (!sCryptoC.equals(getLocalHostName())) return "";
    
    return sCryptoB.substring(0 ,sCryptoB.lastIndexOf("*"));
  }

  /**
   * Get the Mac Address.
   *
   * @return newAdr A permutation of the mac address
   */
  public static String getLocalHostName() {
    String sMac = CL_Mac.getMacAddress();
    // Joins ten copies of the MAC string with "-", each with one character substitution; for "A0"
    // the result is "A9-A0-A5-A0-A0-A0-A0-A0-A0-A0". It depends only on CL_Mac's result, so
    // repeated calls match while that result stays the same.
    String newAdr = sMac.replace("0", "9")+"-"+sMac.replace("2", "3")+"-"+sMac.replace("0", "5")+"-"+sMac.replace("7", "1")+"-"+sMac.replace("6", "7")+"-"+sMac.replace("E", "F")+"-"+sMac.replace("2", "8")+"-"+sMac.replace("3", "6")+"-"+sMac.replace("F", "E")+"-"+sMac.replace("1", "2");
    return newAdr;
  }

}

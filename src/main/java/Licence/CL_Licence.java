/*
 * Derives the expected activation code from the user string and compares it with the code that was
 * entered. controlLicence picks one of four derivation schemes by the suffix of the user string.
 * Each scheme sums per-character arithmetic into four integers and joins them with "-"; only the
 * first scheme then passes that string through CL_ABC.convert. A match for a user string not
 * starting with "CV" records a block in CL_Registry, shows CL_PiratesDlg for thirty seconds and
 * ends the process, while any other match returns true. isGreatherOrEqualThan2015 is the year test
 * that selects the first scheme.
 */
package Licence;

import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import Pirates.CL_PiratesDlg;

import Util.CL_ABC;

/**
 * Controle la validité d'un licence utilisateur.
 */
public class CL_Licence implements CL_Constants
{

    /**
     * Indique si l'année (4 derniers caractères de l'utilisateur) est >= 2015.
     * 
     * @param _user
     *            Utilisateur.
     * @return Année >= 2015.
     */
    static public boolean isGreatherOrEqualThan2015(String _user) {
        try {
            // Parses the last four characters as an integer, so "CVxxxx2016" gives 2016; a string
            // shorter than four characters or a non-digit suffix throws and is caught below.
            int iYear = Integer.parseInt(_user.substring(_user.length() - 4, _user.length()));

            if (iYear < 2015)
                return false;
            else
                return true;
        } catch (Exception ex) {
            // Any parse or index failure counts as "not 2015 or later", so such user strings fall
            // through to the older schemes.
            return false;
        }
    }

    /**
     * Contrôle de la validité d'une licence utilisateur.
     * 
     * @param _licenceDlg
     *            Dialogue de licence masqué en cas de piratage.
     * @param _user
     *            Utilisateur.
     * @param _code
     *            Code.
     * @return Code valide ou non.
     */
    @SuppressWarnings("unused")
    static public boolean controlLicence(CL_LicenceDialog _licenceDlg, String _user, String _code) {
        // ---------------------------
        // CONTROLE MOT DE PASSE
        // ---------------------------
        String strCodeEntered = "";
        // The four accumulators start at zero and each loop adds one term per character, so the
        // result depends on every character and on the string length.
        int intCodeEntered1 = 0;
        int intCodeEntered2 = 0;
        int intCodeEntered3 = 0;
        int intCodeEntered4 = 0;

        // User strings of ten characters or fewer are rejected before any code is derived.
        if (_user.length() > 10) {
            // Scheme order matters: a suffix such as "082014" also ends with "2014", so it must be
            // tested here before the 2013/2014 branch, which would otherwise claim it.
            if (_user.endsWith("082014") || _user.endsWith("092014") || _user.endsWith("102014") || _user.endsWith("112014")
                    || _user.endsWith("122014") || isGreatherOrEqualThan2015(_user)) {
                for (int i = 0; i < _user.length(); i++) {
                    char c = _user.charAt(i);
                    int j = (int) c;
                    // Each character adds 27, plus 8 when its code is odd; for example 'C' (67)
                    // adds 35 and 'D' (68) adds 27.
                    intCodeEntered1 = intCodeEntered1 + (j % 2 * 8) + 27;
                }
                for (int i = 0; i < _user.length(); i++) {
                    char c = _user.charAt(i);
                    int j = (int) c;
                    // Term is (code mod 5) times 4 plus 38; for 'C', 67 mod 5 is 2, so it adds 46.
                    intCodeEntered2 = intCodeEntered2 + (j % 5 * 4) + 38;
                }
                for (int i = 0; i < _user.length(); i++) {
                    char c = _user.charAt(i);
                    int j = (int) c;
                    intCodeEntered3 = intCodeEntered3 + (j % 4 * 9) + 21;
                }
                for (int i = 0; i < _user.length(); i++) {
                    char c = _user.charAt(i);
                    int j = (int) c;
                    intCodeEntered4 = intCodeEntered4 + (j % 3 * 5) + 56;
                }

                // The four sums are joined with "-" in accumulator order, which is the layout the
                // entered code must match.
                strCodeEntered = intCodeEntered1 + "-" + intCodeEntered2 + "-" + intCodeEntered3 + "-" + intCodeEntered4;
                // Only this scheme converts the joined string through CL_ABC.convert; the other
                // three compare the raw joined numbers.
                strCodeEntered = CL_ABC.convert(strCodeEntered);
            } else
                if (_user.endsWith("2013") || _user.endsWith("2014")) {
                    for (int i = 0; i < _user.length(); i++) {
                        char c = _user.charAt(i);
                        int j = (int) c;
                        // Term is (code mod 9) times 7 plus 59; for 'C', 67 mod 9 is 4, so it adds
                        // 87.
                        intCodeEntered1 = intCodeEntered1 + (j % 9 * 7) + 59;
                    }
                    for (int i = 0; i < _user.length(); i++) {
                        char c = _user.charAt(i);
                        int j = (int) c;
                        intCodeEntered2 = intCodeEntered2 + (j % 5 * 3) + 64;
                    }
                    for (int i = 0; i < _user.length(); i++) {
                        char c = _user.charAt(i);
                        int j = (int) c;
                        intCodeEntered3 = intCodeEntered3 + (j % 7 * 8) + 83;
                    }
                    for (int i = 0; i < _user.length(); i++) {
                        char c = _user.charAt(i);
                        int j = (int) c;
                        intCodeEntered4 = intCodeEntered4 + (j % 6 * 4) + 49;
                    }

                    strCodeEntered = intCodeEntered1 + "-" + intCodeEntered2 + "-" + intCodeEntered3 + "-" + intCodeEntered4;
                } else
                    if (_user.endsWith("062012") || _user.endsWith("072012") || _user.endsWith("082012") || _user.endsWith("092012")
                            || _user.endsWith("102012") || _user.endsWith("112012") || _user.endsWith("122012")) {
                        for (int i = 0; i < _user.length(); i++) {
                            char c = _user.charAt(i);
                            int j = (int) c;
                            // The term reduces to code plus 1, so this sum equals the sum of
                            // character codes plus the length; 'C' adds 68.
                            intCodeEntered1 = intCodeEntered1 + (j * 1 + 9 - 8);
                        }
                        for (int i = 0; i < _user.length(); i++) {
                            char c = _user.charAt(i);
                            int j = (int) c;
                            // The constants cancel, so each character adds eight times its code.
                            intCodeEntered2 = intCodeEntered2 + (j * 8 + 7 - 7);
                        }
                        for (int i = 0; i < _user.length(); i++) {
                            char c = _user.charAt(i);
                            int j = (int) c;
                            // Each character adds three times its code plus 88.
                            intCodeEntered3 = intCodeEntered3 + (j * 3 + 94 - 6);
                        }
                        for (int i = 0; i < _user.length(); i++) {
                            char c = _user.charAt(i);
                            int j = (int) c;
                            // Each character adds seven times its code plus 27.
                            intCodeEntered4 = intCodeEntered4 + (j * 7 + 32 - 5);
                        }
                        strCodeEntered = intCodeEntered1 + "-" + intCodeEntered2 + "-" + intCodeEntered3 + "-" + intCodeEntered4;
                    } else {
                        for (int i = 0; i < _user.length(); i++) {
                            char c = _user.charAt(i);
                            int j = (int) c;
                            intCodeEntered1 = intCodeEntered1 + (j * 1 + 9);
                        }
                        for (int i = 0; i < _user.length(); i++) {
                            char c = _user.charAt(i);
                            int j = (int) c;
                            intCodeEntered2 = intCodeEntered2 + (j * 8 + 7);
                        }
                        for (int i = 0; i < _user.length(); i++) {
                            char c = _user.charAt(i);
                            int j = (int) c;
                            intCodeEntered3 = intCodeEntered3 + (j * 3 + 94);
                        }
                        for (int i = 0; i < _user.length(); i++) {
                            char c = _user.charAt(i);
                            int j = (int) c;
                            intCodeEntered4 = intCodeEntered4 + (j * 7 + 32);
                        }
                        strCodeEntered = intCodeEntered1 + "-" + intCodeEntered2 + "-" + intCodeEntered3 + "-" + intCodeEntered4;
                    }
        } else {
            // A user string of ten characters or fewer is never valid, whatever code was entered.
            return false;
        }
        // -----------------------------
        // CONTROLE ACCES
        // -----------------------------
        String strCode = "" + _code;
        // The comparison is exact and case-sensitive; the caller trims both fields before calling.
        if (strCode.equals(strCodeEntered)) {
            // Utilisateur ne commençant pas par "CV" : piratage
            if (!_user.startsWith("CV")) {
                // Both markers are written before the dialog appears, so a later start() sees
                // isPirate() as true even if the process is killed during the wait.
                CL_Parameters.set("TRYS", "true");
                CL_Registry.blockPirate();
                if (_licenceDlg != null)
                    _licenceDlg.setVisible(false);
                CL_PiratesDlg piratesDlg = new CL_PiratesDlg();
                piratesDlg.setVisible(true);
                // Forces an immediate paint so the dialog shows its content before the calling
                // thread sleeps.
                piratesDlg.update(piratesDlg.getGraphics());
                try {
                    // Blocks the calling thread for thirty seconds; an interruption only ends the
                    // wait early.
                    Thread.sleep(30000);
                } catch (InterruptedException e) {
                }
                piratesDlg.setVisible(false);
                System.exit(0);
                return true;
            }
            // A matching code for a user string starting with "CV" is accepted.
            return true;
        } else {
            return false;
        }
    }
}

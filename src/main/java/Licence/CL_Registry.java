/*
 * Keeps trial and block state as strings in the user-root Preferences node. insertKEYS records the
 * first run's day of year and year only when they are absent. verifyKEYS computes the remaining
 * trial days from those values and latches "BLOCK" under CVOKKEY once the count reaches zero. The
 * pirate and HTTP keys are plain flags set to "BLOCK" or "OK" and read back by string comparison.
 */
package Licence;

import Constants.CL_Constants;

import java.util.GregorianCalendar;
import java.util.prefs.Preferences;

/**
 * Registre utilisateur.
 */
public class CL_Registry implements CL_Constants
{
    /**
     * Initialise le protection anti-piratage.
     */
    static public void insertKEYS() {
        GregorianCalendar calendar = new GregorianCalendar();

        Preferences p = Preferences.userRoot();
        // Each value is written only when empty, so later runs keep the first-run day and year.
        if (p.get("CVKEY", "").equals(""))
            p.put("CVKEY", "" + calendar.get(GregorianCalendar.DAY_OF_YEAR));
        if (p.get("CVYEARKEY", "").equals(""))
            p.put("CVYEARKEY", "" + calendar.get(GregorianCalendar.YEAR));
    }

    /**
     * Vérifie la protection anti-piratage.
     * 
     * @return Nombre de jours d'essai restants, 0 si la période est écoulée.
     */
    static public int verifyKEYS() {
        GregorianCalendar calendar = new GregorianCalendar();
        int NowDay = calendar.get(GregorianCalendar.DAY_OF_YEAR);

        Preferences p = Preferences.userRoot();

        // Once latched, the result stays 0 without any date arithmetic.
        if (p.get("CVOKKEY", "").equals("BLOCK"))
            return 0;

        // Same year: remaining days are 30 minus today's day of year plus the start day; with
        // start day 100 and today 110 this gives 20.
        if (calendar.get(GregorianCalendar.YEAR) == Integer.parseInt(p.get("CVYEARKEY", ""))) {
            if (30 - NowDay + Integer.parseInt(p.get("CVKEY", "")) > 0) {
                return (30 - NowDay + Integer.parseInt(p.get("CVKEY", "")));
            }
        } else
            if (calendar.get(GregorianCalendar.YEAR) > Integer.parseInt(p.get("CVYEARKEY", ""))) {
                // Later year: 365 is added to today's day; with start day 350 and today day 5 this
                // gives 30 - 370 + 350 = 10.
                if (30 - (NowDay + 365) + Integer.parseInt(p.get("CVKEY", "")) > 0) {
                    return (30 - (NowDay + 365) + Integer.parseInt(p.get("CVKEY", "")));
                }
            }
        // Reached when no positive count was found or the stored year is later than the current
        // one; the latch makes every later call return 0 at once.
        p.put("CVOKKEY", "BLOCK");
        return 0;
    }

    /**
     * Protection pirate.
     * 
     * @return true Utilisateur pirate.
     */
    static public boolean isPirate() {
        Preferences p = Preferences.userRoot();
        // Any value other than "BLOCK", including an absent key, counts as not blocked.
        if (p.get("CVPIRATEKEY", "").equals("BLOCK"))
            return true;
        return false;
    }

    /**
     * Désactive la clef de protection.
     */
    static public void unblockPirate() {
        Preferences p = Preferences.userRoot();
        p.put("CVPIRATEKEY", "OK");
    }

    /**
     * Active la clef de protection.
     */
    static public void blockPirate() {
        Preferences p = Preferences.userRoot();
        p.put("CVPIRATEKEY", "BLOCK");
    }

    /**
     * Active la clef HTTP.
     */
    static public void blockHTTP() {
        Preferences p = Preferences.userRoot();
        p.put("CVHTTPKEY", "BLOCK");
    }

    /**
     * Désactive la clef HTTP.
     */
    static public void unblockHTTP() {
        Preferences p = Preferences.userRoot();
        p.put("CVHTTPKEY", "OK");
    }

    static public boolean isBlockHTTP() {
        Preferences p = Preferences.userRoot();
        // As with the pirate key, only the exact value "BLOCK" counts as blocked.
        if (p.get("CVHTTPKEY", "").equals("BLOCK"))
            return true;
        else
            return false;
    }
}

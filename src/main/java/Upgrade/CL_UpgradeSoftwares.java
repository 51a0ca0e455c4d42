package Upgrade;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Reads the version of the downloaded version file.
 */
public class CL_UpgradeSoftwares
{
  /** Version read by the last versionIsHigher(), e.g. "2026.6.1". */
  public static String VERSIONUPGRADE = "";

  /**
   * @return true when the version in the file _sPath is higher than _sCurrent, compared number by
   *         number; false when the file is missing or unreadable.
   */
  public static boolean versionIsHigher(String _sPath, String _sCurrent)
  {
    try
    {
      // Set before parsing, so it keeps the text of the file even when the comparison fails.
      VERSIONUPGRADE = new String(Files.readAllBytes(Paths.get(_sPath)), StandardCharsets.UTF_8).trim();
      String[] sNew = VERSIONUPGRADE.split("\\.");
      String[] sOld = _sCurrent.trim().split("\\.");
      // Missing parts count as 0: "2026.6" equals "2026.6.0", and "2026.6.1" is higher than
      // "2026.6".
      for (int i = 0; i < Math.max(sNew.length, sOld.length); i++)
      {
        int iNew = i < sNew.length ? Integer.parseInt(sNew[i].trim()) : 0;
        int iOld = i < sOld.length ? Integer.parseInt(sOld[i].trim()) : 0;
        // Compared as numbers, not text: "2026.10" is higher than "2026.9". A part that is not a
        // number gives false.
        if (iNew != iOld) return iNew > iOld;
      }
      return false;
    }
    catch (Exception e)
    {
      return false;
    }
  }
}

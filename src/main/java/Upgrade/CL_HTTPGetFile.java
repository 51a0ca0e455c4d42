package Upgrade;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * Downloads a URL to a file, with no dialog.
 */
public class CL_HTTPGetFile
{
  /**
   * @return true when the whole file was written, false on any failure.
   */
  public static boolean getFile(String address, String localFileName)
  {
    try (InputStream in = new URL(address).openStream())
    {
      // An earlier file of that name is replaced. A missing target folder makes the copy fail,
      // which returns false.
      Files.copy(in, Paths.get(localFileName), StandardCopyOption.REPLACE_EXISTING);
      return true;
    }
    catch (Exception e)
    {
      return false;
    }
  }
}

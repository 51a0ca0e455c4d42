package IP;

import Constants.CL_Constants;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Licence activation on the vendor's server (URL_INSTALL). The answer is two numbers, one a line:
 * the count of installs of this licence and the maximum it allows; 9999 is a refusal.
 */
public class CL_IP implements CL_Constants
{
  /**
   * Static: one result for the whole JVM, overwritten by each install().
   */
  private static int m_iCount = 0;
  private static int m_iMax = 0;

  /**
   * Asks the server to activate the licence; no connection or an unreadable answer gives count
   * 999999.
   */
  public static void install(String _sUser, String _sCode)
  {
    try
    {
      // A split on any whitespace accepts \n or \r\n between the numbers: "3\r\n5" gives count 3,
      // max 5.
      String[] sAnswer = ask("INSTALL", _sUser, _sCode).trim().split("\\s+");
      m_iCount = Integer.parseInt(sAnswer[0]);
      m_iMax = Integer.parseInt(sAnswer[1]);
    }
    catch (Exception e)
    {
      // 999999 marks a failed call, kept apart from the server's refusal 9999.
      m_iCount = 999999;
      m_iMax = 0;
    }
  }

  /**
   * Sends ACTION, USER, CODE and VERSION to URL_INSTALL and returns the body of the answer.
   */
  static String ask(String _sAction, String _sUser, String _sCode) throws Exception
  {
    // ACTION is appended to URL_INSTALL as it is, without encoding.
    URL url = new URL(URL_INSTALL + "ACTION=" + _sAction
        + "&USER=" + URLEncoder.encode(_sUser, StandardCharsets.UTF_8)
        + "&CODE=" + URLEncoder.encode(_sCode, StandardCharsets.UTF_8)
        + "&VERSION=" + URLEncoder.encode(VERSION, StandardCharsets.UTF_8));
    // An HTTP error status makes openStream throw, which callers treat as not connected.
    try (InputStream in = url.openStream())
    {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  public static int getCount()
  {
    return m_iCount;
  }

  public static int getMax()
  {
    return m_iMax;
  }
}

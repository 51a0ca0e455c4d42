package IP;

import Constants.CL_Constants;

/**
 * Online verification of a registered licence with this VERSION, on the activation server. The
 * answer is one word: OK, NOTOK, EXPIRED or DEPRECATED.
 */
public class CL_IP2 implements CL_Constants
{
  /**
   * Static: the answer of the last verify(), read by all the is...() methods.
   */
  private static String m_sAnswer = "";
  private static boolean m_isNotConnected = false;

  public static void verify(String _sName, String _sLicence)
  {
    try
    {
      // trim() drops line ends. The tests below are exact and case-sensitive, so any other word
      // makes all four false.
      m_sAnswer = CL_IP.ask("VERIFY", _sName, _sLicence).trim();
      m_isNotConnected = false;
    }
    catch (Exception e)
    {
      // After a failure, every is...() but isNotConnected() is false.
      m_sAnswer = "";
      m_isNotConnected = true;
    }
  }

  public static boolean isOK()
  {
    return m_sAnswer.equals("OK");
  }

  public static boolean isNotOK()
  {
    return m_sAnswer.equals("NOTOK");
  }

  public static boolean isExpired()
  {
    return m_sAnswer.equals("EXPIRED");
  }

  public static boolean isDeprecated()
  {
    return m_sAnswer.equals("DEPRECATED");
  }

  public static boolean isNotConnected()
  {
    return m_isNotConnected;
  }
}

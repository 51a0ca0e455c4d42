package IA;

import Util.CL_CryptoAES;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Client of the vendor's AI service. The service answers with the ESREF's credit left on the
 * first line, its days left on the second, and the model's answer on the lines after them.
 */
public class CL_AI
{
  private static final String URL_AI = "https://ai.vendor.example/ai.aspx";

  private int m_iCount = 0;
  private int m_iDaysLeft = 0;
  private String m_sResponseText = "";

  /**
   * Asks the credit left for an ESREF.
   */
  public void countOnLine(String _sAction, String _sESREF)
  {
    post("ACTION=" + encode(_sAction) + "&ESREF=" + encode(_sESREF));
  }

  /**
   * Asks the model _sModel; with CL_AIOptionsDialog.ISAESENCRYPTED the question travels
   * encrypted (AES=true).
   */
  public void AIonLine(String _sAction, String _sModel, String _sESREF, String _sQuestion)
  {
    // Read once, so the AES flag sent and the form of the question always agree.
    boolean isAES = CL_AIOptionsDialog.ISAESENCRYPTED;
    post("ACTION=" + encode(_sAction) + "&MODEL=" + encode(_sModel) + "&ESREF=" + encode(_sESREF)
        + "&AES=" + isAES + "&QUESTION=" + encode(isAES ? CL_CryptoAES.encrypt(_sQuestion) : _sQuestion));
  }

  private static String encode(String _sValue)
  {
    // A null value is sent as an empty field.
    return URLEncoder.encode(_sValue == null ? "" : _sValue, StandardCharsets.UTF_8);
  }

  /**
   * Any failure leaves 0, 0 and "".
   */
  private void post(String _sForm)
  {
    // Cleared first, so a failed call never leaves the last answer readable.
    m_iCount = 0;
    m_iDaysLeft = 0;
    m_sResponseText = "";
    try
    {
      HttpURLConnection conn = (HttpURLConnection) new URL(URL_AI).openConnection();
      conn.setRequestMethod("POST");
      conn.setDoOutput(true);
      // 10 s to connect, but 120 s to read, which leaves the model time to answer.
      conn.setConnectTimeout(10000);
      conn.setReadTimeout(120000);
      conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
      try (OutputStream out = conn.getOutputStream())
      {
        out.write(_sForm.getBytes(StandardCharsets.UTF_8));
      }
      String sAnswer;
      try (InputStream in = conn.getInputStream())
      {
        sAnswer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
      }
      // The limit of 3 keeps the newlines inside the answer: "5\n12\nline a\nline b" gives 5, 12
      // and "line a\nline b".
      String[] sLines = sAnswer.split("\n", 3);
      int iCount = Integer.parseInt(sLines[0].trim());
      int iDaysLeft = Integer.parseInt(sLines[1].trim());
      // Set only after both numbers parse, so a bad second line leaves 0 and 0, not half a pair.
      m_iCount = iCount;
      m_iDaysLeft = iDaysLeft;
      // trim() also removes the \r of CRLF line ends.
      m_sResponseText = sLines.length > 2 ? sLines[2].trim() : "";
    }
    catch (Exception e)
    {
      m_iCount = 0;
      m_iDaysLeft = 0;
      m_sResponseText = "";
    }
  }

  public int getCount()
  {
    return m_iCount;
  }

  public int getDaysLeft()
  {
    return m_iDaysLeft;
  }

  public String getResponseText()
  {
    return m_sResponseText;
  }
}

package Application.Model;

import Constants.CL_Constants;

import Util.CL_Path;

/**
 * PARAMETERS3.XML: the new parameters file of an upgrade, into which the old values are merged.
 */
public class CL_Parameters3 implements CL_Constants
{
  /**
   * Resolved once at class load, in the same XML folder as PARAMETERS.XML.
   */
  private static String XMLFILE = CL_Path.getDefault()+"XML/PARAMETERS3.XML";


  /**
   * Sets the value of an existing name; a name the new file lacks is not added.
   */
  public static void updateRecord(String _sName, String _sValue)
  {
    // Shares the writer of CL_Parameters, so an absent PARAMETERS3.XML makes this do nothing.
    CL_Parameters.set(XMLFILE, _sName, _sValue);
  }
}

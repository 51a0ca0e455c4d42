package Util;

import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import java.text.ParseException;
import java.util.Date;

/**
 * <b>CL_Base</b> provides the base dates.
 */
public class CL_Base implements CL_Constants {
  /**  
   * This method returns the base minimum date
   * @return the base minimum date
   */
  public static Date getMinDate() {
    Date d1 = null;
    Date d2 = new Date();
    
    try {
      // The stored "BASE" value is decrypted and then parsed with DATEFORMATyyyyMMdd. Unparseable
      // text yields the current date.
      d1 = DATEFORMATyyyyMMdd.parse(CL_CryptoAES.decrypt(CL_Parameters.get("BASE")));
    } catch (ParseException e) {
      return(d2);
    }
    
    // The earlier of the stored date and now, so the result is never in the future.
    if (d1.before(d2)) return(d1);
    
    return(d2);
  }
  
  /**  
   * This method returns the base maximum date
   * @return the base maximum date
   */
  public static Date getMaxDate() {
    Date d1 = null;
    Date d2  = new Date();
    
    try {
      d1 = DATEFORMATyyyyMMdd.parse(CL_CryptoAES.decrypt(CL_Parameters.get("BASE")));
    } catch (ParseException e) {
      return(d2);
    }
    
    // The later of the two, so the result is never before now.
    if (d1.after(d2)) return(d1);
    
    return(d2);
  }
}

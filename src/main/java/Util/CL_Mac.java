/*
 * Returns one network hardware address of this machine and keeps it, encrypted, in the MAC
 * parameter. Addresses of all interfaces are formatted as dash-separated hex, those starting with
 * "00" are dropped, and the rest sorted. The last sorted address is stored when none is stored
 * yet, and again when the stored one is no longer among the current ones.
 */
package Util;

import Application.Model.CL_Parameters;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

/**
 * <b>CL_Mac</b> returns the instance's mac address
 */
public class CL_Mac {
  /**  
   * This method returns the mac address
   * @return the mac address
   */
  public static String getMacAddress() {
    String sMacPara = CL_CryptoAES.decrypt(CL_Parameters.get("MAC"));
    
    ArrayList<String> macs = new ArrayList<String>();
    try {
      Enumeration<NetworkInterface> networks = NetworkInterface.getNetworkInterfaces();  
      while (networks.hasMoreElements()) {  
        NetworkInterface network = networks.nextElement();  
        byte[] mac = network.getHardwareAddress();
        if (mac != null) {
          String sMac = macAddressToString(mac);
          if (!sMac.startsWith("00") && !sMac.equals("")) {
            macs.add(sMac);
          }
        }
      }  
    } 
    catch (Exception e) {
      e.printStackTrace();
    }

    // Sorting makes the last one the highest address string, so the same interfaces always give
    // the same pick.
    Collections.sort(macs);
    
    // no stored mac yet: stores the last one
    if (sMacPara.equals("")) {
      sMacPara = macs.get(macs.size() - 1);
      CL_Parameters.set("MAC", CL_CryptoAES.encrypt(macs.get(macs.size() - 1)));
    }

    for (int i = 0; i < macs.size(); i++) {
      if (exists(macs, sMacPara)) return(macs.get(i));
    }

    CL_Parameters.set("MAC", CL_CryptoAES.encrypt(macs.get(macs.size() - 1)));
    return(macs.get(macs.size() - 1));
  }
  
  private static boolean exists(ArrayList<String> _macs, String _mac) {
    for (int i = 0; i < _macs.size(); i++) {
      if (_mac.equals(_macs.get(i))) return(true);
    }
    return(false);
  }
 
  private static String macAddressToString(byte[] _mac) {  
    StringBuilder sb = new StringBuilder();  
    for (int i = 0; i < _mac.length; i++) {    
      // Each byte becomes two uppercase hex digits, negative bytes as unsigned: {0x1A, -1} gives
      // "1A-FF", with no dash after the last byte.
      sb.append(String.format("%02X%s", _mac[i], (i < _mac.length - 1) ? "-" : ""));    
    }  
    return(sb.toString());
  }
}

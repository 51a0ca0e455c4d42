/*
 * Downloads a URL to a local file while a small dialog shows the share received, and reports
 * success as a boolean. The dialog is shown before connecting and disposed in the finally block,
 * so it closes on success and on failure. Any failure while connecting, reading or writing makes
 * the result false and opens the downloads page for the current language in the browser.
 */
package Upgrade;

import Application.CL_Application;

import Constants.CL_Constants;

import java.awt.Desktop;
import java.awt.Dimension;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JDialog;
import javax.swing.JProgressBar;

public class CL_HTTPGetFileWithProgress implements CL_Constants {
  public static boolean getFile(String address, String localFileName) {
    boolean                  bOK   = true;
    URL                      url   = null;
    URLConnection            conn  = null;
    InputStream              in    = null;
    BufferedOutputStream     bos   = null;
    FileOutputStream         fos   = null;
    
    JDialog jd = new JDialog();
    jd.setTitle("CVSelector");
    JProgressBar pb = new JProgressBar(0, 100);
    pb.setPreferredSize(new Dimension(200, 30));
    jd.add(pb);
    jd.pack();
    jd.setLocationRelativeTo(null);
    jd.setResizable(false);
    jd.setVisible(true);
    
    try {
      url = new URL(address);
      conn = url.openConnection();
      in = conn.getInputStream();
      fos = new FileOutputStream(localFileName);
      bos = new BufferedOutputStream(fos);
      // getContentLength gives -1 when no length is sent; the ratio then goes negative and the bar
      // stays at its minimum.
      double dLength = conn.getContentLength();
      double dRead = 0;
      byte[] buffer = new byte[1024];
      int numRead;
      pb.setValue(0);
      while ((numRead = in.read(buffer)) != -1) {
        bos.write(buffer, 0, numRead);
        dRead += numRead;
        // For a 2048000-byte file, after 512000 bytes the bar shows (512000 / 2048000) * 100 = 25.
        pb.setValue((int)((dRead / dLength) * 100));
      }
    } 
    catch (Exception e) {
      bOK = false;
      
      if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
        try {
          Desktop.getDesktop().browse(new URI(URL_DOWNLOADS + CL_Application.m_sLang));
        } catch (IOException e1) {
          e1.printStackTrace();
        } catch (URISyntaxException e1) {
          e1.printStackTrace();
        }
      }
    } 
    finally {
      if (in != null) {
        try {
          in.close();
        } catch (Exception e) {}
      }
      in = null;
      
      // Closing the buffered stream first flushes its remaining bytes while the file is still
      // open; a failure here makes the result false because data may be lost.
      if (bos != null) {
        try {
          bos.close();
        } catch (Exception e) {bOK = false;}
      }
      bos = null;
      
      if (fos != null) {
        try {
          fos.close();
        } catch (Exception e) {}
      }
      fos = null;
      
      jd.dispose();
    }
    
    return(bOK);
  }
}

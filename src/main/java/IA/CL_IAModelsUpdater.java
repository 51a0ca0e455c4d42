/*
 * Refreshes the local IAMODELS.XML model list from a download server, at most once per seven days
 * and only when the remote copy is newer. downloadIfNewer reads the remote Last-Modified time with
 * a HEAD request, compares it with the local file's time, and hands the transfer to
 * CL_HTTPGetFile.getFile, returning its result; it returns false whenever nothing is fetched.
 */
package IA;

import Upgrade.CL_HTTPGetFile;

import Util.CL_Path;

import java.io.File;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class CL_IAModelsUpdater {

   private static String URL_IAMODELS = "https://downloads.vendor-site.example/DOWNLOADS/IAMODELS.XML";
   private static String PATH_IAMODELS = CL_Path.getDefault() + "XML/IAMODELS.XML";

   // Retry configuration
   private static int MAX_RETRIES = 3;
   private static int RETRY_DELAY_MS = 3000;
   /**
    * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
    */
   private static long MIN_DELAY_MS = 7L * 24 * 60 * 60 * 1000;

   /**
    * A missing local file is fetched at once without the age or date checks; any exception is
    * retried up to three attempts in total, three seconds apart, and the last failure returns
    * false.
    */
   public static boolean downloadIfNewer() {
       int attempts = 0;
       while (attempts < MAX_RETRIES) {
           try {
               attempts++;
               URL url = new URL(URL_IAMODELS);
               HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
               connection.setRequestMethod("HEAD");

               File localFile = new File(PATH_IAMODELS);

               // If local file does not exist, download as "new"
               if (!localFile.exists()) {
                   return CL_HTTPGetFile.getFile(URL_IAMODELS, PATH_IAMODELS);
               }

               // If the local file is younger than MIN_DELAY_MS (7 days), skip the download
               if (System.currentTimeMillis() - localFile.lastModified() < MIN_DELAY_MS) {
                   return false;
               }

               // The HEAD request is sent here; a missing header yields 0, which is never newer,
               // so nothing is downloaded then.
               long remoteLastModified = connection.getLastModified();
               long localLastModified = localFile.lastModified();

               // Download only if remote file is newer
               if (remoteLastModified > localLastModified) {
                   return CL_HTTPGetFile.getFile(URL_IAMODELS, PATH_IAMODELS);
               }

               return false;
           } catch (Exception e) {
               if (attempts < MAX_RETRIES) {
                   try { Thread.sleep(RETRY_DELAY_MS); } catch (InterruptedException ie) {}
               } else {
                   return false;
               }
           }
       }
       return false;
   }
}

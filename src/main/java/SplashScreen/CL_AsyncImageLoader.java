package SplashScreen;

import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

import javax.swing.JLabel;

/**
 * Loads the splash image away from the caller's thread, then sizes and centres the splash to it.
 */
public class CL_AsyncImageLoader extends Thread
{
  private CL_SplashScreen m_splash = null;
  private String m_sPath = null;

  public CL_AsyncImageLoader(CL_SplashScreen _splash, String _sPath)
  {
    m_splash = _splash;
    m_sPath = _sPath;
  }

  @Override
  public void run()
  {
    Image img = Toolkit.getDefaultToolkit().getImage(m_sPath);
    // MediaTracker needs a component; this JLabel is never shown.
    MediaTracker tracker = new MediaTracker(new JLabel());
    tracker.addImage(img, 0);
    // If interrupted, it stops without touching the splash.
    try {tracker.waitForID(0);} catch (InterruptedException e) {return;}
    // A missing or broken image leaves the splash blank.
    if (tracker.isErrorAny() || img.getWidth(null) <= 0) return;

    // splashImage is assigned before imageLoaded is raised.
    CL_SplashScreen.splashImage = img;
    CL_SplashScreen.imageLoaded = true;
    m_splash.positionAtCenter(img.getWidth(null), img.getHeight(null));
    m_splash.repaint();
  }
}

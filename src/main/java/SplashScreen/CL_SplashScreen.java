/*
 * Draws a splash frame from the static splashImage and writes the part of VERSION before its first
 * dot over it. paint draws nothing until imageLoaded is true, so splashImage must be set before
 * that flag. Focus changes trigger a repaint.
 */
package SplashScreen;

import Constants.CL_Constants;

import Util.CL_Path;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.JFrame;

/**
 * Splash screen
 * 
 */
public class CL_SplashScreen extends JFrame implements CL_Constants
{
  private static final long serialVersionUID = -5734243938589578280L;

  /**
   * Static, so every instance shares the same image and flag.
   */
  public static Image   splashImage = null;
  public static boolean imageLoaded = false;

  /**
   * Constructor.
   */  
  public CL_SplashScreen()
  {
    setTitle("CVSelector");
    setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/splashimage.gif"));  
    setUndecorated(false);
    setResizable(false);

    addWindowFocusListener(new WindowFocusListener()
    {
      @Override
      public void windowGainedFocus  (WindowEvent event)  { repaint(); }
      @Override
      public void windowLostFocus    (WindowEvent event)  { repaint(); }
    });
  }


  /**
   * Position at center.
   */
  public void positionAtCenter(int width, int height)
  {
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // Centers the window; for example, a 1920x1080 screen and a 600x400 window give x 660 and y
    // 340.
    this.setBounds((screenSize.width-width)/2,(screenSize.height-height)/2,width,height);
  }
  

  @Override
  public void paint(Graphics g)
  {
    if (imageLoaded)
    {
      g.drawImage(splashImage, 0, 0, null);
      g.setColor(Color.GRAY);
      g.setFont(FONT_ARIAL_PLAIN_62);
      String sVersion = VERSION;
      // For a VERSION of "3.2", this draws "3" at x 25, 50 pixels below the image's vertical
      // midpoint.
      g.drawString(sVersion.substring(0,sVersion.indexOf(".")),25,splashImage.getHeight(null)/2+20+30);
    }
  }

  
  @Override
  public void update(Graphics g)
  {
    // Repaints go straight to paint, which draws the image over the whole area.
    this.paint(g);
  }
}

/*
 * Dialog where the user enters a user string and an activation code; it is driven by start() and
 * by button clicks. The constructor records the trial start through CL_Registry.insertKEYS and
 * builds a two-row form with two buttons, the first labelled with the remaining trial days.
 * start() shows the main controller window directly when CL_RegistryUser holds a registration;
 * otherwise it shows this dialog, first opening vendor web pages in the browser in the pirate case
 * and on trial day counts 0, 10, 20 and 30. actionPerformed either continues the trial or
 * validates the entry with CL_Licence.controlLicence and CL_IP before storing the registration.
 * Closing the window ends the process.
 */
package Licence;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import IP.CL_IP;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Licence.
 */
public class CL_LicenceDialog extends JDialog implements ActionListener, CL_Constants
{
    private static final long serialVersionUID = 8774626589910221950L;

    // BOUTONS
    private JButton m_btnDemo = null;
    private JButton m_btnSave = null;

    // ZONE DE TEXTE
    private JTextField m_TxtUser = null;
    private JTextField m_TxtCode = null;

    /**
     * Main window, shown when the trial continues or a registration succeeds.
     */
    private CL_Controller m_controller = null;

    /**
     * Same object as this; it is handed to controlLicence so that a detected block can hide the
     * dialog.
     */
    private CL_LicenceDialog m_licenceDlg = null;

    /**
     * Construit le dialogue de licence.
     */
    public CL_LicenceDialog(CL_Controller _controller)
    {
        super();
        setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
        setTitle(CL_Translations.titleByID(12, CL_Application.m_sLang));
        setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/cvselector.gif"));

        // Must run before the demo button label is built, because verifyKEYS parses the stored
        // year and day and Integer.parseInt throws on the empty default.
        CL_Registry.insertKEYS();

        m_controller = _controller;
        m_licenceDlg = this;

        JPanel licencePane = new JPanel();
        licencePane.setLayout(new GridLayout(2, 2, 3, 3));
        licencePane.add(CL_AWT.createLabel300(CL_Translations.translateByID(14, CL_Application.m_sLang)));
        licencePane.add(m_TxtUser = CL_AWT.createTextField300L());
        licencePane.add(CL_AWT.createLabel300(CL_Translations.translateByID(15, CL_Application.m_sLang)));
        licencePane.add(m_TxtCode = CL_AWT.createTextField300L());

        getContentPane().add(licencePane, BorderLayout.CENTER);

        JPanel pnlS = new JPanel();
        // The button label starts with the remaining trial days; this verifyKEYS call may also
        // latch the expired marker.
        pnlS.add(m_btnDemo = CL_AWT.createButton200(this, CL_Registry.verifyKEYS() + " " + CL_Translations.translateByID(16, CL_Application.m_sLang)));
        pnlS.add(m_btnSave = CL_AWT.createButton200(this, CL_Translations.translateByID(17, CL_Application.m_sLang)));
        getContentPane().add(pnlS, BorderLayout.SOUTH);

        // Closing the dialog from the window frame ends the whole process instead of only hiding
        // the dialog.
        addWindowListener(new CL_LicenceDialog.WindowHandler());

        pack();
        setResizable(false);
        setLocationRelativeTo(null);
        // Built hidden; start() decides whether it is shown.
        setVisible(false);
    }

    class WindowHandler extends WindowAdapter
    {
        @Override
        public void windowClosing(WindowEvent e)
        {
            System.exit(0);
        }
    }

    /**
     * Lance le processus.
     */
    public void start() {
        // Controle la protection pirate
        if (!CL_Registry.isPirate()) {
            // Contrôle le status registration de l'utilisateur
            if (CL_RegistryUser.verifyKEYS()) {
                // Montre l'application
                m_controller.setVisible(true);
            } else {
                // Statut application
                if (CL_Registry.verifyKEYS() >= 0 && CL_Registry.verifyKEYS() < 31 && CL_Registry.verifyKEYS() % 10 == 0) {
                    // Internet
                    if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                        // Reached when the remaining trial days are 0, 10, 20 or 30; the test
                        // above calls verifyKEYS three times to check this.
                        try {
                            // Opens five vendor pages in turn, one second apart; an IOException or
                            // URISyntaxException on any of them silently skips the remaining
                            // pages.
                            Desktop.getDesktop().browse(new URI("https://www.vendor.example/default.aspx?LANGUAGE=" + CL_Application.m_sLang));
                            try {
                                // Interruptions of the pause are ignored and the next page is
                                // opened anyway.
                                Thread.sleep(1000);
                            } catch (Exception evt) {
                            }
                            Desktop.getDesktop().browse(
                                    new URI("https://www.vendor.example/shareware-windows-macintosh-linux-solaris-cvselector/cvselector.aspx?LANGUAGE="
                                            + CL_Application.m_sLang));
                            try {
                                Thread.sleep(1000);
                            } catch (Exception evt) {
                            }
                            Desktop.getDesktop().browse(new URI("https://www.vendor.example/downloads.aspx?LANGUAGE=" + CL_Application.m_sLang));
                            try {
                                Thread.sleep(1000);
                            } catch (Exception evt) {
                            }
                            Desktop.getDesktop().browse(
                                    new URI("https://e-commerce-support.vendor.example/default.aspx?LANGUAGE=" + CL_Application.m_sLang));
                            try {
                                Thread.sleep(1000);
                            } catch (Exception evt) {
                            }
                            Desktop.getDesktop().browse(
                                    new URI("https://redirections.vendor.example/redirections.aspx?SOFTWARE=CV&LANGUAGE=" + CL_Application.m_sLang));
                        } catch (IOException e) {
                        } catch (URISyntaxException e) {
                        }
                    }

                    // Licence
                    setVisible(true);
                } else {
                    // Licence
                    setVisible(true);
                }
            }
        } else {
            // Internet
            if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                // Pirate case: the same five pages are opened whatever the remaining trial days.
                try {
                    Desktop.getDesktop().browse(new URI("https://www.vendor.example/default.aspx?LANGUAGE=" + CL_Application.m_sLang));
                    try {
                        Thread.sleep(1000);
                    } catch (Exception evt) {
                    }
                    Desktop.getDesktop().browse(
                            new URI("https://www.vendor.example/shareware-windows-macintosh-linux-solaris-cvselector/cvselector.aspx?LANGUAGE="
                                    + CL_Application.m_sLang));
                    try {
                        Thread.sleep(1000);
                    } catch (Exception evt) {
                    }
                    Desktop.getDesktop().browse(new URI("https://www.vendor.example/downloads.aspx?LANGUAGE=" + CL_Application.m_sLang));
                    try {
                        Thread.sleep(1000);
                    } catch (Exception evt) {
                    }
                    Desktop.getDesktop().browse(
                            new URI("https://e-commerce-support.vendor.example/default.aspx?LANGUAGE=" + CL_Application.m_sLang));
                    try {
                        Thread.sleep(1000);
                    } catch (Exception evt) {
                    }
                    Desktop.getDesktop().browse(
                            new URI("https://redirections.vendor.example/redirections.aspx?SOFTWARE=CV&LANGUAGE=" + CL_Application.m_sLang));
                } catch (IOException e) {
                } catch (URISyntaxException e) {
                }
            }

            // Licence
            CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(72, CL_Application.m_sLang)),
                    "CVSelector", JOptionPane.INFORMATION_MESSAGE);
            // The dialog is shown after the message, so a valid registration can still be entered;
            // a successful registration calls unblockPirate.
            setVisible(true);
        }
    }

    /**
     * Fonction de gestion des events
     * 
     * @param e
     *            Event.
     */
    public void actionPerformed(ActionEvent e) {
        // Demo button: the dialog is hidden first, so the user sees either the expiry message or
        // the main window.
        if (e.getSource() == m_btnDemo) {
            setVisible(false);
            // Zero days means the trial has expired or the expiry marker is latched; message 18 is
            // shown and the process exits.
            if (CL_Registry.verifyKEYS() == 0) {
                CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(18, CL_Application.m_sLang)),
                        "CVSelector", JOptionPane.INFORMATION_MESSAGE);
                System.exit(0);
            }
            m_controller.setVisible(true);
        } else
            if (e.getSource() == m_btnSave) {
                // The trimmed values are written back into the fields, so every later read and the
                // stored registration use the trimmed text.
                m_TxtUser.setText(m_TxtUser.getText().trim());
                m_TxtCode.setText(m_TxtCode.getText().trim());

                // An empty field does nothing and leaves the dialog open.
                if (m_TxtUser.getText().equals("") || m_TxtCode.getText().equals("")) {
                    return;
                } else {
                    // Controle de licence
                    if (CL_Licence.controlLicence(m_licenceDlg, m_TxtUser.getText(), m_TxtCode.getText())) {
                        // CL_IP.install receives the user and code; the two special counts checked
                        // next each end the process after showing a message.
                        CL_IP.install(m_TxtUser.getText(), m_TxtCode.getText());
                        if (CL_IP.getCount() == 999999) {
                            CL_OptionPane.showMessageDialog(CL_Application.m_controller,
                                    CL_AWT.createLabel(CL_Translations.translateByID(73, CL_Application.m_sLang) + " [https://activ.vendor.example/]"),
                                    "CVSelector", JOptionPane.INFORMATION_MESSAGE);
                            System.exit(0);
                        }
                        if (CL_IP.getCount() == 9999) {
                            CL_OptionPane.showMessageDialog(CL_Application.m_controller,
                                    CL_AWT.createLabel(CL_Translations.translateByID(82, CL_Application.m_sLang)), "CVSelector", JOptionPane.ERROR_MESSAGE);
                            System.exit(0);
                        }

                        // controlLicence only returns true for strings longer than ten characters,
                        // so substring(2, 4) is in range; "SI" or "EN" at positions 2 and 3 takes
                        // the maximum from CL_IP.
                        if (m_TxtUser.getText().substring(2, 4).equals("SI") || m_TxtUser.getText().substring(2, 4).equals("EN")) {
                            // Licences SI / EN : nombre maximal fourni par CL_IP
                            if (CL_IP.getMax() == 9999) {
                                // A maximum of 9999 from CL_IP ends the process after message 82.
                                CL_OptionPane.showMessageDialog((JFrame) null, CL_AWT.createLabel(CL_Translations.translateByID(82, CL_Application.m_sLang)),
                                        "CVSelector", JOptionPane.ERROR_MESSAGE);
                                System.exit(0);
                            }
                            // The count is accepted up to and including the maximum; with count 3
                            // and maximum 5 the registration is stored and "3/5" is shown.
                            if (CL_IP.getCount() <= CL_IP.getMax()) {
                                // The registration is stored and the pirate flag cleared, so the
                                // next start() goes straight to the main window.
                                CL_RegistryUser.insertKEYS(m_TxtUser.getText(), m_TxtCode.getText());
                                CL_Registry.unblockPirate();
                                CL_OptionPane.showMessageDialog((JFrame) null, CL_AWT.createLabel(CL_Translations.translateByID(64, CL_Application.m_sLang)),
                                        "CVSelector", JOptionPane.INFORMATION_MESSAGE);
                                CL_OptionPane.showMessageDialog(
                                        (JFrame) null,
                                        CL_AWT.createLabel(CL_Translations.translateByID(81, CL_Application.m_sLang) + " " + CL_IP.getCount() + "/"
                                                + CL_IP.getMax()), "CVSelector", JOptionPane.INFORMATION_MESSAGE);
                                setVisible(false);
                                m_controller.setVisible(true);
                            } else {
                                CL_OptionPane.showMessageDialog(
                                        (JFrame) null,
                                        CL_AWT.createLabel(CL_Translations.translateByID(78, CL_Application.m_sLang) + " [" + CL_IP.getCount() + " > "
                                                + CL_IP.getMax() + "]"), "CVSelector", JOptionPane.ERROR_MESSAGE);
                                System.exit(0);
                            }
                        } else {
                            // Autres licences : nombre maximal lu dans l'utilisateur (entre la position 2 et le premier "-")
                            if (CL_IP.getCount() > 0
                                    && CL_IP.getCount() <= Integer.parseInt(m_TxtUser.getText().substring(2, m_TxtUser.getText().indexOf("-")))) {
                                // Reached when the count is at least 1 and at most the number
                                // between index 2 and the first "-"; for example "CV5-..." gives a
                                // maximum of 5, and a count of 2 passes.
                                CL_RegistryUser.insertKEYS(m_TxtUser.getText(), m_TxtCode.getText());
                                CL_Registry.unblockPirate();
                                CL_OptionPane.showMessageDialog((JFrame) null, CL_AWT.createLabel(CL_Translations.translateByID(64, CL_Application.m_sLang)),
                                        "CVSelector", JOptionPane.INFORMATION_MESSAGE);
                                // Message 77 shows the remaining installations, the maximum minus
                                // the count; with a maximum of 5 and a count of 2 it shows 3.
                                CL_OptionPane
                                        .showMessageDialog(
                                                (JFrame) null,
                                                CL_AWT.createLabel(CL_Translations.translateByID(77, CL_Application.m_sLang)
                                                        + " "
                                                        + (Integer.parseInt(m_TxtUser.getText().substring(2, m_TxtUser.getText().indexOf("-"))) - CL_IP
                                                                .getCount())), "CVSelector", JOptionPane.INFORMATION_MESSAGE);
                                CL_OptionPane.showMessageDialog((JFrame) null, CL_AWT.createLabel(CL_Translations.translateByID(79, CL_Application.m_sLang)),
                                        "CVSelector", JOptionPane.INFORMATION_MESSAGE);
                                setVisible(false);
                                m_controller.setVisible(true);
                            } else {
                                // A count of 0, or a count above the maximum, shows message 78 and
                                // ends the process.
                                CL_OptionPane.showMessageDialog((JFrame) null, CL_AWT.createLabel(CL_Translations.translateByID(78, CL_Application.m_sLang)),
                                        "CVSelector", JOptionPane.ERROR_MESSAGE);
                                System.exit(0);
                            }
                        }
                    } else {
                        // A code that does not match shows message 65 and leaves the dialog open
                        // for another try.
                        CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(65, CL_Application.m_sLang)),
                                "CVSelector", JOptionPane.INFORMATION_MESSAGE);
                    }
                }
            }
    }
}

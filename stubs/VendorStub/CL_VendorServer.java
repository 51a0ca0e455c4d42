package VendorStub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * STAND-IN for the vendor's servers, which cannot be reached here: the licence activation and
 * verification server, the AI service and the download hosts. It serves HTTPS on 127.0.0.1 with
 * the self-signed certificate of stubs/vendor.p12, whose names are the vendor host names (stubs/hosts
 * maps them to this machine).
 * - /install.aspx (activation, verification): always refuses: "9999" (count and maximum) to
 *   ACTION=INSTALL, "NOTOK" to ACTION=VERIFY.
 * - /ai.aspx: answers unpaid (count 0, no text) for every ESREF; only credit(), called by a test in
 *   its own process, gives an ESREF credit. With credit it answers each question with a text
 *   computed from the question and counts the credit down.
 * - any other path: the file of that path under the served folder (stubs/www), as it is.
 * Run: java stubs/VendorStub/CL_VendorServer.java [port, 443] [folder, stubs/www]
 */
public class CL_VendorServer
{
	private static final Map<String, Integer> CREDITS = new HashMap<String, Integer>();
	private static final byte[] KEY = "CVSelector#2026!".getBytes(StandardCharsets.UTF_8);

	private HttpsServer m_server = null;

	public static void main(String[] _args) throws Exception
	{
		start(_args.length > 0 ? Integer.parseInt(_args[0]) : 443, new File(_args.length > 1 ? _args[1] : "stubs/www"));
		System.out.println("vendor stand-in listening");
	}

	/** Gives an ESREF credit: for tests, in their own process only. */
	public static synchronized void credit(String _sESREF, int _iCount)
	{
		CREDITS.put(_sESREF, _iCount);
	}

	public static CL_VendorServer start(int _iPort, File _fRoot) throws Exception
	{
		File fStubs = new File("stubs");
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(new File(fStubs, "vendor.p12"))) {ks.load(in, "changeit".toCharArray());}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, "changeit".toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);

		CL_VendorServer s = new CL_VendorServer();
		s.m_server = HttpsServer.create(new InetSocketAddress("127.0.0.1", _iPort), 0);
		s.m_server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		s.m_server.createContext("/install.aspx", e -> answer(e, 200, install(form(e.getRequestURI().getRawQuery()))));
		s.m_server.createContext("/ai.aspx", e -> answer(e, 200, ai(form(new String(e.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)))));
		s.m_server.createContext("/", e -> file(e, _fRoot));
		s.m_server.start();
		return s;
	}

	public void stop()
	{
		m_server.stop(0);
	}

	private static String install(Map<String, String> _form)
	{
		return "VERIFY".equals(_form.get("ACTION")) ? "NOTOK" : "9999\n9999";
	}

	private static synchronized String ai(Map<String, String> _form)
	{
		String sESREF = _form.getOrDefault("ESREF", "");
		int iCredit = CREDITS.getOrDefault(sESREF, 0);
		if (!"POST".equals(_form.get("ACTION")) || iCredit <= 0) return iCredit + "\n" + (iCredit > 0 ? 90 : 0) + "\n";
		CREDITS.put(sESREF, --iCredit);
		String sQuestion = _form.getOrDefault("QUESTION", "");
		if ("true".equals(_form.get("AES"))) sQuestion = decrypt(sQuestion);
		return iCredit + "\n90\n" + respond(sQuestion);
	}

	/** An answer computed from the question: an HTML summary, or a mark of a letter and a digit. */
	private static String respond(String _sQuestion)
	{
		String sText = _sQuestion.contains(" : ") ? _sQuestion.substring(_sQuestion.indexOf(" : ") + 3) : _sQuestion;
		String[] sWords = sText.replace("(HTML)", "").replace("(PLAIN TEXT)", "").trim().split("\\s+");
		if (_sQuestion.endsWith("(HTML)"))
		{
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < Math.min(12, sWords.length); i++) sb.append(sWords[i]).append(' ');
			return "<p><b>" + sWords.length + " words</b>: " + sb.toString().trim() + "...</p>";
		}
		return "" + (char) ('A' + Math.min(sWords.length / 20, 4)) + (sWords.length % 10);
	}

	private static String decrypt(String _sText)
	{
		try
		{
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
			return new String(cipher.doFinal(Base64.getDecoder().decode(_sText)), StandardCharsets.UTF_8);
		}
		catch (Exception e) {return "";}
	}

	private static Map<String, String> form(String _sForm)
	{
		Map<String, String> m = new HashMap<String, String>();
		if (_sForm == null) return m;
		for (String s : _sForm.split("&"))
		{
			int i = s.indexOf('=');
			if (i > 0) m.put(s.substring(0, i), URLDecoder.decode(s.substring(i + 1), StandardCharsets.UTF_8));
		}
		return m;
	}

	private static void file(HttpExchange _e, File _fRoot) throws java.io.IOException
	{
		File f = new File(_fRoot, _e.getRequestURI().getPath());
		if (!f.isFile() || !f.getCanonicalPath().startsWith(_fRoot.getCanonicalPath())) {answer(_e, 404, "not found"); return;}
		SimpleDateFormat df = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
		df.setTimeZone(TimeZone.getTimeZone("GMT"));
		_e.getResponseHeaders().set("Last-Modified", df.format(new Date(f.lastModified())));
		if ("HEAD".equals(_e.getRequestMethod())) {_e.sendResponseHeaders(200, -1); _e.close(); return;}
		byte[] b = Files.readAllBytes(f.toPath());
		_e.sendResponseHeaders(200, b.length);
		try (OutputStream out = _e.getResponseBody()) {out.write(b);}
	}

	private static void answer(HttpExchange _e, int _iCode, String _sBody) throws java.io.IOException
	{
		byte[] b = _sBody.getBytes(StandardCharsets.UTF_8);
		_e.sendResponseHeaders(_iCode, b.length);
		try (OutputStream out = _e.getResponseBody()) {out.write(b);}
	}
}

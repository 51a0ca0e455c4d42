package Util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128 with the application's fixed key, text in and text (Base64) out.
 */
public class CL_CryptoAES
{
	/**
	 * The key must stay 16 bytes long for AES-128. Another length picks another AES size or makes
	 * init fail, and the methods then return "".
	 */
	private static final byte[] KEY = "CVSelector#2026!".getBytes(StandardCharsets.UTF_8);

	/**
	 * "" gives "".
	 */
	public static String encrypt(String _sText)
	{
		// null also gives "".
		if(_sText == null || _sText.equals("")) {return "";}
		try
		{
			// ECB: the same text always gives the same output, and decrypt reads only what was
			// encrypted with this key and mode.
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
			return Base64.getEncoder().encodeToString(cipher.doFinal(_sText.getBytes(StandardCharsets.UTF_8)));
		}
		catch(Exception e) {return "";}
	} // encrypt()

	/**
	 * null, "" and any text that does not decrypt give "".
	 */
	public static String decrypt(String _sText)
	{
		if(_sText == null || _sText.equals("")) {return "";}
		try
		{
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
			// trim() lets the Base64 text carry spaces or line ends around it.
			return new String(cipher.doFinal(Base64.getDecoder().decode(_sText.trim())), StandardCharsets.UTF_8);
		}
		catch(Exception e) {return "";}
	} // decrypt()
} // CL_CryptoAES

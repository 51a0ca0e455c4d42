package Bean;

/**
 * Utility class. <br>
 * Bean Language class: one LANGUAGES.XML record.
 */
public class CL_BeanLanguage
{
    /** ID, the index of the language in the combos */
	private int m_iID = 0;

    /** Code (FRA, ENG...) */
	private String m_sCode = "";

    /** Country shown in the combos */
	private String m_sCountry = "";

    /** Encoding of the translations file */
	private String m_sEncoding = "UTF-8";


	public int getID()
	{
		// 0 until set, the same as the first combo index.
		return m_iID;
	}

	public String getCode()
	{
		return m_sCode;
	}

	public String getCountry()
	{
		return m_sCountry;
	}

	public String getEncoding()
	{
		return m_sEncoding;
	}

	public void setID(int _iID)
	{
		m_iID = _iID;
	}

	public void setCode(String _sCode)
	{
		m_sCode = _sCode;
	}

	public void setCountry(String _sCountry)
	{
		m_sCountry = _sCountry;
	}

	/**
	 * Replaces the UTF-8 default as given; the name is not checked against the known charsets.
	 */
	public void setEncoding(String _sEncoding)
	{
		m_sEncoding = _sEncoding;
	}
}

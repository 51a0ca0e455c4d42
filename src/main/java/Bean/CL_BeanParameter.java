package Bean;

/**
 * Utility class. <br>
 * Bean Parameter class: one PARAMETERS.XML record.
 */
public class CL_BeanParameter
{
    /** Name */
	private String m_sName = "";

    /** Value */
	private String m_sValue = "";


	/**
	 * Both fields start as "", so a record without one of its elements reads as "".
	 */
	public String getName()
	{
		return m_sName;
	}

	public String getValue()
	{
		return m_sValue;
	}

	public void setName(String _sName)
	{
		m_sName = _sName;
	}

	public void setValue(String _sValue)
	{
		m_sValue = _sValue;
	}
}

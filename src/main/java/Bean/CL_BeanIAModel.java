/*
 * Holds one model description: an int ID plus four strings, read and written through plain
 * accessors.
 */
package Bean;

public class CL_BeanIAModel
{
	private int m_iID = 0;

	private String m_sLLMIA = "";

	private String m_sModelIA = "";

	private String m_sTitleIA = "";

	private String m_sTypeIA = "";

	/**
	 * Leaves the ID at 0 and every string empty until the setters run.
	 */
	public CL_BeanIAModel() { }

	public int getID()
	{
		return m_iID;
	}

	public String getLLMIA()
	{
		return m_sLLMIA;
	}

	public String getModelIA()
	{
		return m_sModelIA;
	}

	public String getTitleIA()
	{
		return m_sTitleIA;
	}

	public String getTypeIA()
	{
		return m_sTypeIA;
	}

	public void setID(int _iID)
	{
		m_iID = _iID;
	}

	public void setLLMIA(String _sLLMIA)
	{
		m_sLLMIA = _sLLMIA;
	}

	public void setModelIA(String _sModelIA)
	{
		m_sModelIA = _sModelIA;
	}

	public void setTitleIA(String _sTitleIA)
	{
		m_sTitleIA = _sTitleIA;
	}

	public void setTypeIA(String _sTypeIA)
	{
		m_sTypeIA = _sTypeIA;
	}
}

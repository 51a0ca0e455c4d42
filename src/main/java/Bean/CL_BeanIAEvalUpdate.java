/*
 * Carries an ID as text, an int type and an AI string.
 */
package Bean;

public class CL_BeanIAEvalUpdate
{
    private String sID = "0";
    private int iType = 0;
    private String sAI = "";

	/**
	 * This is the only constructor, so all three values must be supplied at creation.
	 */
	public CL_BeanIAEvalUpdate(String _sID, int _iType, String _sAI)
	{
		sID = _sID;
		iType = _iType;
		sAI = _sAI;
	}

	
	public String getID()
	{
		return sID;
	}
	
	public int getType()
	{
		return iType;
	}
	
	public String getAI()
	{
		return sAI;
	}

	
	public void setID(String _sID)
	{
		sID = _sID;
	}
	
	public void setType(int _iType)
	{
		iType = _iType;
	}
	
	public void setAI(String _sAI)
	{
		sAI = _sAI;
	}
}

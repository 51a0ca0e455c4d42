/*
 * Carries one evaluation row: a path, an index, dates, criteria, a length, last-modified text, an
 * overall AI string, ten numbered AI strings, combined AI and title strings, and an int colour. No
 * constructor is declared, so instances start from the field defaults and are filled through
 * setters. Natural ordering compares paths only.
 */
package Bean;

/**
 * Utility class. <br>
 * Bean for IA-evaluation handling.
 */
public class CL_BeanIAEval implements Comparable<Object>
{

    /* :::::::::::: ATTRIBUTES ::::::::::: */
    /** ID */
	private int iID = 0;

    /** Index */
	private String sIndex = "0";

    /** Path */
	private String sPath = "";

    /** Dates */
	private String sDates = "";

    /** Criterias */
	private String sCriterias = "";

    /** Length */
	private String sLength = "";

    /** Last modified */
	private String sLastModified = "";

    /** AI */
	private String sAI = "";

    /** AI1 */
	private String sAI1 = "XXX";

    /** AI2 */
	private String sAI2 = "XXX";

    /** AI3 */
	private String sAI3 = "XXX";

    /** AI4 */
	private String sAI4 = "XXX";

    /** AI5 */
	private String sAI5 = "XXX";

    /** AI6 */
	private String sAI6 = "XXX";

    /** AI7 */
	private String sAI7 = "XXX";

    /** AI8 */
	private String sAI8 = "XXX";
	
    /** AI9 */
	private String sAI9 = "XXX";
	
    /** AI10 */
	private String sAI10 = "XXX";

    /** AIs */
	private String sAIs = "";

    /** AI titles */
	private String sAITitles = "";
	
	
    /** color */
	private int iColor = 0;



	/* :::::::::::: FUNCTIONS ::::::::::: */
    public int getID()
   	{
   		return iID;
   	}
    
    /**
     * The index is text with a default of "0", so ordering by it as strings would put "10" before
     * "9".
     */
    public String getIndex()
	{
		return sIndex;
	}

	public String getPath()
	{
		return sPath;
	}
	
	public String getDates()
	{
		return sDates;
	}
	
	public String getCriterias()
	{
		return sCriterias;
	}

	/**
	 * Length is kept as text, not as a number.
	 */
	public String getLength()
	{
		return sLength;
	}
	
	public String getLastModified()
	{
		return sLastModified;
	}

	public String getAI()
	{
		return sAI;
	}
	
	/**
	 * Combined AI text, stored apart from the ten numbered slots and not derived from them here.
	 */
	public String getAIs()
	{
		return sAIs;
	}
	
	public String getAITitles()
	{
		return sAITitles;
	}

	/**
	 * Numbered slots start as "XXX", while every other string field starts empty.
	 */
	public String getAI1()
	{
		return sAI1;
	}
	
	public String getAI2()
	{
		return sAI2;
	}
	
	public String getAI3()
	{
		return sAI3;
	}
	
	public String getAI4()
	{
		return sAI4;
	}
	
	public String getAI5()
	{
		return sAI5;
	}
	
	public String getAI6()
	{
		return sAI6;
	}
	
	public String getAI7()
	{
		return sAI7;
	}
	
	public String getAI8()
	{
		return sAI8;
	}
	
	public String getAI9()
	{
		return sAI9;
	}
	
	public String getAI10()
	{
		return sAI10;
	}
	
	/**
	 * Defaults to 0 until setColor runs.
	 */
	public int getColor()
	{
		return iColor;
	}

	public void setID(int _iID)
	{
		iID = _iID;
	}
	
	public void setIndex(String _sIndex)
	{
		sIndex = _sIndex;
	}

	public void setPath(String _sPath)
	{
		sPath = _sPath;
	}
	
	public void setDates(String _sDates)
	{
		sDates = _sDates;
	}
	
	public void setCriterias(String _sCriterias)
	{
		sCriterias = _sCriterias;
	}

	public void setLength(String _sLength)
	{
		sLength = _sLength;
	}
	
	public void setLastModified(String _sLastModified)
	{
		sLastModified = _sLastModified;
	}

	public void setAI(String _sAI)
	{
		sAI = _sAI;
	}
	
	public void setAIs(String _sAIs)
	{
		sAIs = _sAIs;
	}
	
	public void setAITitles(String _sAITitles)
	{
		sAITitles = _sAITitles;
	}

	public void setAI1(String _sAI)
	{
		sAI1 = _sAI;
	}
	
	public void setAI2(String _sAI)
	{
		sAI2 = _sAI;
	}
	
	public void setAI3(String _sAI)
	{
		sAI3 = _sAI;
	}
	
	public void setAI4(String _sAI)
	{
		sAI4 = _sAI;
	}
	
	public void setAI5(String _sAI)
	{
		sAI5 = _sAI;
	}

	public void setAI6(String _sAI)
	{
		sAI6 = _sAI;
	}

	public void setAI7(String _sAI)
	{
		sAI7 = _sAI;
	}
	
	public void setAI8(String _sAI)
	{
		sAI8 = _sAI;
	}
	
	public void setAI9(String _sAI)
	{
		sAI9 = _sAI;
	}
	
	public void setAI10(String _sAI)
	{
		sAI10 = _sAI;
	}
	
	/**
	 * Stored as given, with no range check.
	 */
	public void setColor(int _iColor)
	{
		iColor = _iColor;
	}

	@Override
	public int compareTo(Object o)
	{
		// A row never given a path keeps "" and sorts before every non-empty path; a null path
		// throws, and a non-CL_BeanIAEval argument throws ClassCastException.
		return this.getPath().compareTo(((CL_BeanIAEval)o).getPath());
	}
}

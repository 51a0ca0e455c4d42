/*
 * Holds a named group record: an ID, a name, start and end date strings, one general AI string and
 * ten numbered slots, each slot made of a title string, a value string and a boolean flag. State
 * is read and written only through plain getters and setters, and natural ordering uses the name
 * alone. Every field except the ID starts as an empty string or false, so unset text reads back as
 * "" rather than null.
 */
package Bean;

public class CL_BeanCriteriaGroup implements Comparable<Object>
{
    /* :::::::::::: ATTRIBUTES ::::::::::: */
	private int iID = 0;
	/**
	 * Sort key for compareTo, so it must be non-null whenever groups are sorted.
	 */
	private String sName = "";
	/**
	 * Dates are kept as raw text and are not parsed or compared here.
	 */
	private String sStartDate = "";
	private String sEndDate = "";
	/**
	 * General AI string, separate from the ten numbered slots and the only extra field the
	 * three-argument constructor fills.
	 */
	private String sAI = "";
	/**
	 * Titles for slots 1 to 10, matched by number with sAI1 to sAI10 and isAI1 to isAI10.
	 */
	private String sAITitle1 = "";
	private String sAITitle2 = "";
	private String sAITitle3 = "";
	private String sAITitle4 = "";
	private String sAITitle5 = "";
	private String sAITitle6 = "";
	private String sAITitle7 = "";
	private String sAITitle8 = "";
	private String sAITitle9 = "";
	private String sAITitle10 = "";
	private String sAI1 = "";
	private String sAI2 = "";
	private String sAI3 = "";
	private String sAI4 = "";
	private String sAI5 = "";
	private String sAI6 = "";
	private String sAI7 = "";
	private String sAI8 = "";
	private String sAI9 = "";
	private String sAI10 = "";
	/**
	 * Per-slot flags, all false until set.
	 */
	private boolean isAI1 = false;
	private boolean isAI2 = false;
	private boolean isAI3 = false;
	private boolean isAI4 = false;
	private boolean isAI5 = false;
	private boolean isAI6 = false;
	private boolean isAI7 = false;
	private boolean isAI8 = false;
	private boolean isAI9 = false;
	private boolean isAI10 = false;



	/* :::::::::: CONSTRUCTOR ::::::::::: */
    /**
     * Default constructor.
     */
	public CL_BeanCriteriaGroup()
	{
		// Keeps every default: ID 0, empty strings, false flags.
		super();
	}
    /**
     * Constructor.
	 * @param _sName As String.
	 */
	public CL_BeanCriteriaGroup(String _sName)
	{
		// The ID is set to 0 again, which matches its default.
		super();

		iID = 0;
		sName = _sName;
	}
    /**
     * Constructor.
	 * @param _iID As int.
	 * @param _sName As String.
     */
	public CL_BeanCriteriaGroup(int _iID, String _sName)
	{
		// Dates, AI string and all slots keep their empty defaults.
		super();

		iID = _iID;
		sName = _sName;

	}
    /**
     * Constructor.
	 * @param _iID  As int.
	 * @param _sName As String.
     * @param _sAI As String.
     */
	public CL_BeanCriteriaGroup(int _iID, String _sName, String _sAI)
	{
		// Only ID, name and general AI string are filled; dates and the ten slots stay empty.
		super();

		iID = _iID;
		sName = _sName;
		sAI = _sAI;
	}


	/* :::::::::::: FUNCTIONS ::::::::::: */
	public int getID()
	{
		return iID;
	}

	public String getName()
	{
		return sName;
	}
	
	/**
	 * Returns the date text exactly as last stored.
	 */
	public String getStartDate()
	{
		return sStartDate;
	}

	public String getEndDate()
	{
		return sEndDate;
	}

	public String getAI()
	{
		return sAI;
	}

	/**
	 * Slot accessors have no index form, so callers pick slot 1 to 10 by method name.
	 */
	public String getAITitle1()
	{
		return sAITitle1;
	}

	public String getAITitle2()
	{
		return sAITitle2;
	}
	
	public String getAITitle3()
	{
		return sAITitle3;
	}
	
	public String getAITitle4()
	{
		return sAITitle4;
	}
	
	public String getAITitle5()
	{
		return sAITitle5;
	}
	
	public String getAITitle6()
	{
		return sAITitle6;
	}
	
	public String getAITitle7()
	{
		return sAITitle7;
	}
	
	public String getAITitle8()
	{
		return sAITitle8;
	}
	
	public String getAITitle9()
	{
		return sAITitle9;
	}
	
	public String getAITitle10()
	{
		return sAITitle10;
	}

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
		
	public boolean getIsAI1()
	{
		return isAI1;
	}

	public boolean getIsAI2()
	{
		return isAI2;
	}
	
	public boolean getIsAI3()
	{
		return isAI3;
	}
	
	public boolean getIsAI4()
	{
		return isAI4;
	}
	
	public boolean getIsAI5()
	{
		return isAI5;
	}
	
	public boolean getIsAI6()
	{
		return isAI6;
	}
	
	public boolean getIsAI7()
	{
		return isAI7;
	}
	
	public boolean getIsAI8()
	{
		return isAI8;
	}
	
	public boolean getIsAI9()
	{
		return isAI9;
	}
	
	public boolean getIsAI10()
	{
		return isAI10;
	}
	
	public void setID(int _iID)
	{
		iID = _iID;
	}

	/**
	 * Changing the name of a group that already sits in a sorted collection changes its sort key
	 * without re-sorting that collection.
	 */
	public void setName(String _sName)
	{
		sName = _sName;
	}
	
	public void setStartDate(String _sStartDate)
	{
		sStartDate = _sStartDate;
	}
	
	public void setEndDate(String _sEndDate)
	{
		sEndDate = _sEndDate;
	}

	public void setAI(String _sAI)
	{
		sAI = _sAI;
	}

	/**
	 * Setters store null without checks, so a null name passed here or to a constructor will later
	 * make compareTo throw.
	 */
	public void setAITitle1(String _sAITitle)
	{
		sAITitle1 = _sAITitle;
	}

	public void setAITitle2(String _sAITitle)
	{
		sAITitle2 = _sAITitle;
	}
	
	public void setAITitle3(String _sAITitle)
	{
		sAITitle3 = _sAITitle;
	}
	
	public void setAITitle4(String _sAITitle)
	{
		sAITitle4 = _sAITitle;
	}
	
	public void setAITitle5(String _sAITitle)
	{
		sAITitle5 = _sAITitle;
	}
	
	public void setAITitle6(String _sAITitle)
	{
		sAITitle6 = _sAITitle;
	}
	
	public void setAITitle7(String _sAITitle)
	{
		sAITitle7 = _sAITitle;
	}
	
	public void setAITitle8(String _sAITitle)
	{
		sAITitle8 = _sAITitle;
	}
	
	public void setAITitle9(String _sAITitle)
	{
		sAITitle9 = _sAITitle;
	}
	
	public void setAITitle10(String _sAITitle)
	{
		sAITitle10 = _sAITitle;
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
	 * Flag setters change only their own slot; titles and values of that slot are left as they
	 * are.
	 */
	public void setIsAI1(boolean _isAI)
	{
		isAI1 = _isAI;
	}

	public void setIsAI2(boolean _isAI)
	{
		isAI2 = _isAI;
	}
	
	public void setIsAI3(boolean _isAI)
	{
		isAI3 = _isAI;
	}
	
	public void setIsAI4(boolean _isAI)
	{
		isAI4 = _isAI;
	}
	
	public void setIsAI5(boolean _isAI)
	{
		isAI5 = _isAI;
	}
	
	public void setIsAI6(boolean _isAI)
	{
		isAI6 = _isAI;
	}
	
	public void setIsAI7(boolean _isAI)
	{
		isAI7 = _isAI;
	}
	
	public void setIsAI8(boolean _isAI)
	{
		isAI8 = _isAI;
	}
	
	public void setIsAI9(boolean _isAI)
	{
		isAI9 = _isAI;
	}
	
	public void setIsAI10(boolean _isAI)
	{
		isAI10 = _isAI;
	}

    /**
     * Overridden to sort objects properly.
     * @param o As Object.
     * @return As int.
     */
	@Override
	public int compareTo(Object o)
	{
		// Casts o, so comparing against any other type throws ClassCastException. String.compareTo
		// is case-sensitive by character code, so for example "Zeta" sorts before "alpha".
		return this.getName().compareTo(((CL_BeanCriteriaGroup)o).getName());
	}

}

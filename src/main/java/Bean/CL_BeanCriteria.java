package Bean;

/**
 * Utility class. <br>
 * Bean for handling criteria.
 */
public class CL_BeanCriteria implements Comparable<Object>
{
    /* :::::::::::: ATTRIBUTES ::::::::::: */
    /** ID */
	private int iID = 0;

	/** Criteria */
	private String sCriteria = null;

    /** State */
	private boolean bState = false;

    /** GroupID */
	private int iGroupID = 0;


	/* :::::::::: CONSTRUCTOR ::::::::::: */
    /**
     * Default constructor.
     */
	public CL_BeanCriteria()
	{
		super();
	}
    /**
     * Constructor.
	 * @param _sCriteria As String.
	 */
	public CL_BeanCriteria(String _sCriteria)
	{
		super();

		// The ID stays 0 until setID is called, for a criteria that has no stored record yet.
		iID = 0;
		sCriteria = _sCriteria;
	}
    /**
     * Constructor.
	 * @param _iID As int.
	 * @param _sCriteria As String.
     */
	public CL_BeanCriteria(int _iID, String _sCriteria)
	{
		super();

		iID = _iID;
		sCriteria = _sCriteria;

	}


	/* :::::::::::: FUNCTIONS ::::::::::: */
    /**
     * Function to get the criteria.
     * @return As String.
     */
	public String getCriteria()
	{
		return sCriteria;
	}
    /**
     * Function to get the state.
     * @return As boolean.
     */
	public boolean getState()
	{
		return bState;
	}
    /**
     * Function to get the id.
     * @return As int.
     */
	public int getID()
	{
		return iID;
	}
    /**
     * Function to get the groupID.
     * @return As int.
     */
	public int getGroupID()
	{
		return iGroupID;
	}

    /**
     * Sets the criteria.
     * @param _sCriteria As String.
     */
	public void setCriteria(String _sCriteria)
	{
		sCriteria = _sCriteria;
	}
    /**
     * Sets the state.
     * @param _bState As boolean.
     */
	public void setState(boolean _bState)
	{
		// The state and group ID have no constructor argument; they start as false and 0 and are
		// only changed through setters.
		bState = _bState;
	}
    /**
     * Sets the ID.
     * @param _iID As int.
     */
	public void setID(int _iID)
	{
		iID = _iID;
	}
    /**
     * Sets the ID of the group the criteria belongs to.
     * @param _iGroupID As int.
     */
	public void setGroupID(int _iGroupID)
	{
		iGroupID = _iGroupID;
	}


	/* :::::::::::::: OVERRIDDEN FUNCTIONS ::::::::::::: */
    /**
     * Overridden to sort the objects properly.
     * @param o As Object.
     * @return As int.
     */
	@Override
	public int compareTo(Object o)
	{
		// Sorting is by criteria text alone, so two beans with different IDs but the same text
		// compare as equal. Comparing with a bean whose text is null throws NullPointerException,
		// and an argument of any other class throws ClassCastException.
		return this.getCriteria().compareTo(((CL_BeanCriteria)o).getCriteria());
	}

}

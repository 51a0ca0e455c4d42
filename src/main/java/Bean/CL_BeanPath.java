package Bean;

/**
 * Utility class. <br>
 * Bean Path class for Path information handling.
 */
public class CL_BeanPath implements Comparable<Object>
{
    /* ::::::::::: ATTRIBUTES ::::::::::: */
    /** ID */
	private int m_iID = 0;

    /** Path */
	private String m_sPath = "";

    /** Is selected */
	private boolean m_isSelected = false;


	/* ::::::::::: CONSTRUCTOR ::::::::::: */
    /**
     * Default constructor.
     */
	public CL_BeanPath()
	{
		super();
	}
    /**
     * Constructor.
	 * @param _iID As int.
	 * @param _sPath As String.
	 * @param _isSelected As boolean.
     */
	public CL_BeanPath(int _iID, String _sPath, boolean _isSelected)
	{
		super();

		m_iID = _iID;
		m_sPath = _sPath;

		m_isSelected = _isSelected;
	}


	/* ::::::::::: FUNCTIONS ::::::::::: */
    /**
     * Function to get the ID.
     * @return As int.
     */
	public int getID()
	{
		return m_iID;
	}
    /**
     * Function to get the path.
     * @return As String.
     */
	public String getPath()
	{
		return m_sPath;
	}
    /**
     * Function to check if this object is selected.
     * @return As boolean.
     */
	public boolean getIsSelected()
	{
		return m_isSelected;
	}

    /**
     * Function to set the ID.
     * @param _iID As int.
     */
	public void setID(int _iID)
	{
		m_iID = _iID;
	}
    /**
     * Function to set the path.
     * @param _sPath As String.
     */
	public void setPath(String _sPath)
	{
		m_sPath = _sPath;
	}
    /**
     * Function to set this object as selected.
     * @param _isSelected As boolean.
     */
	public void setIsSelected(boolean _isSelected)
	{
		m_isSelected = _isSelected;
	}

	/* ::::::::::: OVERRIDDEN FUNCTION ::::::::::: */
    /**
     * Overridden to list objects properly.
     * @param other As Object.
     * @return As int.
     */
	@Override
	public int compareTo(Object other)
	{
		// Same ordering as CL_BeanFile: ascending by path, case-sensitive, using String.compareTo,
		// with the selection flag and ID ignored.
		String text1 = ((CL_BeanPath)other).getPath();
		String text2 = getPath();
		// A null path throws NullPointerException and a non-CL_BeanPath argument throws
		// ClassCastException; the default constructor's empty path keeps a bean left unset
		// sortable.
		return text2.compareTo(text1);
	}

}

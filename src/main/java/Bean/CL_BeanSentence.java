/*
 * Pairs a sentence string with an int rank, both set at construction and replaceable through
 * setters.
 */
package Bean;

public class CL_BeanSentence
{
	private String sSentence = null;

	private int iRank = 0;


	public CL_BeanSentence(String _sSentence, int _iRank)
	{
		sSentence = _sSentence;

		iRank = _iRank;
	}

	public String getSentence()
	{
		return sSentence;
	}

	public int getRank()
	{
		return iRank;
	}


	public void setSentence(String _sSentence)
	{
		sSentence = _sSentence;
	}

	public void setRank(int _iRank)
	{
		iRank = _iRank;
	}

}

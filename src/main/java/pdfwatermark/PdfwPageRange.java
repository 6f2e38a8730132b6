/*
 * Parses and tests one page range term: a single page such as 5, a span such as 2:7, COVER, or an
 * end relative to the last page such as LAST or LAST-2. A LAST-based end is stored as -1 plus an
 * offset and resolved against the page count in isInRange, so one parsed range works for documents
 * of any length.
 */
package pdfwatermark;

import intradoc.common.Report;
import intradoc.data.DataException;

public class PdfwPageRange
{
	protected final static String LAST_PAGE = "LAST";
	protected final static String LAST_PAGE_MINUS = "LAST-";
	protected final static int LAST_PAGE_NUM = -1;

	protected 	int 		m_rangeStart = 0;
	protected 	int	 	m_rangeStartMinus = 0;
	protected 	int 		m_rangeEnd = 0;
	protected 	int	 	m_rangeEndMinus = 0;
	protected 	boolean		m_isSingleNumber = false;
	protected 	boolean		m_isCoverPage = false;

	// Constructors
	public PdfwPageRange( String range ) throws DataException
	{
		// COVER is compared before any upper-casing, so only the upper-case word counts, while
		// parse accepts last in any case; isInRange then answers true only for page 0.
		if( range.equals( "COVER" ) )
		{
			m_isCoverPage = true;
			return;
		}
		// parse returns false only for misplaced colons or more than two terms; a non-numeric term
		// instead makes getBase or getMinus throw NumberFormatException, which leaves the
		// constructor unwrapped.
		if( !parse( range ) )
		{
			trace( false, "PdfwPageRange", "Bad Page Range " + range );
			throw new DataException( "Invalid Page Range" );
		}
	}

	// Is Page in Range?
	// LAST based ends are resolved against the page count; odd/even filtering
	// applies only to ranges, not to single page numbers.
	protected boolean		isInRange( int page, int pageCount, boolean oddOnly, boolean evenOnly )
	{
		// Special case of Cover Page
		if( page == 0 )
		{
			return m_isCoverPage;
		}

		int min = m_rangeStart;
		if( min == LAST_PAGE_NUM )
		{
			// E.g. LAST-2 with a pageCount of 10 resolves to page 8.
			min = pageCount - m_rangeStartMinus;
		}

		int max = m_rangeEnd;
		if( max == LAST_PAGE_NUM )
		{
			max = pageCount - m_rangeEndMinus;
		}

		boolean inRange = ( ( page >= min ) && ( page <= max ) );
		if( !inRange )
		{
			return false;
		}

		// A single page ignores the odd/even filter; a span such as 1:6 with oddOnly keeps only 1,
		// 3 and 5.
		if( m_isSingleNumber ) return inRange;
		
		if( oddOnly && ( page % 2 ) == 0 ) return false;
		if( evenOnly && ( page % 2 ) == 1 ) return false;

		return true;
	}

	protected boolean		parse( String range )
	{
		trace( false, "parse", "Called with " + range );

		// Needs to have values either side of ':'
		if( range.startsWith( ":" ) || range.endsWith( ":" ) ) return false;

		// Check the colon separated terms
		String[] terms = range.toUpperCase().split( ":" );
		trace( false, "parse", "Found " + terms.length + " terms" );
		// E.g. 1:2:3 is rejected here.
		if( terms.length > 2 ) return false;

		// Get the left hand side value - there is always a left hand side
		m_rangeStart = getBase( terms[ 0 ] );
		m_rangeStartMinus = getMinus( terms[ 0 ] );

		// When there is only one term ... we have a single number
		if( terms.length == 1 )
		{
			trace( false, "parse", "Found term " + terms[ 0 ] );
			m_isSingleNumber = true;
			m_rangeEnd = m_rangeStart;
			m_rangeEndMinus = m_rangeStartMinus;
		}
		else
		{
			trace( false, "parse", "Found terms " + terms[ 0 ] + " and " + terms[ 1 ] );
			// A reversed span such as 7:2 parses but matches no page, since min then exceeds max.
			m_rangeEnd = getBase( terms[ 1 ] );
			m_rangeEndMinus = getMinus( terms[ 1 ] );
		}

		return true;
	}

	private int				getBase( String term ) throws NumberFormatException
	{
		// If a range ends with LAST then record that
		if( ( term.startsWith( LAST_PAGE ) ) ||
		    ( term.startsWith( LAST_PAGE_MINUS ) ) )
		{
			return LAST_PAGE_NUM;
		}

		// Non LAST, so we should be able to convert directly into a number
		return Integer.parseInt( term );
	}

	private int				getMinus( String term ) throws NumberFormatException
	{
		// If not LAST minus prefixed then return '0'
		if( !( term.startsWith( LAST_PAGE_MINUS ) ) )
		{	// Simply return 0
			return 0;
		}

		// Beginning with LAST minus ...
		String minus = term.substring( LAST_PAGE_MINUS.length() );
		// E.g. LAST-3 yields 3.
		return Integer.parseInt( minus );
	}

	public static Object idcVersionInfo( Object arg ) { return "releaseInfo=dev,releaseRevision=$Rev: 92323 $"; }
	protected void trace( boolean force, String caller, String msg )
	{
		String origin = getClass().getName() + "." + caller + "( )";
		String fullMsg = origin + " - " + msg;
		Report.trace( "pdfwatermark", fullMsg, null );
		if( force ) System.out.println( fullMsg );
	}
	protected void trace( String caller, String msg )
	{
		trace( false, caller, msg );
	}

	@Override
	public String toString()
	{
		// E.g. LAST-2:LAST prints -1-2:-1-0.
		return "" + m_rangeStart + "-" + m_rangeStartMinus + ":" + m_rangeEnd + "-" + m_rangeEndMinus;
	}
}

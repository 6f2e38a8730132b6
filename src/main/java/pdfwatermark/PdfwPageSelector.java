/*
 * Decides which pages get a watermark from a comma-separated list of page ranges and an ALL,
 * ODD_ONLY or EVEN_ONLY modifier. The constructor checks the modifier, then parses the list into
 * PdfwPageRange objects, throwing on bad input; isInRange then answers page by page, treating page
 * 0 as the cover page and a blank list as every page. The odd/even flags are applied when each
 * page is tested, not at parse time.
 */
package pdfwatermark;

import intradoc.common.Report;
import intradoc.data.DataException;

public class PdfwPageSelector
{
	protected 	PdfwPageRange[]		m_ranges;
	protected 	boolean			m_rangeOddOnly = false;
	protected 	boolean			m_rangeEvenOnly = false;
	protected 	boolean			m_blankRange = false;
	protected 	boolean			m_doCoverPage = false;

	public PdfwPageSelector( String pageRange, String pageRangeModifier, boolean allowCoverPage ) throws DataException
	{
		// The modifier must match exactly, case included; any other value throws before the range
		// is looked at.
		trace( false, "PdfwPageSelector", "Constructor with pageRange = " + pageRange + "; pageRangeModifier = " + pageRangeModifier );

		// Check modifier ... only on the odd or even pages
		if( pageRangeModifier.equals( PdfwDefs.DRS_TEXTWM_VAL_PAGE_RANGE_MOD_ALL ) ||
		    pageRangeModifier.equals( PdfwDefs.DRS_IMAGEWM_VAL_PAGE_RANGE_MOD_ALL ) ||
		    pageRangeModifier.equals( PdfwDefs.DRS_SIGNATUREWM_VAL_PAGE_RANGE_MOD_ALL ) )
		{	// No modification
		}
		else
		if( pageRangeModifier.equals( PdfwDefs.DRS_TEXTWM_VAL_PAGE_RANGE_MOD_ODD_ONLY ) ||
		    pageRangeModifier.equals( PdfwDefs.DRS_IMAGEWM_VAL_PAGE_RANGE_MOD_ODD_ONLY ) )
		{	// Apply to only the ODD numbered pages in the range
			m_rangeOddOnly = true;
		}
		else
		if( pageRangeModifier.equals( PdfwDefs.DRS_TEXTWM_VAL_PAGE_RANGE_MOD_EVEN_ONLY ) ||
		    pageRangeModifier.equals( PdfwDefs.DRS_IMAGEWM_VAL_PAGE_RANGE_MOD_EVEN_ONLY ) )
		{	// Apply to only the even numbered pages in the range
			m_rangeEvenOnly = true;
		}
		else
		{
			trace( false, "PdfwPageSelector", "Bad Page Range Modifier " + pageRangeModifier );
			throw new DataException( "Invalid Page Range Modifier" );
		}

		// Check the range itself
		if( !parsePageRange( pageRange, allowCoverPage ) )
		{
			trace( false, "PdfwPageSelector", "Bad Page Range " + pageRange );
			throw new DataException( "Invalid Page Range" );
		}
	}

	/**
	 * Parsing again only adds: a flag such as m_blankRange or m_doCoverPage set by an earlier
	 * parse is never cleared, and the modifier from the constructor is kept.
	 */
	protected boolean init( String pageRange, boolean allowCoverPage ) throws DataException
	{
		return parsePageRange( pageRange, allowCoverPage );
	}

	protected boolean isInRange( int page, int pageCount )
	{
		trace( false, "isInRange", "Function entry with page = " + page + "; pageCount = " + pageCount );

		// Special case of Cover Page
		if( page == 0 )
		{
			// Page 0 is true only when COVER appeared in the list and the cover page is allowed,
			// whatever the modifier.
			return m_doCoverPage;
		}

		// Extended range matching to allow for multiple ranges
		if( m_blankRange )
		{	// A blank range is a special case: every page matches, subject to the odd/even modifier
			// E.g. with ODD_ONLY and a blank range, page 4 is rejected and page 5 accepted.
			if( m_rangeOddOnly && ( ( page % 2 ) == 0 ) )
			{
				trace( false, "isInRange", "Not ODD exit" );
				return false;
			}
			if( m_rangeEvenOnly && ( ( page % 2 ) == 1 ) )
			{
				trace( false, "isInRange", "Not EVEN exit" );
				return false;
			}
			trace( false, "isInRange", "Blank range EVEN/ODD exit" );
			return true;
		}

		// So now try the range expressions
		trace( false, "isInRange", "Check page ranges ..." );
		if( m_ranges != null && m_ranges.length > 0 )
		{
			// The first range that accepts the page wins, e.g. 2,LAST with a pageCount of 9
			// matches pages 2 and 9.
			for( int i = 0; i < m_ranges.length; i++ )
			{
				if( m_ranges[ i ].isInRange( page, pageCount, m_rangeOddOnly, m_rangeEvenOnly ) )
				{
					trace( false, "isInRange", "In Range exit" );
					return true;
				}
			}
		}

		// By this point we have run out of indications in favour.
		// No page range selectors ... or ...
		// A list of one or more page range selectors, but NONE of which confirm the page
		trace( false, "isInRange", "Out of Range exit" );
		return false;
	}

	protected boolean doCoverPage()
	{
		return m_doCoverPage;
	}

	protected boolean parsePageRange( String pages, boolean allowCoverPage ) throws DataException
	{
		trace( false, "parsePageRange", "Called with " + pages );

		if( pages.trim().length() == 0 )
		{	// special case of blank - treat as empty list which will be picked up later
			// m_ranges stays null here, so isInRange relies on the blank flag alone.
			m_blankRange = true;
			return true;
		}

		// Kill whitespace
		String chunks[] = pages.split( " " );
		String pr = "";
		// Splitting on spaces and joining the trimmed pieces removes the spaces, e.g. 1 : 3, 5
		// becomes 1:3,5.
		for( int ci = 0; ci < chunks.length; ci++ )
		{
			pr = pr + chunks[ ci ].trim();
		}
		trace( false, "parsePageRange", "After whitespace squeeze have " + pr );

		// An empty entry, as in 1,,3, reaches PdfwPageRange and fails its number parse.
		String[] rangeStrings = pr.split( "," );
		
		trace( false, "parsePageRange", "Found " + rangeStrings.length + " ranges" );

		m_ranges = new PdfwPageRange[ rangeStrings.length ];

		for( int i = 0; i < rangeStrings.length; i++ )
		{
			String s = rangeStrings[ i ];
			trace( false, "parsePageRange", "Raw Range " + i + " is " + s );

			if( s.equals( "COVER" ) )
			{
				trace( false, "parsePageRange", "Cover page requested" );
				m_doCoverPage |= allowCoverPage;
				m_ranges[ i ] = new PdfwPageRange( s );
			}
			else
			{	// Needs to have values either side of ':'
				// Returning false here lets the constructor report the colon error as a
				// DataException.
				if( s.startsWith( ":" ) || s.endsWith( ":" ) ) return false;
				m_ranges[ i ] = new PdfwPageRange( s );
				trace( false, "parsePageRange", "For range " + i + " got " + m_ranges[ i ].toString() );
			}
		}

		// If we got this far, the ranges all look good
		return true;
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
}

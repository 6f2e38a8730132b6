/*
 * Data conversions for stored values. uudecode reads standard uuencoded text: lines whose first
 * character gives the byte count (32 + n, with ` for 0), then groups of four characters of six
 * bits each.
 */
package pdfwatermark;

import java.io.ByteArrayOutputStream;

public class PdfwDataConversion
{
	/**
	 * Returns the decoded bytes and puts their count in length[0].
	 */
	protected static byte[] uudecode( String text, int[] length )
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for( String line : text.split( "\r?\n" ) )
		{
			if( line.length() == 0 )
			{
				continue;
			}
			int count = ( line.charAt( 0 ) - ' ' ) & 0x3f;
			for( int i = 1, done = 0; done < count; i += 4 )
			{
				int bits = 0;
				for( int j = 0; j < 4; j++ )
				{
					char c = i + j < line.length() ? line.charAt( i + j ) : '`';
					bits = ( bits << 6 ) | ( ( c - ' ' ) & 0x3f );
				}
				for( int shift = 16; shift >= 0 && done < count; shift -= 8, done++ )
				{
					out.write( ( bits >> shift ) & 0xff );
				}
			}
		}
		length[ 0 ] = out.size();
		return out.toByteArray();
	}
}

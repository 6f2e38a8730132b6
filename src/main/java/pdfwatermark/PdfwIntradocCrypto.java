/*
 * Decrypts values that were stored encrypted: AES (ECB mode, PKCS#5 padding) under the key that
 * the caller passes, whose length (16, 24 or 32 bytes) picks the key size.
 */
package pdfwatermark;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class PdfwIntradocCrypto
{
	protected byte[] decrypt( byte[] data, byte[] key )
	{
		try
		{
			Cipher cipher = Cipher.getInstance( "AES/ECB/PKCS5Padding" );
			cipher.init( Cipher.DECRYPT_MODE, new SecretKeySpec( key, "AES" ) );
			return cipher.doFinal( data );
		}
		catch( Exception e )
		{
			throw new IllegalArgumentException( "Cannot decrypt value: " + e.getMessage(), e );
		}
	}
}

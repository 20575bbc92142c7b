/*
 * Wraps ZXing decode calls so that failures return null instead of throwing, and keeps the
 * exception's localized message for getErrorMessage until the next call.
 */
package sk.alrarex.zxing;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

public final class BarcodeDecoder
{
	private String errorMessage;
	
	public BarcodeDecoder()
	{

	}

	public String getErrorMessage()
	{
		return errorMessage;
	}

	public Result decode(MultiFormatReader barcodeReader, BinaryBitmap binaryBitmap)
	{
		Result result = null;

		try
		{
			// Cleared first so that a message from an earlier failed call never sticks to a later
			// successful one.
			errorMessage = null;
			result = barcodeReader.decodeWithState(binaryBitmap);
		} 
		catch (Exception ex)
		{
			errorMessage = ex.getLocalizedMessage();
		}
		
		// Null here means the decode threw.
		return result;
	}

	public Result[] decodeMultiple(GenericMultipleBarcodeReader barcodeReader, BinaryBitmap binaryBitmap)
	{
		Result[] results = null;

		try
		{
			errorMessage = null;
			results = barcodeReader.decodeMultiple(binaryBitmap);
		} 
		catch (Exception ex)
		{
			errorMessage = ex.getLocalizedMessage();
		}
		
		return results;
	}
}

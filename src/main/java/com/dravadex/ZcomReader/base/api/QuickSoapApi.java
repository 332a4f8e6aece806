/*
 * Sends the given content as the "in0" property of a SOAP 1.1 "processService" request with an
 * empty namespace. It returns the string form of the response. Every exception is caught, so
 * failures return the starting empty string.
 */
package com.dravadex.ZcomReader.base.api;

import com.dravadex.ZcomReader.utils.SoapClient;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

public final class QuickSoapApi {

	public static String callQuickService(String content) {
		String result = "";
		try {
			SoapObject request = new SoapObject("", "processService");
			request.addProperty("in0", content);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.bodyOut = request;
			SoapClient soapClient = new SoapClient("https://uc.reader-host.example/api/quick.php");
			soapClient.debug = true;
			soapClient.call(null, envelope); // 调用Web Service
			// Without a response the result stays empty, so the caller cannot tell that case apart
			// from a failed call.
			if (envelope.getResponse() != null)
				result = envelope.getResponse().toString();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (Exception e) {
		}
		return result;
	}
}

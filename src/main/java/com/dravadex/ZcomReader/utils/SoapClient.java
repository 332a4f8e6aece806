/*
 * Makes a blocking SOAP call over HttpURLConnection. call serialises the request with write, posts
 * it and reads the whole reply. It then parses the reply with read and stores the result in
 * envelope.bodyIn. Run it off the UI thread. On an HTTP error status, getInputStream throws
 * IOException, and bodyIn keeps whatever value it had before.
 */
package com.dravadex.ZcomReader.utils;

import android.util.Log;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a SOAP 1.1 envelope holding envelope.bodyOut to the service and puts the element the
 * Body answers with into envelope.bodyIn, its child elements as string properties.
 */
public final class SoapClient {

	private static final String TAG = "SoapClient";
	private final String url;
	/**
	 * When set, the request and response XML are written to the log.
	 */
	public boolean debug;

	public SoapClient(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapSerializationEnvelope envelope)
			throws IOException, XmlPullParserException {
		// bodyOut must be a SoapObject. Each of its properties is sent as a string.
		String request = write((SoapObject) envelope.bodyOut);
		if (debug) Log.d(TAG, request);
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			// SOAP 1.1 expects this header, so a null action still sends one, as a quoted empty
			// value.
			conn.setRequestProperty("SOAPAction", soapAction == null ? "\"\"" : soapAction);
			OutputStream out = conn.getOutputStream();
			out.write(request.getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) != -1) {
				buf.write(b, 0, n);
			}
			in.close();
			// The bytes are collected first and decoded once, so a UTF-8 character split across
			// two reads still decodes correctly.
			String response = buf.toString("UTF-8");
			if (debug) Log.d(TAG, response);
			envelope.bodyIn = read(response);
		} finally {
			// Runs even when writing or reading throws, so the connection is always released.
			conn.disconnect();
		}
	}

	private static String write(SoapObject body) {
		StringBuilder sb = new StringBuilder();
		sb.append("<v:Envelope xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\"")
				.append(" xmlns:d=\"http://www.w3.org/2001/XMLSchema\"")
				.append(" xmlns:c=\"http://schemas.xmlsoap.org/soap/encoding/\"")
				.append(" xmlns:v=\"http://schemas.xmlsoap.org/soap/envelope/\">")
				.append("<v:Header /><v:Body>");
		// The request element uses the default namespace. Property names are written as given;
		// only the namespace and the values are escaped.
		sb.append('<').append(body.getName()).append(" xmlns=\"")
				.append(escape(body.getNamespace())).append("\" id=\"o0\" c:root=\"1\">");
		for (int i = 0; i < body.getPropertyCount(); i++) {
			String name = body.getPropertyName(i);
			sb.append('<').append(name).append(" i:type=\"d:string\">")
					.append(escape(String.valueOf(body.getProperty(i))))
					.append("</").append(name).append('>');
		}
		sb.append("</").append(body.getName()).append("></v:Body></v:Envelope>");
		return sb.toString();
	}

	private static String escape(String text) {
		// The & is replaced first. Done later, it would escape the entities just made, turning "<"
		// into "&amp;lt;" instead of "&lt;".
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;");
	}

	/**
	 * The first element inside the Body, or null when the Body is empty.
	 */
	private static SoapObject read(String response) throws XmlPullParserException, IOException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser parser = factory.newPullParser();
		parser.setInput(new StringReader(response));
		SoapObject result = null;
		// Stays -1 until a Body is seen. With the Envelope at depth 1 and the Body at 2, the
		// answer element is at 3 and its properties at 4.
		int bodyDepth = -1;
		String property = null;
		StringBuilder text = new StringBuilder();
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				// Matches the local name Body in any namespace, and only the first such element.
				if (bodyDepth < 0 && "Body".equals(parser.getName())) {
					bodyDepth = parser.getDepth();
				} else if (bodyDepth > 0 && parser.getDepth() == bodyDepth + 1) {
					result = new SoapObject(parser.getNamespace(), parser.getName());
				} else if (result != null && parser.getDepth() == bodyDepth + 2) {
					// Text inside deeper nested elements also goes into this property.
					property = parser.getName();
					text.setLength(0);
				}
			} else if (event == XmlPullParser.TEXT && property != null) {
				text.append(parser.getText());
			} else if (event == XmlPullParser.END_TAG && property != null
					&& parser.getDepth() == bodyDepth + 2) {
				// An empty element is stored as an empty string.
				result.addProperty(property, text.toString());
				property = null;
			}
		}
		// Null when the reply has no Body or no element inside it.
		return result;
	}
}
